/*
 * Shows toasts through the application context, so callers need no activity. showToast is the
 * short-duration form, and each call creates a new Toast.
 */
package com.almefen.example.utils;

import android.widget.Toast;

import com.almefen.example.MainApplication;

public class ZToast {

    public static void showToast(String msg) {
        showToastShort(msg);
    }

    public static void showToastShort(String msg) {
        Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(String msg) {
        Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
