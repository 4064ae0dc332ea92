/*
 * Dialog that asks for a file name and hands the trimmed name to an IStringListener. The field
 * starts filled with the path given to newInstance, which travels through the fragment arguments
 * under the "file_path" key until initView reads it back through getBundle. Cancel closes the
 * dialog; save closes it only after a non-empty name reaches the listener.
 */
package com.almefen.example.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.example.Interface.IStringListener;
import com.almefen.example.R;
import com.almefen.example.base.BaseDialogFragment;
import com.almefen.example.utils.ZToast;
import com.almefen.example.utils.ZUiUtils;

public class SaveSoundDialog extends BaseDialogFragment {
    @BindView(R.id.dig_cancelBtn)
    Button digCancelBtn;
    @BindView(R.id.dig_saveBtn)
    Button digSaveBtn;
    @BindView(R.id.dig_edit_filename)
    EditText digEditFilename;

    private IStringListener mListener;
    private String file_path;

    public static SaveSoundDialog newInstance(String file_path) {
        SaveSoundDialog dialog = new SaveSoundDialog();

        Bundle bundle = new Bundle();
        bundle.putString("file_path", file_path);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Leaves file_path null when no arguments were set, for example when the dialog is built
     * without newInstance.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        file_path = bundle.getString("file_path");
    }

    @Override
    protected void initView(View view) {
        getBundle();
        digEditFilename.setText(file_path);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_sound;
    }

    @Override
    protected int initWidth() {
        double width = ZUiUtils.getScreenWidth();
        // The width is 70% of the screen width, truncated: a 1080-pixel screen gives 756.
        return (int)(width * 0.7);
    }

    @Override
    protected int initHeight() {
        return 0;
    }

    public void addIStringListener(IStringListener listener) {
        mListener = listener;
    }

    @OnClick({R.id.dig_cancelBtn, R.id.dig_saveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dig_cancelBtn:
                dismiss();
                break;
            case R.id.dig_saveBtn:
                // With no listener, pressing save does nothing and the dialog stays open.
                if(mListener != null) {
                    String inputStr = digEditFilename.getText().toString().trim();
                    // Input that is empty after trimming, such as three spaces, shows a toast
                    // asking for a file name and keeps the dialog open for another try.
                    if(TextUtils.isEmpty(inputStr)) {
                        ZToast.showToast("请输入文件名");
                    } else {
                        mListener.onTypeClick(inputStr);
                        dismiss();
                    }
                }
                break;
        }
    }
}
