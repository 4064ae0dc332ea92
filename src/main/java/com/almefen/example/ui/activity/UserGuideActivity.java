/*
 * Shows a tutorial menu in which each of six rows opens its own course activity. getLayoutId
 * supplies the layout, and initView only sets the toolbar title. No presenter is used, so
 * initPresenter is empty. The ButterKnife click handler switches on the tapped view's id and
 * starts the matching course screen.
 */
package com.almefen.example.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.ui.activity.course.CourseAllowWindowActivity;
import com.almefen.example.ui.activity.course.CourseExitWindowActivity;
import com.almefen.example.ui.activity.course.CourseOppoWindowActivity;
import com.almefen.example.ui.activity.course.CourseSoundActivity;
import com.almefen.example.ui.activity.course.CourseUseWindowActivity;
import com.almefen.example.ui.activity.course.CourseVipSoundActivity;
import com.almefen.example.utils.ZActivityTool;

public class UserGuideActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_allow_window)
    LinearLayout llAllowWindow;
    @BindView(R.id.ll_oppo_window)
    LinearLayout llOppoWindow;
    @BindView(R.id.ll_use_window)
    LinearLayout llUseWindow;
    @BindView(R.id.ll_vip_unlock)
    LinearLayout llVipUnlock;
    @BindView(R.id.ll_window_exit)
    LinearLayout llWindowExit;
    @BindView(R.id.ll_yuyinbao)
    LinearLayout llYuyinbao;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        setUpTitle("使用教程");
    }

    /**
     * Each id listed here needs a matching case below. An id listed with no case is still routed
     * here but does nothing.
     */
    @OnClick({R.id.ll_yuyinbao, R.id.ll_allow_window, R.id.ll_oppo_window, R.id.ll_use_window, R.id.ll_vip_unlock, R.id.ll_window_exit})
    public void onViewClicked(View view) {
        // There is no default branch, so any other id falls through without opening a screen.
        switch (view.getId()) {
            case R.id.ll_yuyinbao:
                ZActivityTool.skipActivity(this, CourseSoundActivity.class);
                break;
            case R.id.ll_allow_window:
                ZActivityTool.skipActivity(this, CourseAllowWindowActivity.class);
                break;
            case R.id.ll_oppo_window:
                ZActivityTool.skipActivity(this, CourseOppoWindowActivity.class);
                break;
            case R.id.ll_use_window:
                ZActivityTool.skipActivity(this, CourseUseWindowActivity.class);
                break;
            case R.id.ll_vip_unlock:
                ZActivityTool.skipActivity(this, CourseVipSoundActivity.class);
                break;
            case R.id.ll_window_exit:
                ZActivityTool.skipActivity(this, CourseExitWindowActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }


}
