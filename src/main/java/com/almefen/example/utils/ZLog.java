/*
 * Logs any object at error level through String.valueOf, so a null message prints as "null".
 */
package com.almefen.example.utils;

import android.util.Log;

public class ZLog {
    private static final String TAG = "ZLog";

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
