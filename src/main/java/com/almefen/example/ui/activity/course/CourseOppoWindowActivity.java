/*
 * Plain tutorial screen whose only work is returning a layout id to BaseActivity and setting the
 * title; initPresenter is left empty.
 */
package com.almefen.example.ui.activity.course;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;

/**
 * oppo在游戏使用悬浮窗打不开
 */
public class CourseOppoWindowActivity extends BaseActivity {

    @Override
    protected void initView() {
        setUpTitle("oppo在游戏使用悬浮窗打不开");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cource_oppo_window;
    }

    @Override
    protected void initPresenter() {

    }
}
