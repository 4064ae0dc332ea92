package com.almefen.example.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almefen.example.R;
import com.almefen.example.base.BaseDialog;

/**
 * Modal loading indicator with a message; mMessage is bound by Loading_ViewBinding.
 */
public class Loading extends BaseDialog {

    TextView mMessage;

    public Loading(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
    }

    /**
     * A null or empty message shows the default text.
     */
    public void setMessage(String message) {
        mMessage.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
    }
}
