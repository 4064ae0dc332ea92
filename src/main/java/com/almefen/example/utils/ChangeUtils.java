/*
 * Loads three native libraries on first use of the class and exposes a native change call that
 * takes a sound file path and a mode int named by the constants below.
 */
package com.almefen.example.utils;

public class ChangeUtils {
    static {
        System.loadLibrary("fmodL");
        System.loadLibrary("fmod");
        System.loadLibrary("sound");
    }

    public static final int zhengchang = 0;
    public static final int luoli = 1;
    public static final int dashu = 2;
    public static final int jingsong = 3;
    public static final int gaoguai = 4;
    public static final int kongling = 5;
    public static native void change(String soundPath, int mode);
}
