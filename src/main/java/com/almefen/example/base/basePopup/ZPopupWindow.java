/*
 * PopupWindow subclass that passes the anchor to setH in each of the three showAsDropDown
 * overloads, just before the platform call.
 */
package com.almefen.example.base.basePopup;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class ZPopupWindow extends PopupWindow {

    /**
     * Starts with no content view and a 0×0 size, so both must be set through PopupWindow's
     * setters before showing.
     */
    public ZPopupWindow() {
        super(null, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        setH(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setH(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setH(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void setH(View anchor) {
    }


}
