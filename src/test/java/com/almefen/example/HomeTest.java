/*
 * Drives the home tab of the main screen against the stub backend. The first test checks the
 * category strip, the first page of packet cards with their play counts and unlock badges, tapping
 * free and locked cards into the detail, switching category, and the search and course entries.
 * The second test checks paging: a scroll loads the fifth and last packet, further scrolls add
 * nothing and the footer reports the end, and both a pull refresh and a RefreshListEvent replace
 * the pages with the first one only.
 */
package com.almefen.example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.event.RefreshListEvent;
import com.almefen.example.ui.activity.SearchActivity;
import com.almefen.example.ui.activity.SoundDetailActivity;
import com.almefen.example.ui.activity.UserGuideActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class HomeTest {
    static String titles(RecyclerView grid) {
        StringBuilder sb = new StringBuilder();
        // Joins the adapter's titles with spaces; trim drops the trailing one, and an empty list
        // gives "".
        for (Object o : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) sb.append(((SoundPackageBean.ItemsBean) o).getTitle()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void homeShowsCategoriesAndPacketsAndOpensThem() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        RecyclerView cats = main.findViewById(R.id.rv_category), grid = main.findViewById(R.id.rv_voice);
        // The first page arrives asynchronously, so the test waits for its first title before
        // reading the grid.
        assertTrue(AppDriver.waitUntil(5000, () -> titles(grid).startsWith("早安问候")));
        assertEquals("热门\n搞笑\n游戏\n情侣\n", AppDriver.texts(cats));
        assertTrue(cats.getChildAt(0).findViewById(R.id.tv_voice_title).isSelected());
        assertEquals("1.5万\n早安问候\n9800\n晚安故事\n2.2万\n生日快乐\n4.6万\n明星模仿\n", AppDriver.texts(grid));
        // A 0 entry means the card's lock badge must be hidden; otherwise the badge must be
        // visible and drawn from that resource.
        int[] badges = {0, 0, R.drawable.ad_unlock, R.drawable.vip_unlock};
        for (int i = 0; i < 4; i++) {
            ImageView badge = grid.getChildAt(i).findViewById(R.id.voice_unlock_iv);
            assertEquals(badges[i] != 0, badge.getVisibility() == View.VISIBLE);
            if (badges[i] != 0) assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        // free packet: straight to the detail; locked one: the reward video answers no ad, its error opens it
        for (int i : new int[]{0, 2}) {
            AppDriver.tap(grid, grid.getChildAt(i), false);
            // The locked card opens the detail only after the reward video fails, so the start is
            // awaited; a timeout here shows up as a null intent on the next line.
            AppDriver.waitUntil(3000, () -> shadowOf(main).peekNextStartedActivity() != null);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SoundDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i == 0 ? "早安问候" : "生日快乐", ((SoundPackageBean.ItemsBean) next.getSerializableExtra("item")).getTitle());
        }
        AppDriver.tap(cats, cats.getChildAt(1), false);
        // Tapping the second category replaces the grid with that category's packets and moves the
        // selection off the first one.
        assertTrue(AppDriver.waitUntil(5000, () -> titles(grid).equals("搞笑配音 方言段子 怪叫合集 大叔语录")));
        assertTrue(cats.getChildAt(1).findViewById(R.id.tv_voice_title).isSelected());
        assertFalse(cats.getChildAt(0).findViewById(R.id.tv_voice_title).isSelected());
        AppDriver.click(main.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppDriver.click(main.findViewById(R.id.iv_course));
        assertEquals(UserGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadMoreStopsAtTotalPagesAndRefreshesReplaceThePages() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        RecyclerView grid = main.findViewById(R.id.rv_voice);
        String all = "早安问候 晚安故事 生日快乐 明星模仿 节日祝福";
        assertTrue(AppDriver.waitUntil(5000, () -> titles(grid).startsWith("早安问候")));
        grid.scrollBy(0, 1000);
        // The first scroll loads the second page, which adds only the fifth packet.
        assertTrue(AppDriver.waitUntil(5000, () -> titles(grid).equals(all)));
        grid.scrollBy(0, 1000);
        // Lets any request from the second scroll be answered, so an extra page would show before
        // the titles are compared.
        AppDriver.waitUntil(5000, () -> true);
        assertEquals(all, titles(grid));
        // The footer now shows its end text instead of loading.
        assertTrue(AppDriver.texts(grid).endsWith("没有更多了\n"));
        grid.scrollToPosition(0);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        // A pull refresh keeps only the first page of four, dropping the fifth packet.
        assertTrue(AppDriver.waitUntil(5000, () -> titles(grid).equals("早安问候 晚安故事 生日快乐 明星模仿")));
        grid.scrollBy(0, 1000);
        assertTrue(AppDriver.waitUntil(5000, () -> titles(grid).equals(all)));
        grid.scrollToPosition(0);
        EventBus.getDefault().post(new RefreshListEvent());
        // The event reloads the list the same way as the pull refresh.
        assertTrue(AppDriver.waitUntil(5000, () -> titles(grid).equals("早安问候 晚安故事 生日快乐 明星模仿")));
    }
}
