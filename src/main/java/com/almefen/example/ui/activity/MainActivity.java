/*
 * Hosts the app's main tabs: a ViewPager of fragments paired with a TabLayout of custom tab views,
 * with an extra web tab only when the stored "ad_switch" value is 1. initView fills tabTxt first,
 * then builds the tabs and the pager, whose entries must stay in the same order; tab taps and page
 * swipes keep each other in step through mPosition. It also requests audio and storage permissions
 * at start, shows an interstitial ad, gives the web tab first claim on key presses and asks for a
 * second Back press within AppConfig.exitAppInterval before exiting the app.
 */
package com.almefen.example.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.almefen.example.AppConfig;
import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.base.BaseFragment;
import com.almefen.example.base.BaseTabFragmentAdapter;
import com.almefen.example.gdt.GDTInterstitial2AD;
import com.almefen.example.ui.fragment.CollectFragment;
import com.almefen.example.ui.fragment.HomePageFragment;
import com.almefen.example.ui.fragment.RecorderFragment;
import com.almefen.example.ui.fragment.SettingFragment;
import com.almefen.example.ui.fragment.WebFragment;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZSPTool;
import com.almefen.example.utils.ZToast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Read in initView from ZSPTool; 1 turns on the fifth tab, and any other value, including the
     * default 0 when nothing is stored, gives four tabs. Static, so the last value read is shared
     * by every MainActivity instance.
     */
    public static int adSwitch;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private ArrayList<BaseFragment> mFragments;
    private ArrayList<String> tabTxt = new ArrayList<>();
    private BaseTabFragmentAdapter mFragmentAdapter;
    /**
     * Index of the tab and page currently shown, written by both the tab listener and
     * onPageSelected; onKeyDown compares it with 3, the web tab's index.
     */
    private int mPosition;
    /**
     * Set only when adSwitch is 1 and null otherwise, which onKeyDown relies on.
     */
    private WebFragment mWebFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        adSwitch = ZSPTool.getInt("ad_switch", 0);
        if (adSwitch == 1) {
            tabTxt.add("语音包");
            tabTxt.add("录音");
            tabTxt.add("收藏");
            tabTxt.add("看点");
            tabTxt.add("我的");
        } else {
            tabTxt.add("语音包");
            tabTxt.add("录音");
            tabTxt.add("收藏");
            tabTxt.add("我的");
        }
        // tabTxt must be filled before these calls, since initTabLayout reads its first three
        // entries and initViewPager sizes the page limit from it.
        initTabLayout();
        initViewPager();

        // 开启应用的时候直接申请权限
        getPermissions();

        // A new interstitial ad object is created and shown each time initView runs.
        new GDTInterstitial2AD().showAD(this);
    }

    /**
     * 代码实现运行时权限的申请
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 10000;
    // 创建相应权限
    String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Rebuilt on each check; only whether it is empty decides if a request is sent.
     */
    List<String> mPermissionList = new ArrayList<>();

    // 开始进行权限的申请
    private void getPermissions() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // No system dialog appears when all three permissions are already granted.
        if (mPermissionList.size() > 0) {//有权限没有被授予
            //请求权限方法
            ActivityCompat.requestPermissions(MainActivity.this, permissions, MY_PERMISSIONS_REQUEST_CODE);
        }

    }

    // 权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;
        if (MY_PERMISSIONS_REQUEST_CODE == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // One denial is enough for a single toast. An empty result array, as when the
                // request is interrupted, shows nothing.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
        }
        //如果有权限没有被允许
        if (hasPermissionDismiss) {
            // A long toast is the only reaction; the app keeps running without the denied
            // permission.
            ZToast.showToastLong("有权限未被授权，将影响重要功能的使用");
        }
    }

    private void initViewPager() {
        viewPager.addOnPageChangeListener(this);
        // Pages are added in the same order as the tabs, with the web page at index 3 only when
        // adSwitch is 1, so a tab position and its page index match.
        mFragments = new ArrayList<>();

        mFragments.add(HomePageFragment.newInstance());
        mFragments.add(RecorderFragment.newInstance());
        mFragments.add(CollectFragment.newInstance());
        if (adSwitch == 1) {
            mWebFragment = (WebFragment) WebFragment.newInstance();
            mFragments.add(mWebFragment);
        }
        mFragments.add(SettingFragment.newInstance());
        // The adapter receives tabTxt alongside the fragments, so both lists have to be the same
        // length.
        mFragmentAdapter = new BaseTabFragmentAdapter(getSupportFragmentManager(), mFragments, tabTxt);

        viewPager.setAdapter(mFragmentAdapter);
        // Keeps every page alive once created: with five tabs the limit is 4 and with four tabs it
        // is 3.
        viewPager.setOffscreenPageLimit(tabTxt.size() - 1);
    }

    private void initTabLayout() {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.parent.setBackgroundColor(getResources().getColor(R.color.white));
        tab.parent.setTabRippleColorResource(R.color.white);

        tab = tabLayout.newTab();
        tab.parent.setBackgroundColor(getResources().getColor(R.color.white));
        tab.parent.setTabRippleColorResource(R.color.white);
        // Each shown tab uses the item_main_tab layout, whose tab_img shows a state selector
        // drawable and tab_text the label.
        tab.setCustomView(R.layout.item_main_tab);
        ((ImageView) tab.getCustomView().findViewById(R.id.tab_img))
                .setImageResource(R.drawable.selector_tab_homepage);
        ((TextView) tab.getCustomView().findViewById(R.id.tab_text))
                .setText(tabTxt.get(0));
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.parent.setBackgroundColor(getResources().getColor(R.color.white));
        tab.parent.setTabRippleColorResource(R.color.white);
        tab.setCustomView(R.layout.item_main_tab);
        ((ImageView) tab.getCustomView().findViewById(R.id.tab_img))
                .setImageResource(R.drawable.selector_tab_recoder);
        ((TextView) tab.getCustomView().findViewById(R.id.tab_text))
                .setText(tabTxt.get(1));
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.parent.setBackgroundColor(getResources().getColor(R.color.white));
        tab.parent.setTabRippleColorResource(R.color.white);
        tab.setCustomView(R.layout.item_main_tab);
        ((ImageView) tab.getCustomView().findViewById(R.id.tab_img))
                .setImageResource(R.drawable.selector_tab_collection);
        ((TextView) tab.getCustomView().findViewById(R.id.tab_text))
                .setText(tabTxt.get(2));
        tabLayout.addTab(tab);

        // Inserted at index 3 under the same adSwitch check as the web fragment, which keeps the
        // tab list aligned with the page list.
        if (adSwitch == 1) {
            tab = tabLayout.newTab();
            tab.parent.setBackgroundColor(getResources().getColor(R.color.white));
            tab.parent.setTabRippleColorResource(R.color.white);
            tab.setCustomView(R.layout.item_main_tab);
            ((ImageView) tab.getCustomView().findViewById(R.id.tab_img))
                    .setImageResource(R.drawable.selector_tab_more);
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text))
                    .setText("看点");
            tabLayout.addTab(tab);
        }

        // The last label is set directly rather than from tabTxt; the two agree because tabTxt
        // also ends with it.
        tab = tabLayout.newTab();
        tab.parent.setBackgroundColor(getResources().getColor(R.color.white));
        tab.parent.setTabRippleColorResource(R.color.white);
        tab.setCustomView(R.layout.item_main_tab);
        ((ImageView) tab.getCustomView().findViewById(R.id.tab_img))
                .setImageResource(R.drawable.selector_tab_setting);
        ((TextView) tab.getCustomView().findViewById(R.id.tab_text))
                .setText("我的");
        tabLayout.addTab(tab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // mPosition is updated before paging, so the onPageSelected call that
                // setCurrentItem triggers finds the positions equal and does not reselect the tab.
                mPosition = tab.getPosition();
                viewPager.setCurrentItem(mPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Guards against a loop with the tab listener. Swiping from page 0 to 1: mPosition 0
        // differs from 1, so it becomes 1 and tab 1 is selected; onTabSelected then calls
        // setCurrentItem(1), which changes nothing.
        if (mPosition != position) {
            mPosition = position;
            tabLayout.getTabAt(position).select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Time of the last Back press that showed the exit hint; 0 until the first press.
     */
    private long clickTime = 0L;

    private void exit() {
        // A second press within AppConfig.exitAppInterval milliseconds of the hint exits through
        // ZActivityTool.AppExit; a slower one shows the hint again and restarts the window.
        if (System.currentTimeMillis() - clickTime > AppConfig.exitAppInterval) {
            ZToast.showToast(getString(R.string.Press_again_will_exit));
            clickTime = System.currentTimeMillis();
        } else {
            ZActivityTool.AppExit(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Index 3 is the web tab only when adSwitch is 1; with four tabs it is the settings page
        // and mWebFragment is null, so keys go straight to the default handling. A key the web
        // fragment returns true for is consumed here.
        if(mPosition == 3) {
            if (mWebFragment != null && mWebFragment.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        //连续点击退出
        exit();
    }


}
