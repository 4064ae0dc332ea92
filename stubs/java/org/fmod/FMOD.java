// Stand-in for the FMOD engine's Java side (not served): keeps only the initialised flag.
package org.fmod;

import android.content.Context;

public class FMOD {
    private static boolean sInitialised;

    public static void init(Context context) {
        sInitialised = true;
    }

    public static void close() {
        sInitialised = false;
    }

    public static boolean checkInit() {
        return sInitialised;
    }
}
