// Stand-in for MobSDK (not served): hands out the application context.
package com.mob;

import android.content.Context;

public class MobSDK {

    /** The running application, taken from the process's ActivityThread. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
