/*
 * Plain help screen with no state: it returns a fixed layout id to BaseActivity, sets a constant
 * title, and leaves initPresenter empty.
 */
package com.almefen.example.ui.activity.course;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;

/**
 * 游戏内使用教程
 */
public class CourseUseWindowActivity extends BaseActivity {

    @Override
    protected void initView() {
        setUpTitle("游戏内使用教程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cource_use_window;
    }

    @Override
    protected void initPresenter() {

    }
}
