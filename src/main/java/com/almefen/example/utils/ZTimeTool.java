/*
 * Formats seconds as minutes and seconds. Minutes are not capped, so 3725 gives "62:05".
 */
package com.almefen.example.utils;

import java.util.Locale;

public class ZTimeTool {

    /**
     * Seconds as mm:ss, e.g. 75 gives "01:15".
     */
    public static String formatSeconds(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
