/*
 * Seeds three recordings, each as a file in the app's external music folder and a SoundRecordTable
 * row, then drives MyRecordActivity through expanding a row, renaming, deleting and picking one.
 * Each step is checked on disk, in the database through DBFlow queries and in the RecyclerView's
 * text. Row taps go through the tap helper so they hit the laid-out child at an adapter position,
 * and dialog buttons are found by their exact label.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almefen.example.db.SoundRecordTable;
import com.almefen.example.db.SoundRecordTable_Table;
import com.almefen.example.ui.activity.MyRecordActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MyRecordTest {
    /** Taps the given view of the row at position, as a finger would. */
    static void tap(View list, int position, int id) {
        RecyclerView rv = (RecyclerView) list;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen or this line throws.
        AppDriver.tap(rv, rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id), false);
    }

    static View button(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, so
        // the list is narrowed to exact matches; every match is cast to TextView.
        found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
        // Throws if no view carries exactly this text; otherwise the first exact match wins.
        return found.get(0);
    }

    @Test
    public void listsExpandsRenamesDeletesAndReturnsTheTappedId() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        long[] ids = new long[3];
        for (int i = 0; i < 3; i++) {
            // Gives the names a, b and c for i = 0, 1 and 2.
            String name = "abc".substring(i, i + 1);
            SoundRecordTable row = new SoundRecordTable();
            row.path = new File(dir, name + ".mp3").getAbsolutePath();
            // An empty file is created so the rename below can be checked on disk.
            new File(row.path).createNewFile();
            row.name = name;
            row.save();
            // The id is read after save, once the database has assigned it, and is used below to
            // find each row again.
            ids[i] = row.id;
        }
        Activity activity = Robolectric.buildActivity(MyRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRecordActivity.class)).setup().get();
        View list = activity.findViewById(R.id.activity_recode_list_mine_listview);
        // Rows are numbered from 1 in insertion order and shown with the .mp3 suffix; startsWith
        // leaves room for any text after the three rows.
        assertTrue(AppDriver.texts(list).startsWith("1.a.mp3\n2.b.mp3\n3.c.mp3\n"));

        View hidden = ((RecyclerView) list).getChildAt(0).findViewById(R.id.layout_audio_listview_item_hind);
        assertEquals(View.GONE, hidden.getVisibility());
        tap(list, 0, R.id.iv_show_hind_layout);
        assertTrue(AppDriver.waitUntil(1000, () -> ((RecyclerView) list).getChildAt(0).findViewById(R.id.layout_audio_listview_item_hind).isShown()));

        tap(list, 0, R.id.audio_list_item_rename_btn);
        // The rename dialog is a DialogFragment tagged SaveSoundDialog on the activity's fragment
        // manager, and its window's decor view holds the fields.
        View dialog = ((DialogFragment) ((MyRecordActivity) activity).getSupportFragmentManager().findFragmentByTag("SaveSoundDialog")).getDialog().getWindow().getDecorView();
        EditText name = dialog.findViewById(R.id.dig_edit_filename);
        // The field is prefilled with the current name, without the .mp3 suffix.
        assertEquals("a", name.getText().toString());
        name.setText("d");
        dialog.findViewById(R.id.dig_saveBtn).performClick();
        // Idling lets the save's posted work finish before the file and the database are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(dir, "d.mp3").exists() && !new File(dir, "a.mp3").exists());
        SoundRecordTable renamed = SQLite.select().from(SoundRecordTable.class).where(SoundRecordTable_Table.id.eq(ids[0])).querySingle();
        // Path and name are joined so one assertion covers both: the row keeps its id but now
        // points at d.mp3 and is named d.
        assertEquals(new File(dir, "d.mp3").getAbsolutePath() + " d", renamed.path + " " + renamed.name);
        assertTrue(AppDriver.waitUntil(1000, () -> AppDriver.texts(list).startsWith("1.d.mp3\n")));

        tap(list, 1, R.id.iv_show_hind_layout);
        assertTrue(AppDriver.waitUntil(1000, () -> ((RecyclerView) list).getChildAt(1).findViewById(R.id.audio_list_item_delete_btn).isShown()));
        // 取消 runs first and 确定 second; the count of 2 after the loop shows the cancel deleted
        // nothing and the confirm removed exactly one row.
        for (String choice : new String[]{"取消", "确定"}) {
            tap(list, 1, R.id.audio_list_item_delete_btn);
            // The confirm dialog is the latest one shown, and its button is found by label.
            button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(SQLite.select().from(SoundRecordTable.class).where(SoundRecordTable_Table.id.eq(ids[1])).querySingle());
        assertEquals(2, SQLite.select().from(SoundRecordTable.class).queryList().size());
        assertTrue(AppDriver.waitUntil(1000, () -> ((RecyclerView) list).getChildCount() == 2 && !AppDriver.texts(list).contains("b.mp3")));

        // After the delete, position 1 holds c, so tapping its name finishes the screen with
        // ids[2] in the result.
        tap(list, 1, R.id.tv_name);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(ids[2], shadowOf(activity).getResultIntent().getLongExtra("id", 0));

        // Built with no intent, the screen closes from its back button with RESULT_CANCELED and no
        // result data.
        Activity again = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        again.findViewById(R.id.ivbtn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getResultIntent());
    }
}
