/*
 * Full-screen dialog that offers two floating-window choices and reports the pick as an integer to
 * an ITypeListener set by the caller. Any of its three buttons dismisses it, and the close button
 * sends nothing.
 */
package com.almefen.example.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.example.Interface.ITypeListener;
import com.almefen.example.R;
import com.almefen.example.base.BaseDialogFragment;
import com.almefen.example.utils.ZUiUtils;

public class FloatWindowTipsDialog extends BaseDialogFragment {
    @BindView(R.id.close_iv_btn)
    ImageButton closeIvBtn;
    @BindView(R.id.request_float_window_permission)
    Button requestFloatWindowPermission;
    @BindView(R.id.show_guide)
    Button showGuide;
    /**
     * May stay null; clicks then still dismiss the dialog but report nothing.
     */
    private ITypeListener mListener;

    public static FloatWindowTipsDialog newInstance() {
        FloatWindowTipsDialog dialog = new FloatWindowTipsDialog();

        return dialog;
    }

    public void addITypeListener(ITypeListener listener) {
        mListener = listener;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int initWidth() {
        // The width and height overrides both use the full screen size, so the dialog covers the
        // whole display.
        return ZUiUtils.getScreenWidth();
    }

    @Override
    protected int initHeight() {
        return ZUiUtils.getScreenHeight();
    }

    @OnClick({R.id.close_iv_btn, R.id.request_float_window_permission, R.id.show_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The codes sent are 1 for the permission-request button and 0 for the guide button.
            case R.id.request_float_window_permission:
                if (mListener != null) {
                    mListener.onTypeClick(1);
                }
                break;
            case R.id.show_guide:
                if (mListener != null) {
                    mListener.onTypeClick(0);
                }
                break;
        }
        // This runs after every bound click, including the close button, which has no case of its
        // own.
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.float_window_tips;
    }
}
