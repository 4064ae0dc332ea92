/*
 * Static help page: BaseActivity receives its layout from getLayoutId, initView applies a fixed
 * title string, and initPresenter has no body.
 */
package com.almefen.example.ui.activity.course;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;

/**
 * 退出APP悬浮窗会自动消失？
 */
public class CourseExitWindowActivity extends BaseActivity {

    @Override
    protected void initView() {
        setUpTitle("退出APP悬浮窗会自动消失？");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cource_exit_window;
    }

    @Override
    protected void initPresenter() {

    }
}
