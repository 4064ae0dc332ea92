/*
 * Dialog of six send-delay buttons that reports the chosen option to an ITypeListener as an index
 * from 0 to 5 and then dismisses itself. The index follows button order, not seconds: no delay is
 * 0 and each 2-second step adds one, so the 6s button sends 3. The image view and the tip layout
 * are bound but take no clicks.
 */
package com.almefen.example.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.example.Interface.ITypeListener;
import com.almefen.example.R;
import com.almefen.example.base.BaseDialogFragment;
import com.almefen.example.utils.ZUiUtils;

public class UseDetailsDialog extends BaseDialogFragment {
    @BindView(R.id.dig_send_to_iv_show)
    ImageView digSendToIvShow;
    @BindView(R.id.dig_sent_to_btn_delay_no)
    Button digSentToBtnDelayNo;
    @BindView(R.id.dig_sent_to_btn_delay_2s)
    Button digSentToBtnDelay2s;
    @BindView(R.id.dig_sent_to_btn_delay_4s)
    Button digSentToBtnDelay4s;
    @BindView(R.id.dig_sent_to_btn_delay_6s)
    Button digSentToBtnDelay6s;
    @BindView(R.id.dig_sent_to_btn_delay_8s)
    Button digSentToBtnDelay8s;
    @BindView(R.id.dig_sent_to_btn_delay_10s)
    Button digSentToBtnDelay10s;
    @BindView(R.id.send_to_tip_layout)
    LinearLayout sendToTipLayout;

    /**
     * May stay null; the delay buttons then only dismiss the dialog.
     */
    private ITypeListener mListener;

    public static UseDetailsDialog newInstance() {
        UseDetailsDialog dialog = new UseDetailsDialog();
        return dialog;
    }

    @Override
    protected void initView(View view) {

    }

    public void addITypeListener(ITypeListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_use_details;
    }

    @Override
    protected int initWidth() {
        double width = ZUiUtils.getScreenWidth();
        // The width is 80% of the screen width, truncated: a 1080-pixel screen gives 864.
        return (int)(width * 0.8);
    }

    @Override
    protected int initHeight() {
        return 0;
    }

    @OnClick({R.id.dig_sent_to_btn_delay_no, R.id.dig_sent_to_btn_delay_2s, R.id.dig_sent_to_btn_delay_4s, R.id.dig_sent_to_btn_delay_6s, R.id.dig_sent_to_btn_delay_8s, R.id.dig_sent_to_btn_delay_10s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dig_sent_to_btn_delay_no:
                if (mListener != null) {
                    mListener.onTypeClick(0);
                }
                break;
            case R.id.dig_sent_to_btn_delay_2s:
                if (mListener != null) {
                    mListener.onTypeClick(1);
                }
                break;
            case R.id.dig_sent_to_btn_delay_4s:
                if (mListener != null) {
                    mListener.onTypeClick(2);
                }
                break;
            case R.id.dig_sent_to_btn_delay_6s:
                if (mListener != null) {
                    mListener.onTypeClick(3);
                }
                break;
            case R.id.dig_sent_to_btn_delay_8s:
                if (mListener != null) {
                    mListener.onTypeClick(4);
                }
                break;
            case R.id.dig_sent_to_btn_delay_10s:
                if (mListener != null) {
                    mListener.onTypeClick(5);
                }
                break;
        }
        // Runs for every bound button, after the listener has been called.
        dismiss();
    }
}
