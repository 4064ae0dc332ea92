/*
 * Drives the 悬浮窗 box of the settings tab and the two floating windows it brings: the "image"
 * button and the "collect" panel the button opens. Ticking the box without the overlay right shows
 * a tips dialog that leads to the guide or to the system overlay settings, and the box follows the
 * result. Through the panel, the tests set a play delay, browse favourite packets and check that a
 * tapped sound counts down in the title before playing. The tests also check that drags keep both
 * windows on the screen. Each test first calls openSettings, which sets the shared main and box
 * fields.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.almefen.example.event.CollectEvent;
import com.almefen.example.ui.activity.UserGuideActivity;
import com.almefen.example.ui.adapter.CollectWindow2Adapter;
import com.almefen.example.ui.fragment.SettingFragment;
import com.almefen.example.utils.ZSPTool;
import com.almefen.example.utils.ZUiUtils;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class FloatWindowTest {
    private Activity main;
    private CheckBox box;

    /**
     * FloatWindow keeps its windows by tag in static lookups, so both tags are destroyed after
     * each test and none is found by the next.
     */
    @After
    public void closeWindows() {
        FloatWindow.destroy("image");
        FloatWindow.destroy("collect");
    }

    private void openSettings() throws Exception {
        main = AppDriver.launchToMain().get();
        // Index -1 picks the last tab, the settings page, where the 悬浮窗 checkbox lives.
        box = CollectTest.tab(main, SettingFragment.class, -1).getView().findViewById(R.id.cb_xuanfuchuang);
    }

    /** A tap on the 悬浮窗 box (ButterKnife takes one click per frame). */
    private void tick() {
        box.performClick();
        // Advancing 50 ms lets the debounce reopen, so the next click in the test is taken.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Ticks the 悬浮窗 box without the overlay right and picks a choice of the tips dialog. */
    private Intent tickAndChoose(int choice) {
        tick();
        // The tips dialog is the settings page's first child fragment; the page is fetched again
        // through tab() so the lookup sees the dialog just shown.
        View tips = CollectTest.tab(main, SettingFragment.class, -1).getChildFragmentManager().getFragments().get(0).getView();
        tips.findViewById(choice).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the intent the chosen button started, or null when it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void click(View panel, int id) {
        panel.findViewById(id).performClick();
        // Same 50 ms step as tick, for the panel's ButterKnife-bound buttons.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Drags the window by the finger from (x, y) of its view far by (dx, dy). */
    private static IFloatWindow drag(String tag, float x, float y, float dx, float dy) {
        View v = FloatWindow.get(tag).getView();
        long t = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP are spaced 10 ms apart with the same event start time, so the view
        // receives them as one drag gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper();
        // The window is looked up again after the gesture, so callers read its position as it
        // stands after the release.
        return FloatWindow.get(tag);
    }

    /** Dragged far down right: at the right edge, lower than the top, and still wholly on the screen. */
    private static void assertBottomRight(IFloatWindow w) {
        View v = w.getView();
        // Flush with the right edge means x equals the screen width minus the window's own width.
        assertEquals(ZUiUtils.getScreenWidth() - v.getWidth(), w.getX());
        assertTrue(w.getY() + "", w.getY() > 0 && w.getY() + v.getHeight() <= ZUiUtils.getScreenHeight());
    }

    @Test
    public void floatingPanelPlaysAFavouriteSoundAfterTheChosenDelay() throws Exception {
        openSettings();
        CollectTest.loginWithFavourites(3, 4);
        EventBus.getDefault().post(new CollectEvent());
        // Waits until the favourites for packets 3 and 4 have been written to the JSON cache under
        // SpConfig.collectlist.
        assertTrue(AppDriver.waitUntil(5000, () -> ZSPTool.readJSONCache(SpConfig.collectlist) != null));

        Intent overlay = tickAndChoose(R.id.request_float_window_permission);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Asking for the right opens the system overlay settings for this package only.
        assertEquals("package:" + main.getPackageName(), overlay.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(overlay, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(box.isChecked());
        View button = FloatWindow.get("image").getView();
        assertTrue(button.isAttachedToWindow());
        // With the right granted and RESULT_OK delivered, the button appears at the top right: x
        // is the screen width minus 48 dp, y is 0, and its width is 48 dp.
        assertEquals((ZUiUtils.getScreenWidth() - ZUiUtils.dp2px(48)) + ",0," + ZUiUtils.dp2px(48),
                FloatWindow.get("image").getX() + "," + FloatWindow.get("image").getY() + "," + button.getWidth());

        button.performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Clicking the button detaches it and shows the 180 by 210 dp panel in its place.
        assertFalse(button.isAttachedToWindow());
        View panel = FloatWindow.get("collect").getView();
        assertEquals(ZUiUtils.dp2px(180) + "x" + ZUiUtils.dp2px(210), panel.getWidth() + "x" + panel.getHeight());
        RecyclerView rv = panel.findViewById(R.id.rv_window_collect);
        TextView title = panel.findViewById(R.id.tv_float_title);
        click(panel, R.id.tv_delay);
        assertTrue(AppDriver.texts(panel).startsWith("返回\n延迟时间\n收起\n不开启\n2秒后\n"));
        CollectTest.touch(rv, 1, false);
        // Row 1 of the delay menu is 2秒后; its position 1 is stored as floatPosition, and the panel
        // returns to its main menu showing that delay.
        assertEquals(1, ZSPTool.getInt(SpConfig.floatPosition, 0));
        assertEquals("我的收藏\n收起\n收藏列表>\n延时:2秒后>\n", AppDriver.texts(panel));

        click(panel, R.id.tv_my_collect);
        assertEquals("返回\n收藏列表\n收起\n明星模仿\n生日快乐\n", AppDriver.texts(panel));
        CollectTest.touch(rv, 1, false);
        // The packet's sounds come from the backend, so the test waits until the title switches to
        // the details page.
        assertTrue(AppDriver.waitUntil(5000, () -> "收藏详情".contentEquals(title.getText())));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals("返回\n收藏详情\n收起\n1.祝你生日快乐\n2.许个愿吧\n3.吹蜡烛\n", AppDriver.texts(panel));

        String file = ((CollectWindow2Adapter) rv.getAdapter()).getData().get(1).getFile();
        // Registers the file of row 1 with ShadowMediaPlayer as a 1000 ms clip with no preparation
        // delay, so the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<String> titles = new ArrayList<>();
        title.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { titles.add(s.toString()); }
        });
        CollectTest.touch(rv, 1, false);
        int playing = ZUiUtils.getColor(R.color.tab_text_selected);
        assertEquals(playing, ((TextView) rv.getLayoutManager().findViewByPosition(1)).getCurrentTextColor());
        assertTrue(AppDriver.waitUntil(5000, () -> titles.contains("收藏列表")));
        // The title counts down 2, 1, 0 over the 2 second delay, then returns to 收藏列表.
        assertEquals("[2, 1, 0, 收藏列表]", titles.toString());
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertEquals(playing, ((TextView) rv.getLayoutManager().findViewByPosition(1)).getCurrentTextColor());
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        // The row keeps the playing colour through the first 1800 ms and is white again after a
        // further 1300 ms, once the 1000 ms clip has ended.
        assertEquals(ZUiUtils.getColor(R.color.colorWhite), ((TextView) rv.getLayoutManager().findViewByPosition(1)).getCurrentTextColor());

        // the tapped sound plays after its delay though the panel has meanwhile opened another packet
        titles.clear();
        CollectTest.touch(rv, 1, false);
        click(panel, R.id.back_btn);
        CollectTest.touch(rv, 0, false);
        // Waits until the countdown has reached 0 and the title has returned, and until row 1 now
        // holds a different file, proving the panel shows the other packet.
        assertTrue(AppDriver.waitUntil(5000, () -> titles.contains("0") && "收藏列表".equals(titles.get(titles.size() - 1))
                && !file.equals(((CollectWindow2Adapter) rv.getAdapter()).getData().get(1).getFile())));
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        // After the remaining delay the player holds the first packet's file, not anything from
        // the packet now on screen.
        assertEquals(DataSource.toDataSource(file), SoundDetailTest.playing());

        click(panel, R.id.back_btn);
        assertEquals("返回\n收藏列表\n收起\n明星模仿\n生日快乐\n", AppDriver.texts(panel));
        click(panel, R.id.back_btn);
        // Each back step climbs one level: from the details to the favourites list, then to the
        // main menu.
        assertEquals("我的收藏\n收起\n收藏列表>\n延时:2秒后>\n", AppDriver.texts(panel));
        click(panel, R.id.float_hide_btn);
        assertNull(FloatWindow.get("collect"));
        assertFalse(panel.isAttachedToWindow());
        // Hiding the panel destroys the "collect" window and reattaches the button.
        assertTrue(FloatWindow.get("image").getView().isAttachedToWindow());

        tick();
        // Unticking the box removes the button as well.
        assertNull(FloatWindow.get("image"));
    }

    @Test
    public void tipsDialogLeadsToTheGuideOrTheSettingsAndTheBoxFollowsTheRight() throws Exception {
        openSettings();
        // The guide choice starts UserGuideActivity.
        assertEquals(UserGuideActivity.class.getName(), tickAndChoose(R.id.show_guide).getComponent().getClassName());
        tick();
        Intent overlay = tickAndChoose(R.id.request_float_window_permission);
        shadowOf(main).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // A cancelled overlay request leaves the box unchecked, shows a toast and creates no
        // button.
        assertFalse(box.isChecked());
        assertEquals("请手动打开悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertNull(FloatWindow.get("image"));
    }

    @Test
    public void dragsKeepBothWindowsOnTheScreenAndTheButtonReturnsWhereItWasLeft() throws Exception {
        openSettings();
        ShadowSettings.setCanDrawOverlays(true);
        tick();
        // A drag far past the top left stops the button at 0,0.
        IFloatWindow button = drag("image", 20, 20, -2000, -2000);
        assertEquals("0,0", button.getX() + "," + button.getY());
        assertBottomRight(drag("image", 20, 20, 2000, 2000));
        drag("image", 20, 20, -2000, 0);
        // The button's y after a drag that only moved it left is remembered, and is expected back
        // once the panel is hidden.
        int y = button.getY();
        button.getView().performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertBottomRight(drag("collect", 90, 20, 2000, 2000));
        IFloatWindow panel = drag("collect", 90, 20, -2000, -2000);
        // The panel is also clamped: dragged far up and left, it stops at 0,0.
        assertEquals("0,0", panel.getX() + "," + panel.getY());
        click(panel.getView(), R.id.float_hide_btn);
        // Hiding the panel restores the button at x 0 and the remembered y, not where the panel
        // was left.
        assertEquals("0," + y, FloatWindow.get("image").getX() + "," + FloatWindow.get("image").getY());
    }
}
