/*
 * Shows the settings screen: a profile header, a list of link items, fixed policy pages and a
 * floating-window switch. When a user is logged in, initView asks SettingPresenter for user info.
 * getUserInfo then fills the header and, when MainActivity.adSwitch is 1, the link list. Between
 * onCreate and onDestroy, EventBus delivers ChangeUserInfoEvent, which triggers the same refresh.
 * The floating-window checkbox checks the overlay permission, and the outcome returns through
 * onTypeClick, onActivityResult or the PermissionListener callbacks; onActivityResult and onFail
 * uncheck the box when permission is missing.
 */
package com.almefen.example.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almefen.example.Interface.ITypeListener;
import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.base.BaseFragment;
import com.almefen.example.entity.LoginBean;
import com.almefen.example.entity.UserInfoEntity;
import com.almefen.example.event.ChangeUserInfoEvent;
import com.almefen.example.mvp.contract.SettingContract;
import com.almefen.example.mvp.model.SettingModel;
import com.almefen.example.mvp.presenter.SettingPresenter;
import com.almefen.example.ui.activity.FeedBackActivity;
import com.almefen.example.ui.activity.LoginActivity;
import com.almefen.example.ui.activity.LogoutActivity;
import com.almefen.example.ui.activity.MainActivity;
import com.almefen.example.ui.activity.UserGuideActivity;
import com.almefen.example.ui.activity.UserInfoActivity;
import com.almefen.example.ui.activity.VipActivity;
import com.almefen.example.ui.activity.WebViewActivity;
import com.almefen.example.ui.adapter.SettingAdapter;
import com.almefen.example.ui.dialog.FloatWindowTipsDialog;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZDataTool;
import com.almefen.example.utils.ZDeviceTool;
import com.almefen.example.utils.ZToast;
import com.almefen.example.utils.ZUiUtils;
import com.almefen.example.utils.widget.CircleImageView;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the MVP view for SettingContract, the FloatWindow PermissionListener and the
 * ITypeListener that receives the tips dialog's choice.
 */
