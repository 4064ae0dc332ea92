/*
 * Drives the favourites tab of the main screen against the stub backend. It checks that the tab is
 * empty before login. After a login that favourites five packets and a CollectEvent, it expects a
 * first page of four rows, a second page on scroll, and newest-first order. It then checks that a
 * tap opens the detail, and that a long press asks before removing a favourite, with the backend
 * agreeing. Its static helpers for logging in, touching rows and picking a tab are also used by
 * FloatWindowTest.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.event.CollectEvent;
import com.almefen.example.http.ApiClient;
import com.almefen.example.ui.activity.SoundDetailActivity;
import com.almefen.example.ui.adapter.CollectAdapter;
import com.almefen.example.ui.fragment.CollectFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class CollectTest {
    /**
     * Suffix of the test mobile number. It is pre-incremented, so the first login formats as
     * 13900770001 and each later call in the same loaded class uses a fresh number.
     */
    private static int phone;

    /** Logs in by /api/user/login with the SMS code, stores the user as LoginActivity does, then favourites the packets (action 5). */
    static void loginWithFavourites(int... packets) {
        LoginTest.loginByApi(String.format("1390077%04d", ++phone));
        // blockingFirst waits for each reply, so every favourite exists on the backend before the
        // caller posts CollectEvent to make the list reload.
        for (int id : packets) ApiClient.getApiInterface().voiceAction(MainApplication.getInstance().getToken(), id, 5, "").blockingFirst();
    }

    /** A tap (or a long press) at the centre of the row, as the finger gives it. */
    static void touch(RecyclerView rv, int position, boolean longPress) {
        // The row must already be laid out: findViewByPosition returns null for a position
        // scrolled off screen, and the tap then fails.
        AppDriver.tap(rv, rv.getLayoutManager().findViewByPosition(position), longPress);
    }

    /** Taps the main tab and returns its page. */
    static <T extends Fragment> T tab(Activity main, Class<T> type, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // A negative index counts from the end: with four tabs, -1 gives 4 + -1 = 3, the last tab.
        tabs.getTabAt(index < 0 ? tabs.getTabCount() + index : index).select();
        // Runs the fragment transaction that the selection posted, so the page is attached before
        // the lookup below.
        ShadowLooper.idleMainLooper();
        // Takes the first attached fragment of that type; get() throws NoSuchElementException when
        // none is attached.
        return type.cast(((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /**
     * Keeps the rows' order, so the assertions compare order as printed lists like [9, 6, 5, 2].
     */
    static List<Integer> ids(List<? extends SoundPackageBean.ItemsBean> items) {
        return items.stream().map(SoundPackageBean.ItemsBean::getId).collect(Collectors.toList());
    }

    @Test
    public void favouritesTabPagesOpensAndRemovesTheUsersFavourites() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        CollectFragment collect = tab(main, CollectFragment.class, 2);
        TextView count = collect.getView().findViewById(R.id.tv_collect_num);
        RecyclerView rv = collect.getView().findViewById(R.id.rv_collect);
        CollectAdapter adapter = (CollectAdapter) rv.getAdapter();
        assertEquals("你一共收藏了0语音包（长按可取消收藏）", count.getText().toString());
        assertEquals(0, adapter.getItemCount());

        // Packets are favourited in the order 1, 2, 5, 6, 9, and the list below is expected in
        // reverse.
        loginWithFavourites(1, 2, 5, 6, 9);
        EventBus.getDefault().post(new CollectEvent());
        // Only four rows arrive at first, although the count text already reports all five
        // favourites: the first page holds four.
        assertTrue(AppDriver.waitUntil(5000, () -> adapter.getData().size() == 4));
        assertEquals("你一共收藏了5语音包（长按可取消收藏）", count.getText().toString());
        assertEquals("[9, 6, 5, 2]", ids(adapter.getData()).toString());
        // The application's own collect list mirrors the first page shown.
        assertEquals("[9, 6, 5, 2]", ids(MainApplication.getInstance().getCollectList()).toString());
        // Position 4 is the footer after the four rows; scrolling to it asks for the second page,
        // which brings packet 1.
        rv.scrollToPosition(4);
        assertTrue(AppDriver.waitUntil(5000, () -> adapter.getData().size() == 5));
        rv.scrollToPosition(0);
        // Lets the scroll be laid out before rows 0 and 1 are touched.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);

        touch(rv, 0, false);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SoundDetailActivity.class.getName(), detail.getComponent().getClassName());
        SoundPackageBean.ItemsBean item = (SoundPackageBean.ItemsBean) detail.getSerializableExtra("item");
        assertEquals(9, item.getId());
        // The detail receives the favourited packet 9 marked as followed (isFollow 1).
        assertEquals(1, item.getIsFollow());

        touch(rv, 1, true);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; the second long press on the same row then
        // confirms removal of packet 6.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        touch(rv, 1, true);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitUntil(5000, () -> adapter.getData().size() == 4));
        // After removal the first page is reloaded, so packet 1 moves up from the second page and
        // the list holds four rows again.
        assertEquals("[9, 5, 2, 1]", ids(adapter.getData()).toString());
        String key = MainApplication.getInstance().getToken();
        assertEquals("[9, 5, 2, 1]", ids(ApiClient.getApiInterface().getCollect(key, 1).blockingFirst().getBody().getItems()).toString());
    }
}
