/*
 * Checks MainActivity's tab bar, pager, permission request, status bar and double-back exit under
 * Robolectric. Tests that come through AppDriver.launchToMain see five tabs including 看点. A
 * MainActivity built directly after AppDriver.server sees four tabs and starts a permission
 * request for result, which the test answers through the shadow. tabNames reads the tab labels and
 * back sends a full key press; both are shared by the tests below.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;

import com.almefen.example.ui.activity.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MainTabsTest {
    /**
     * Toast shown on a first back press; the next press must follow within
     * AppConfig.exitAppInterval to finish the activity.
     */
    static final String EXIT = "再按一次退出程序";

    static String tabNames(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        StringBuilder sb = new StringBuilder();
        // AppDriver.texts ends each text with a newline, so the joined labels end in one that trim
        // removes, and the rest become spaces: five tabs give "语音包 录音 收藏 看点 我的".
        for (int i = 0; i < tabs.getTabCount(); i++) sb.append(AppDriver.texts(tabs.getTabAt(i).getCustomView()));
        return sb.toString().trim().replace('\n', ' ');
    }

    static void back(Activity activity) {
        // Both halves are sent so the activity sees a complete press, as a hardware key delivers
        // it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void fiveTabsWithTheAdSwitchFollowThePagerAndTheInterstitialLoadsNoAd() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("语音包 录音 收藏 看点 我的", tabNames(main));
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        // The click went to the view that holds the tab's custom view, which selects the tab and
        // moves the pager to page 2.
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // the next frame ends the smooth scroll (Robolectric draws none)
        pager.beginFakeDrag();
        // Dragging left by 70% of the page width is far enough that the release settles on the
        // next page, 3, and the tab bar follows the pager.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, tabs.getSelectedTabPosition());
        // No runtime permission is asked for on this path; the ad check passes if any paymsg log
        // line mentions onNoAD.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(ShadowLog.getLogsForTag("paymsg").stream().anyMatch(log -> log.msg.contains("onNoAD")));
    }

    @Test
    public void withoutTheAdSwitchFourTabsAndARefusedPermissionShowsTheToast() throws Exception {
        AppDriver.server();
        // Built directly instead of through the launcher, the activity shows four tabs and starts
        // a permission request, both checked below.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("语音包 录音 收藏 我的", tabNames(main));
        ShadowActivity shadow = shadowOf(main);
        // The request arrives as an activity started for result, with the permission names under
        // SplashTest.NAMES.
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        assertEquals("[android.permission.RECORD_AUDIO, android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE]",
                Arrays.toString(ask.getStringArrayExtra(SplashTest.NAMES)));
        // Grant results follow the order of the names, 0 granting and -1 denying, so here only
        // READ_EXTERNAL_STORAGE is refused, which is enough for the warning toast.
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent(ask).putExtra(SplashTest.RESULTS, new int[]{0, -1, 0}));
        assertEquals("有权限未被授权，将影响重要功能的使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStatusBarIsPaintedUnderTheSystemsInsets() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        Insets top = Insets.of(0, 60, 0, 0);
        // The 60-pixel top inset is set both normally and ignoring visibility, then dispatched
        // from the decor view as the system would.
        main.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), top).setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), top).build());
        View bar = main.findViewById(android.R.id.statusBarBackground);
        // The status bar background takes its height from the dispatched inset and its colour from
        // the window's status bar colour.
        assertEquals(60, bar.getLayoutParams().height);
        assertEquals(main.getWindow().getStatusBarColor(), ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void backTwiceWithinTheExitIntervalLeaves() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        back(main);
        assertEquals(EXIT, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sleeping just past the interval makes the next press count as a first press again, so it
        // shows the toast once more instead of exiting.
        Thread.sleep(AppConfig.exitAppInterval + 100);
        int shown = ShadowToast.shownToastCount();
        back(main);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press follows the previous one at once, within the interval, so it finishes the
        // activity.
        back(main);
        assertTrue(main.isFinishing());
    }
}
