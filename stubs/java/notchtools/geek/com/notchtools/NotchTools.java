// Stand-in for NotchTools (not served): full screen without a notch, then the callback.
package notchtools.geek.com.notchtools;

import android.app.Activity;
import android.view.WindowManager;

import notchtools.geek.com.notchtools.core.NotchProperty;
import notchtools.geek.com.notchtools.core.OnNotchCallBack;

public class NotchTools {
    private static final NotchTools sInstance = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return sInstance;
    }

    /** Hides the status bar, then reports the (absent) notch once the window is laid out. */
    public void fullScreenUseStatusForActivityOnCreate(Activity activity, OnNotchCallBack callBack) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().post(() -> callBack.onNotchPropertyCallback(new NotchProperty()));
    }
}
