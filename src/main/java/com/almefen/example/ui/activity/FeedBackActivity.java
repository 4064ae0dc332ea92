/*
 * Shows the feedback screen from activity_feed_back and binds its form fields and contact labels
 * through ButterKnife, with no presenter and no view setup beyond that binding.
 */
package com.almefen.example.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.utils.ZActivityTool;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    Button backBtn;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @BindView(R.id.feedback_contact_edit)
    EditText feedbackContactEdit;
    @BindView(R.id.feedback_commit)
    Button feedbackCommit;
    @BindView(R.id.exception_deal_tv)
    TextView exceptionDealTv;
    @BindView(R.id.activity_feedback_contact_qq)
    TextView activityFeedbackContactQQ;
    @BindView(R.id.activity_feedback_contact_wechat)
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
     * Two views are routed here: the back button closes this screen, and the exception handling
     * text opens UserGuideActivity through ZActivityTool.skipActivity. Any other id falls to the
     * default branch and does nothing.
     */
    @OnClick({R.id.back_btn, R.id.exception_deal_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.exception_deal_tv:
                ZActivityTool.skipActivity(this, UserGuideActivity.class);

                break;
            default:
                break;
        }
    }
}
