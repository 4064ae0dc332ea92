/*
 * Static tutorial page with no logic: getLayoutId gives BaseActivity its layout, initView sets a
 * fixed title, and initPresenter stays empty.
 */
package com.almefen.example.ui.activity.course;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;

/**
 * 悬浮窗授权教程
 */
public class CourseAllowWindowActivity extends BaseActivity {

    @Override
    protected void initView() {
        setUpTitle("悬浮窗授权教程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cource_allow_window;
    }

    @Override
    protected void initPresenter() {

    }
}
