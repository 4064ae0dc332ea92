/*
 * Robolectric tests drive the settings tab of the main screen, which LoginTest.settingsTab builds,
 * with and without a stored user. The logged-out test checks the header texts and that each tapped
 * row starts the expected activity. The logged-in test sets the signature on the server first,
 * then checks the header, the link rows loaded from the server and the log-out confirmation. The
 * last test removes the account on the server, so the stored user can no longer be loaded. All
 * three share LoginTest's tap and text helpers and the login state MainApplication holds for the
 * whole app.
 */
package com.almefen.example;

import static com.almefen.example.LoginTest.tap;
import static com.almefen.example.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.almefen.example.entity.LoginBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.ui.activity.FeedBackActivity;
import com.almefen.example.ui.activity.LoginActivity;
import com.almefen.example.ui.activity.UserGuideActivity;
import com.almefen.example.ui.activity.VipActivity;
import com.almefen.example.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * Reduces a started intent to its target class name and its "title" extra, joined by a space,
     * so one string comparison checks both. A null intent (nothing was started) gives null. A
     * missing title prints as "null", so FeedBackActivity gives its class name followed by "
     * null".
     */
    private static String opened(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName() + " " + intent.getStringExtra("title");
    }

    /**
     * Logged in, the header button asks for confirmation in an AlertDialog, and this presses the
     * given button of that dialog. Callers read MainApplication's login flag right after the wait.
     */
    private static void answerLogOut(Activity main, int button) {
        tap(main, R.id.btn_login);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppDriver.waitUntil(5000, () -> true);
    }

    @Test
    public void loggedOutTheRowsOpenTheirScreensAndUnregisterAsksForALogin() throws Exception {
        // No user is stored yet, so the header shows the logged-out name and the button offers a
        // login. The version text is expected to be exactly V1.0.
        Activity main = LoginTest.settingsTab().get();
        assertEquals("未登录", text(main, R.id.tv_user_name));
        assertEquals("登录账号", text(main, R.id.btn_login));
        assertEquals("V1.0", text(main, R.id.tv_version));

        // Each tap returns the intent it started. Rows that send no title compare against their
        // class name plus " null".
        assertEquals(FeedBackActivity.class.getName() + " null", opened(tap(main, R.id.ll_feedback)));
        Intent privacy = tap(main, R.id.ll_yinsi);
        assertEquals(WebViewActivity.class.getName() + " 隐私政策", opened(privacy));
        // The privacy row also carries a "url" extra, and only its scheme is checked.
        assertTrue(privacy.getStringExtra("url").startsWith("https://"));
        assertEquals(WebViewActivity.class.getName() + " 用户协议", opened(tap(main, R.id.ll_user_allow)));
        assertEquals(UserGuideActivity.class.getName() + " null", opened(tap(main, R.id.ll_course)));
        assertEquals(VipActivity.class.getName() + " null", opened(tap(main, R.id.tv_vip)));
        assertEquals(LoginActivity.class.getName() + " null", opened(tap(main, R.id.ll_user)));
        // Unregistering while logged out starts nothing, so tap returns null, and a toast asks the
        // user to log in first.
        assertNull(tap(main, R.id.btn_logout));
        assertEquals("您还没有登录账号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInTheHeaderAndLinkAdsComeFromTheServerAndLogOutAsksFirst() throws Exception {
        // The user is logged in through the API before the tab is built. The signature is then
        // changed on the server with changeInfo, so the header can only show it by fetching it.
        LoginBean user = LoginTest.loginByApi("13900000011");
        ApiClient.getApiInterface().changeInfo("", "" + user.getUser_id(), "", "爱唱歌", "").blockingFirst();
        Activity main = LoginTest.settingsTab().get();
        // tv_phone holds the signature here. The default name ends in the last four digits of the
        // mobile used, so 0011 gives 用户0011.
        assertTrue(AppDriver.waitUntil(5000, () -> text(main, R.id.tv_phone).equals("爱唱歌")));
        assertEquals("用户0011", text(main, R.id.tv_user_name));
        assertEquals("退出账号", text(main, R.id.btn_login));

        RecyclerView ads = main.findViewById(R.id.rv_setting);
        // rv_setting is filled from the server, and exactly two link rows are expected, the first
        // labelled 每日看点.
        assertTrue(AppDriver.waitUntil(2000, () -> ads.getChildCount() == 2));
        assertEquals("每日看点\n", AppDriver.texts(ads.getChildAt(0)));
        View row = ads.getChildAt(1);
        // The second row is clicked with a synthetic down/up pair 50 ms apart, aimed at the row's
        // horizontal centre and 5 px below its top. The events are sent to the RecyclerView, so
        // its own touch handling finds the row under that point.
        long t = SystemClock.uptimeMillis();
        ads.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getY() + 5, 0));
        ads.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getY() + 5, 0));
        Intent ad = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        // A link row opens WebViewActivity titled with the row's text and an http or https URL.
        assertEquals(WebViewActivity.class.getName() + " 热门语音包", opened(ad));
        assertTrue(ad.getStringExtra("url").startsWith("http"));

        // Cancelling keeps the user logged in. Confirming clears the login, and the header falls
        // back to the logged-out name, the no-signature text and the login label.
        answerLogOut(main, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(MainApplication.getInstance().isLogin());
        answerLogOut(main, DialogInterface.BUTTON_POSITIVE);
        assertFalse(MainApplication.getInstance().isLogin());
        assertEquals("未登录 暂无签名 登录账号", text(main, R.id.tv_user_name) + " " + text(main, R.id.tv_phone) + " " + text(main, R.id.btn_login));
    }

    @Test
    public void aStoredUserTheServerNoLongerKnowsGetsTheFailureToast() throws Exception {
        // The account is logged in and stored, then removed on the server with the unregister
        // code, so the stored user id no longer resolves.
        LoginBean user = LoginTest.loginByApi("13900000012");
        ApiClient.getApiInterface().getUnregisterCode("", "" + user.getUser_id()).blockingFirst();
        ApiClient.getApiInterface().logout("", "" + user.getUser_id(), AppDriver.smsCode("13900000012")).blockingFirst();
        LoginTest.settingsTab();
        // Opening the tab then fails to load the user. ShadowToast.showedToast searches every
        // toast shown, not only the latest one.
        assertTrue(AppDriver.waitUntil(5000, () -> ShadowToast.showedToast("获取个人登录信息失败")));
    }
}
