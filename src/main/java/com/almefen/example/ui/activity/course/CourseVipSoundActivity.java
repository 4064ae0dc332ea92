/*
 * Static tutorial page: BaseActivity gets the layout from getLayoutId, initView sets a title
 * string, and initPresenter is an empty hook.
 */
package com.almefen.example.ui.activity.course;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;

/**
 * VIP付费成功语音包未解锁教程
 */
public class CourseVipSoundActivity extends BaseActivity {

    @Override
    protected void initView() {
        setUpTitle("VIP付费成功语音包未解锁？");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cource_vip_sound;
    }

    @Override
    protected void initPresenter() {

    }
}
