package com.almefen.example.base;

import android.app.Activity;
import android.app.Dialog;

/**
 * Plain dialog that keeps the activity it was opened from (BasePresenter binds to its lifecycle).
 */
public abstract class BaseDialog extends Dialog {

    private final Activity mActivity;

    public BaseDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
