/*
 * Robolectric tests cover unregistering an account. A logged-in user's settings button starts
 * LogoutActivity, which requests a code and deletes the account once that code is entered.
 * serverCode asks the server for the user and returns its result code: 404 means the account is
 * gone and 200 that it still exists. unregister runs the shared first half, up to the point where
 * the code-sent toast appears.
 */
package com.almefen.example;

import static com.almefen.example.LoginTest.tap;
import static com.almefen.example.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.almefen.example.entity.LoginBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.ui.activity.LogoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UnregisterTest {

    private static int serverCode(LoginBean user) {
        return ApiClient.getApiInterface().getUserInfo("", user.getUser_id()).blockingFirst().getResultCode();
    }

    /** Settings' 注销账号 for a logged-in user, with the unregister code asked for. */
    private static Activity unregister(Activity main, String mobile) {
        // The intent started by the settings button is used to build LogoutActivity. Its title and
        // prefilled phone field must match the logged-in mobile.
        Activity logout = Robolectric.buildActivity(LogoutActivity.class, tap(main, R.id.btn_logout)).setup().get();
        assertEquals("注销账号 " + mobile, text(logout, R.id.login_title) + " " + text(logout, R.id.activity_login_tel_edittext));
        tap(logout, R.id.activity_login_authcode_get_btn);
        assertTrue(AppDriver.waitUntil(5000, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        return logout;
    }

    @Test
    public void theUnregisterCodeRemovesTheAccountAndClearsTheUser() throws Exception {
        LoginBean user = LoginTest.loginByApi("13900000021");
        ActivityController<? extends Activity> main = LoginTest.settingsTab();
        Activity logout = unregister(main.get(), "13900000021");
        ((EditText) logout.findViewById(R.id.activiyt_login_authcode_edittext)).setText(AppDriver.smsCode("13900000021"));
        // Confirming with the code AppDriver read for this mobile must finish the screen, clear
        // the login and remove the account on the server.
        tap(logout, R.id.activity_login_enter_btn);

        assertTrue(AppDriver.waitUntil(5000, logout::isFinishing));
        assertFalse(MainApplication.getInstance().isLogin());
        assertEquals(404, serverCode(user));
        // Pausing and resuming the settings activity makes it redraw the header from the cleared
        // login.
        main.pause().resume();
        assertEquals("未登录 登录账号", text(main.get(), R.id.tv_user_name) + " " + text(main.get(), R.id.btn_login));
    }

    @Test
    public void aBlankOrWrongCodeKeepsTheAccount() throws Exception {
        LoginBean user = LoginTest.loginByApi("13900000022");
        Activity logout = unregister(LoginTest.settingsTab().get(), "13900000022");
        // An empty code is rejected with a toast.
        tap(logout, R.id.activity_login_enter_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The wrong code is whichever of 000000 and 111111 differs from the real one: 111111 if
        // the real code is 000000, otherwise 000000.
        String code = AppDriver.smsCode("13900000022");
        ((EditText) logout.findViewById(R.id.activiyt_login_authcode_edittext)).setText(code.equals("000000") ? "111111" : "000000");
        tap(logout, R.id.activity_login_enter_btn);
        AppDriver.waitUntil(5000, () -> true);

        // After the wrong code, the screen stays open, the user stays logged in and the server
        // still answers 200.
        assertFalse(logout.isFinishing());
        assertTrue(MainApplication.getInstance().isLogin());
        assertEquals(200, serverCode(user));
    }
}
