/*
 * Drives SearchActivity against the AppDriver test server: hot-word tags, searches sent by the
 * keyboard's search action, paged results, and the search history kept in SearchHistoryTable. open
 * waits for the hot tags so each test starts from a loaded screen, and history reads the stored
 * words straight from the database to check what a search saved. The screen is reached both from
 * the main screen's search bar and by a plain intent.
 */
package com.almefen.example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almefen.example.db.SearchHistoryTable;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.ui.activity.SearchActivity;
import com.almefen.example.ui.activity.SoundDetailActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class SearchTest {
    static List<String> history() {
        // Words come back in the table's query order, and the tests compare against that order
        // directly.
        return SQLite.select().from(SearchHistoryTable.class).queryList().stream().map(t -> t.word).collect(Collectors.toList());
    }

    static Activity open(Intent intent) {
        Activity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The hot-word tags load from the server; the wait's result is ignored, so a screen that
        // never loads them is still returned.
        AppDriver.waitUntil(5000, () -> ((android.view.ViewGroup) a.findViewById(R.id.fl_search_hot)).getChildCount() > 0);
        return a;
    }

    static void search(Activity a, String text) {
        EditText et = a.findViewById(R.id.activity_search_edittext);
        et.setText(text);
        // Fires the search action as the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFromHomeFindsPacketsAndOpensOne() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        AppDriver.click(main.findViewById(R.id.ll_search));
        Activity a = open(shadowOf(main).getNextStartedActivity());
        assertEquals("早安\n搞笑\n生日快乐\n开黑\n情话\n晚安\n", AppDriver.texts(a.findViewById(R.id.fl_search_hot)));
        EditText et = a.findViewById(R.id.activity_search_edittext);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        // The soft keyboard is shown first so the test can see the search hide it.
        imm.showSoftInput(et, 0);
        search(a, "快乐");
        assertFalse(shadowOf(imm).isSoftInputVisible());
        RecyclerView rv = a.findViewById(R.id.rv_search);
        // A single packet matches 快乐, and the list shows its title, size and file count, then the
        // end-of-list footer 没有更多了.
        assertTrue(AppDriver.waitUntil(5000, () -> AppDriver.texts(rv).equals("生日快乐\n47.0KB\n共3个文件\n没有更多了\n")));
        // While results are shown, the hot and history panel is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_search_list).getVisibility());
        AppDriver.tap(rv, rv.getChildAt(0), false);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SoundDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the tapped packet as a serializable extra named item.
        assertEquals("生日快乐", ((SoundPackageBean.ItemsBean) next.getSerializableExtra("item")).getTitle());
    }

    @Test
    public void resultsPageInUntilTheLastPage() {
        AppDriver.server();
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(a, "语");
        RecyclerView rv = a.findViewById(R.id.rv_search);
        // the server's pages hold 4: the fifth comes from the next page
        assertTrue(AppDriver.waitUntil(5000, () -> {
            // Scrolling on each poll brings the load-more footer into view so the next page is
            // requested; the wait ends only when the footer says there is no more.
            rv.scrollBy(0, 3000);
            return AppDriver.texts(rv).endsWith("没有更多了\n");
        }));
        // Four from the first page plus one from the second.
        assertEquals(5, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
    }

    @Test
    public void historyKeepsEachWordOnceAndIsClearedAfterAConfirm() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        Activity a = open(intent);
        // With nothing stored, the history panel starts hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_search_history).getVisibility());
        // A blank query shows no results and saves nothing.
        search(a, "   ");
        AppDriver.waitUntil(5000, () -> true);
        assertEquals(View.GONE, a.findViewById(R.id.rv_search).getVisibility());
        assertTrue(history().isEmpty());
        for (String word : new String[]{"晚安", "开黑", "晚安"}) {
            search(a, word);
            // Each search is awaited until its word is stored, so the next one starts only after
            // that.
            assertTrue(AppDriver.waitUntil(5000, () -> history().contains(word)));
        }
        AppDriver.waitUntil(5000, () -> true);
        // The repeated 晚安 is stored once, leaving two words.
        assertEquals("[晚安, 开黑]", history().toString());
        // The clear button empties the field and swaps the results back for the hot and history
        // panel.
        AppDriver.click(a.findViewById(R.id.activity_search_clean));
        assertEquals("", ((EditText) a.findViewById(R.id.activity_search_edittext)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_list).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_search).getVisibility());

        // the history shows as tags when the screen opens; a tag searches its word
        Activity b = open(intent);
        assertEquals("晚安\n开黑\n", AppDriver.texts(b.findViewById(R.id.fl_search_history)));
        ((android.view.ViewGroup) b.findViewById(R.id.fl_search_history)).getChildAt(1).performClick();
        // Tag 1 is 开黑, and tapping it ran that search, whose first result starts with 开黑语音.
        RecyclerView rv = b.findViewById(R.id.rv_search);
        assertTrue(AppDriver.waitUntil(5000, () -> AppDriver.texts(rv).startsWith("开黑语音")));
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            AppDriver.click(b.findViewById(R.id.iv_history_delete));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("是否清空历史搜索记录？", shadowOf(dialog).getMessage());
            AppDriver.click(dialog.getButton(button));
            // Cancelling keeps both words; confirming empties the table and then hides the history
            // panel.
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE ? 2 : 0, history().size());
        }
        assertEquals(View.GONE, b.findViewById(R.id.ll_search_history).getVisibility());
        // The cancel button finishes the screen.
        AppDriver.click(b.findViewById(R.id.activity_search_cancel));
        assertTrue(b.isFinishing());
    }
}