public class SettingFragment extends BaseFragment<SettingPresenter, SettingModel> implements SettingContract.View, PermissionListener, ITypeListener {
    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.ll_user_allow)
    LinearLayout llUserAllow;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.cb_xuanfuchuang)
    CheckBox cbXuanfuchuang;
    @BindView(R.id.rv_setting)
    RecyclerView rvSetting;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    /**
     * Profile from the last getUserInfo call; it is null until the presenter answers, so a tap on
     * ll_user before then passes a null bean to UserInfoActivity.
     */
    private LoginBean mLoginBean;
    private SettingAdapter mAdapter;

    public static BaseFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected void initView(View view) {
        if (MainApplication.getInstance().isLogin()) {
            // Name, intro, avatar and link list are filled only when the presenter calls back
            // getUserInfo.
            mPresenter.getUserInfo(MainApplication.getInstance().getUserInfo().getUser_id());
            btnLogin.setText("退出账号");
        } else {
            tvUserName.setText("未登录");
            btnLogin.setText("登录账号");
        }
        String versionName = ZDeviceTool.getAppVersionName(mActivity);
        // A version name such as 1.4.2 is shown as V1.4.2; a name that ZDataTool treats as null
        // leaves the label as laid out.
        if (!ZDataTool.isNullString(versionName)) {
            tvVersion.setText(String.format("V%s", versionName));
        }
        // Makes this fragment the receiver of onSuccess/onFail for the overlay permission;
        // onDestroy clears it so the application holds no reference to a destroyed fragment.
        MainApplication.getInstance().setPermissionListener(this);
        initList();
    }

    private void initList() {
        rvSetting.setNestedScrollingEnabled(false);
        rvSetting.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; items arrive only from the link_ad list in getUserInfo.
        mAdapter = new SettingAdapter(null);
        rvSetting.setAdapter(mAdapter);
        // A tap opens the item at that position in the adapter's current data in WebViewActivity,
        // using the same url and title keys as the policy pages.
        rvSetting.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", mAdapter.getData().get(position).getLink());
                bundle.putString("title", mAdapter.getData().get(position).getTitle());
                ZActivityTool.skipActivity(mActivity, WebViewActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initPresenter() {
        // mPresenter is used only after super.initPresenter() has run, then gets this view and a
        // fresh model.
        super.initPresenter();
        mPresenter.setVM(this, new SettingModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @OnClick({R.id.btn_login, R.id.btn_logout, R.id.ll_course, R.id.ll_feedback, R.id.ll_yinsi, R.id.ll_user_allow, R.id.tv_vip, R.id.ll_vip, R.id.cb_xuanfuchuang, R.id.ll_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                // Logged-in users see their profile with mLoginBean passed under "bean"; everyone
                // else is sent to login.
                if (MainApplication.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", mLoginBean);
                    ZActivityTool.skipActivity(mActivity, UserInfoActivity.class, bundle);
                } else {
                    ZActivityTool.skipActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_feedback:
                ZActivityTool.skipActivity(mActivity, FeedBackActivity.class);
                break;
            // The braces give each case its own bundle variable.
            case R.id.ll_yinsi: {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://api.voice-app.example/page/%E9%9A%90%E7%A7%81%E6%9D%83%E4%BF%9D%E6%8A%A4%E6%94%BF%E7%AD%96?app_id=YOUR_APP_ID");
                bundle.putString("title", "隐私政策");
                ZActivityTool.skipActivity(mActivity, WebViewActivity.class, bundle);
            }
            break;
            case R.id.ll_user_allow: {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://api.voice-app.example/page/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE?app_id=YOUR_APP_ID");
                bundle.putString("title", "用户协议");
                ZActivityTool.skipActivity(mActivity, WebViewActivity.class, bundle);
            }
            break;
            case R.id.ll_course:
                ZActivityTool.skipActivity(mActivity, UserGuideActivity.class);
                break;
            case R.id.tv_vip:
                ZActivityTool.skipActivity(mActivity, VipActivity.class);
                break;
            // Unlike btn_login, this hands logout to LogoutActivity and only shows a toast when no
            // one is logged in.
            case R.id.btn_logout:
                if (MainApplication.getInstance().isLogin()) {
                    ZActivityTool.skipActivity(mActivity, LogoutActivity.class);
                } else {
                    ZToast.showToast("您还没有登录账号！");
                }
                break;
            case R.id.cb_xuanfuchuang:
                // The CheckBox has already toggled when the click listener runs, so isChecked is
                // the new state.
                if (cbXuanfuchuang.isChecked()) {
                    // From API 23, drawing over other apps needs a runtime grant; without it the
                    // tips dialog opens and its choice comes back through onTypeClick, with the
                    // box left checked meanwhile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mActivity)) {
                        FloatWindowTipsDialog dialog = FloatWindowTipsDialog.newInstance();
                        dialog.show(this);
                        dialog.addITypeListener(this);
                        return;
                    } else {
                        MainApplication.getInstance().showFloatButton();
                    }
                } else {
                    // Unchecking removes both floating windows by tag; each destroy has its own
                    // try, so a failure on "image" still lets "collect" be removed.
                    try {
                        FloatWindow.destroy("image");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FloatWindow.destroy("collect");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_login:
                // This button acts as login or logout depending on MainApplication.isLogin().
                if (!MainApplication.getInstance().isLogin()) {
                    ZActivityTool.skipActivity(mActivity, LoginActivity.class);
                } else {
                    ZUiUtils.showDialogWithMethod("确定要退出登录吗？", mActivity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the stored user data is cleared, the header is reset by hand
                            // to the same logged-out texts that onResume uses.
                            MainApplication.getInstance().clearUserData();
                            Glide.with(MainApplication.getContext()).load(R.drawable.icon_default).into(ivUserAvatar);
                            tvUserName.setText("未登录");
                            btnLogin.setText("登录账号");
                            tvPhone.setText("暂无签名");
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it touches views; it reloads the profile for the event's
     * user id and switches the button to the logout label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(ChangeUserInfoEvent event) {
        mPresenter.getUserInfo(event.getUser_id());
        btnLogin.setText("退出账号");
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so events reach the fragment for its whole
        // life, not just while it is resumed.
        EventBus.getDefault().unregister(this);
        MainApplication.getInstance().setPermissionListener(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Null user info means no session, so each resume resets the header, for example after the
        // session was cleared elsewhere.
        if (MainApplication.getInstance().getUserInfo() == null) {
            Glide.with(MainApplication.getContext()).load(R.drawable.icon_default).into(ivUserAvatar);
            tvUserName.setText("未登录");
            btnLogin.setText("登录账号");
            tvPhone.setText("暂无签名");
        }
        super.onResume();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void getUserInfo(UserInfoEntity entity) {
        mLoginBean = entity.getBody();
        // Each text field is overwritten only when the new value is non-empty, so a profile with
        // no intro keeps whatever tvPhone showed before.
        if (!TextUtils.isEmpty(mLoginBean.getNickName())) {
            tvUserName.setText(mLoginBean.getNickName());
        }
        if (!TextUtils.isEmpty(mLoginBean.getIntro())) {
            tvPhone.setText(mLoginBean.getIntro());
        }
        if (!TextUtils.isEmpty(mLoginBean.getAvatar())) {
            Glide.with(MainApplication.getContext()).load(mLoginBean.getAvatar()).into(ivUserAvatar);
        }

        // Link items replace the list only when the switch is 1 and the list is non-empty;
        // otherwise the adapter keeps its previous items.
        if (MainActivity.adSwitch == 1) {
            if (entity.getLink_ad() != null && entity.getLink_ad().size() > 0) {
                mAdapter.setNewData(entity.getLink_ad());
            }
        }

    }

    @Override
    public void onFail() {
        // FloatWindow reports a refused permission here; the box is unchecked so it no longer
        // shows as on.
        cbXuanfuchuang.setChecked(false);
        ZToast.showToast("请手动打开悬浮窗权限");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result, whatever the request code: below API 23, or once the overlay is
        // allowed, the floating button is shown; otherwise the box is unchecked and the user is
        // asked to enable the permission by hand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mActivity)) {
            MainApplication.getInstance().showFloatButton();
        } else {
            cbXuanfuchuang.setChecked(false);
            ZToast.showToast("请手动打开悬浮窗权限");
        }
    }

    @Override
    public void onTypeClick(int type) {
        // Choices from FloatWindowTipsDialog: 0 opens the user guide, and 1 opens the system
        // overlay-permission page for this package, whose result returns to onActivityResult with
        // request code 100.
        switch (type) {
            case 0:
                ZActivityTool.skipActivity(mActivity, UserGuideActivity.class);
                break;
            case 1:
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                startActivityForResult(intent, 100);
                break;
        }
    }
}
