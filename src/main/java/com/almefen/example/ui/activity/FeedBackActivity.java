package com.almefen.example.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.utils.ZActivityTool;

public class FeedBackActivity extends BaseActivity {


    Button backBtn;
    EditText feedbackEdit;
    EditText feedbackContactEdit;
    Button feedbackCommit;
    TextView exceptionDealTv;
    TextView activityFeedbackContactQQ;
    TextView activityFeedbackContactWechat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Only the back button and the exception text react. Any other id falls through with no
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.exception_deal_tv:
                // Opens the user guide and leaves this screen in place.
                ZActivityTool.skipActivity(this, UserGuideActivity.class);

                break;
            default:
                break;
        }
    }
}
