/*
 * Static tutorial page: getLayoutId names the layout for BaseActivity, initView sets a constant
 * title, and initPresenter does nothing.
 */
package com.almefen.example.ui.activity.course;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;

/**
 * 语音包发送教程
 */
public class CourseSoundActivity extends BaseActivity {

    @Override
    protected void initView() {
        setUpTitle("语音包发送教程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cource_sound;
    }

    @Override
    protected void initPresenter() {

    }
}
