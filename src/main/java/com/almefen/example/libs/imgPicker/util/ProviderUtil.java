/*
 * Builds the FileProvider authority as the package name plus ".provider", e.g.
 * "com.almefen.example.provider".
 */
package com.almefen.example.libs.imgPicker.util;

import android.content.Context;

public class ProviderUtil {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
