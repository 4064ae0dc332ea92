// Stand-in for the FMOD engine's Java side (not served): the host build of the engine needs no context.
package org.fmod;

import android.content.Context;

public class FMOD {
    public static void init(Context context) {
    }
}
