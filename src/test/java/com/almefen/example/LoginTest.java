/*
 * Exercises the login screen under Robolectric against the test server that AppDriver starts. The
 * screen is reached the way a user would reach it: launch to MainActivity, select its last tab,
 * tap btn_login, and build LoginActivity from the intent that tap started. The SMS code is read
 * through AppDriver.smsCode, which has a value only after a code was requested for that number.
 * Results are checked in the activity, in the stored user and in the main screen's header, and
 * loginByApi reaches the same stored user without any screen.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.almefen.example.entity.LoginBean;
import com.almefen.example.http.ApiService;
import com.almefen.example.http.ApiClient;
import com.almefen.example.ui.activity.LoginActivity;
import com.almefen.example.ui.activity.WebViewActivity;
import com.almefen.example.utils.ZSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginTest {

    /** Logs in through /api/user/login and stores the user as LoginActivity does. */
    static LoginBean loginByApi(String mobile) {
        AppDriver.server();
        ApiService api = ApiClient.getApiInterface();
        String key = MainApplication.getInstance().getToken();
        // Awaited first because the code passed to login on the next line is looked up through
        // AppDriver.smsCode for this mobile, and it only holds one once a code was requested; both
        // calls send the application's token as the key.
        api.getCode(key, mobile).blockingFirst();
        LoginBean bean = api.login(key, mobile, AppDriver.smsCode(mobile)).blockingFirst().getBody();
        ZSPTool.saveObj(SpConfig.fileKey2, SpConfig.userInfo, bean);
        return bean;
    }

    /** The launcher's way to MainActivity, then its 我的 tab. */
    static ActivityController<? extends Activity> settingsTab() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.launchToMain();
        TabLayout tabs = main.get().findViewById(R.id.tab_layout);
        // The last index is the 我的 tab whether there are five tabs (index 4) or four (index 3), as
        // the tab lists in MainTabsTest show.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // The condition already holds and the result is ignored, so this call is kept only for
        // what AppDriver does while it waits, not as a check.
        AppDriver.waitUntil(5000, () -> true);
        return main;
    }

    /** A tap, then the looper runs ButterKnife's re-enable (it drops taps until then). Returns what it started. */
    static Intent tap(Activity activity, int id) {
        AppDriver.click(activity.findViewById(id));
        // Null when the tap started no activity; the shadow hands each started intent out once, so
        // a later call does not return it again.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity login(Activity main) {
        // The intent the tap started is handed to buildActivity, so LoginActivity is created with
        // whatever the main screen put in it, and setup takes it through to resumed.
        return Robolectric.buildActivity(LoginActivity.class, tap(main, R.id.btn_login)).setup().get();
    }

    @Test
    public void loginWithTheSmsCodeStoresTheUserAndFillsTheSettingsHeader() throws Exception {
        Activity main = settingsTab().get();
        Activity login = login(main);
        ((EditText) login.findViewById(R.id.activity_login_tel_edittext)).setText("13900000001");
        tap(login, R.id.activity_login_authcode_get_btn);
        // The code only exists once the get-code request has reached the server, so the test polls
        // for it instead of reading it at once.
        assertTrue(AppDriver.waitUntil(5000, () -> AppDriver.smsCode("13900000001") != null));
        ((EditText) login.findViewById(R.id.activiyt_login_authcode_edittext)).setText(AppDriver.smsCode("13900000001"));
        ((CheckBox) login.findViewById(R.id.user_protocol_checkbox)).setChecked(true);
        tap(login, R.id.activity_login_enter_btn);

        assertTrue(AppDriver.waitUntil(5000, login::isFinishing));
        // Success is checked three ways: the login screen closes, the stored user carries the
        // typed number, and the main screen's header updates.
        assertEquals("13900000001", MainApplication.getInstance().getUserInfo().getMobile());
        // The expected name is 用户 followed by 0001, the last four digits of 13900000001; the wait
        // covers the header refreshing after the login screen closes.
        assertTrue(AppDriver.waitUntil(5000, () -> text(main, R.id.tv_user_name).equals("用户0001")));
        // The same button now reads 退出账号 instead of offering a login.
        assertEquals("退出账号", text(main, R.id.btn_login));
    }

    @Test
    public void blankFieldsAndAnUntickedAgreementSendNothingAndAWrongCodeIsRefused() throws Exception {
        Activity login = login(settingsTab().get());
        EditText phone = login.findViewById(R.id.activity_login_tel_edittext);
        EditText code = login.findViewById(R.id.activiyt_login_authcode_edittext);
        tap(login, R.id.activity_login_authcode_get_btn);
        // With both fields empty, the get-code tap stops at the phone check.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000002");
        // Phone filled but code empty: the enter tap reports the missing code while the agreement
        // is still unticked, so the code is checked before the agreement.
        tap(login, R.id.activity_login_enter_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        tap(login, R.id.activity_login_enter_btn);
        // Only once both fields are filled does the unticked agreement block the login.
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        Intent agreement = tap(login, R.id.user_protocol_ll);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));

        tap(login, R.id.activity_login_authcode_get_btn);
        assertTrue(AppDriver.waitUntil(5000, () -> AppDriver.smsCode("13900000002") != null));
        // Any code other than the one sent is wrong: typing 111111 when the sent code is 000000,
        // and 000000 otherwise, guarantees a mismatch, e.g. a sent 482913 makes the test type
        // 000000.
        code.setText(AppDriver.smsCode("13900000002").equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.user_protocol_checkbox)).setChecked(true);
        tap(login, R.id.activity_login_enter_btn);
        AppDriver.waitUntil(5000, () -> true);
        // A refused code keeps the screen open and stores no user.
        assertFalse(login.isFinishing());
        assertFalse(MainApplication.getInstance().isLogin());

        // The back button closes the screen without logging in.
        tap(login, R.id.activity_login_back_btn);
        assertTrue(login.isFinishing());
    }
}
