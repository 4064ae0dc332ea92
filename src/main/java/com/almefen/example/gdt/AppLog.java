/*
 * Static logging wrapper over android.util.Log that sends every message under one shared tag, and
 * drops it when logging is switched off or the message is null.
 */
package com.almefen.example.gdt;

import android.util.Log;

public class AppLog {
    /**
     * Every level uses this one tag, so filtering log output by it shows every message from this
     * class.
     */
    private static String TAG = "paymsg";
    /**
     * Public and mutable: setting it to false from anywhere silences all ten methods at once.
     */
    public static boolean isLog = true;

    public static void v(String msg) {
        if (isLog) {
            // Null messages are dropped rather than passed to Log.
            if (msg != null) {
                Log.v(TAG, msg);
            }
        }
    }

    public static void v(String msg, Throwable t) {
        if (isLog) {
            // A null message is skipped here too, so the Throwable t is not logged either.
            if (msg != null) {
                Log.v(TAG, msg, t);
            }
        }
    }

    public static void d(String msg) {
        if (isLog) {
            if (msg != null) {
                Log.d(TAG, msg);
            }
        }
    }

    public static void d(String msg, Throwable t) {
        if (isLog) {
            if (msg != null) {
                Log.d(TAG, msg, t);
            }
        }
    }

    public static void i(String msg) {
        if (isLog) {
            if (msg != null) {
                Log.i(TAG, msg);
            }
        }
    }

    public static void i(String msg, Throwable t) {
        if (isLog) {
            if (msg != null) {
                Log.i(TAG, msg, t);
            }
        }
    }

    public static void w(String msg) {
        if (isLog) {
            if (msg != null) {
                Log.w(TAG, msg);
            }
        }
    }

    public static void w(String msg, Throwable t) {
        if (isLog) {
            if (msg != null) {
                Log.w(TAG, msg, t);
            }
        }
    }

    public static void e(String msg) {
        if (isLog) {
            if (msg != null) {
                Log.e(TAG, msg);
            }
        }
    }

    public static void e(String msg, Throwable t) {
        if (isLog) {
            if (msg != null) {
                Log.e(TAG, msg, t);
            }
        }
    }
}
