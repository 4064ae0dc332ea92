/*
 * Drives the recorder tab of MainActivity: a press-and-hold on the record button writes one clip
 * to the app's external music folder, and the effect tiles, send buttons and save dialog then act
 * on that clip. Playback is checked in the text file named by the FMOD_LOG environment variable,
 * where the tests look for lines made of "FMOD play", the clip path and the effect settings.
 * Toasts, dialogs and posted work are observed by idling Robolectric's main looper, and saved
 * records are read back with DBFlow queries. The last test round-trips through MyRecordActivity to
 * pick a record.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almefen.example.db.SoundRecordTable;
import com.almefen.example.ui.activity.MyRecordActivity;
import com.almefen.example.ui.fragment.RecorderFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RecorderTest {
    static View recorder(ActivityController<? extends Activity> main) {
        ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Index 1 is the 录音 tab in both tab lists shown in MainTabsTest; the fragment is then
        // found through the tab layout's activity context.
        return fragment(main.get().findViewById(R.id.tab_layout)).getView();
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are both 0 and no meta state is set.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static String record(View page, long millis) throws Exception {
        View button = page.findViewById(R.id.iv_recorder);
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        // Pressing dims the button to alpha 0.3 and releasing restores 1, and the tests read these
        // values as the sign that recording is on or off.
        assertEquals(0.3f, button.getAlpha(), 0);
        // Real time passes while the button is held, and the clip length shown later follows from
        // it, e.g. 2200 ms reads 00:02.
        Thread.sleep(millis);
        touch(button, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1f, button.getAlpha(), 0);
        File[] clips = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC).listFiles();
        // Exactly one clip is expected, so the folder must be empty before the call; the single
        // file is the new recording.
        assertEquals(1, clips.length);
        return clips[0].getAbsolutePath();
    }

    static String fmodLog() {
        try {
            // The whole log is read on every call, so repeated polls see lines appended since the
            // last read.
            return new String(Files.readAllBytes(Paths.get(System.getenv("FMOD_LOG"))), "UTF-8");
        } catch (java.io.IOException e) {
            // A log that cannot be read yet counts as empty, letting waitUntil keep polling
            // instead of failing.
            return "";
        }
    }

    static void click(View page, int id) {
        AppDriver.click(page.findViewById(id));
    }

    static RecorderFragment fragment(View page) {
        // Searches the activity that owns the page's views and returns the first RecorderFragment
        // found, or null.
        for (Fragment f : ((FragmentActivity) page.getContext()).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecorderFragment) return (RecorderFragment) f;
        }
        return null;
    }

    static void toasts(String text, Runnable action) {
        // Exactly one new toast must appear between the count taken before the action and the one
        // taken after idling, and it must be the latest, with the given text.
        int n = ShadowToast.shownToastCount();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n + 1, ShadowToast.shownToastCount());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static View dialog(View page, String tag) {
        // Showing a DialogFragment commits its transaction later, so idling first lets the tag
        // lookup find it in the fragment's child manager.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) fragment(page).getChildFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void recordAndPlayWithEachEffect() throws Exception {
        View page = recorder(AppDriver.launchToMain());
        String clip = record(page, 2200);
        // 2200 ms held reads 00:02, and 75 s reads 01:15 further down: minutes and seconds, each
        // padded to two digits.
        assertEquals("00:02", ((TextView) page.findViewById(R.id.tv_voice_file)).getText().toString());
        // These run in parallel with tiles and marks: entry i is the settings text expected after
        // the clip path, and the first ends in a newline so the plain effect only matches a line
        // with nothing after the frequency.
        String[] effects = {"frequency=44100\n", "frequency=44100 pitchshift(2.5,0)", "frequency=44100 pitchshift(0.8,0)",
                "frequency=44100 tremolo(5,0)", "frequency=70560 flange(50,1)", "frequency=44100 echo(300,20)"};
        int[] tiles = {R.id.rl_yuansheng, R.id.rl_luoli, R.id.rl_dashu, R.id.rl_jingsong, R.id.rl_gaoguai, R.id.rl_kongling};
        int[] marks = {R.id.iv_yuansheng_selected, R.id.iv_luoli_selected, R.id.iv_dashu_selected,
                R.id.iv_jingsong_selected, R.id.iv_gaoguai_selected, R.id.iv_kongling_selected};
        for (int i = 0; i < 6; i++) {
            String line = "FMOD play " + clip + " " + effects[i];
            click(page, tiles[i]);
            assertTrue(page.findViewById(marks[i]).isSelected());
            // While an effect plays, no tile accepts clicks, and the last tile becoming clickable
            // again marks the end of playback.
            for (int t : tiles) assertFalse(page.findViewById(t).isClickable());
            assertTrue(AppDriver.waitUntil(3000, () -> page.findViewById(tiles[5]).isClickable()));
            // The selection mark clears once playback ends.
            assertFalse(page.findViewById(marks[i]).isSelected());
            // The expected line is also the failure message, so a missing effect is named in the
            // report.
            assertTrue(line, AppDriver.waitUntil(3000, () -> fmodLog().contains(line)));
        }
    }

    @Test
    public void withoutAClipEachActionSaysRecordFirstAndACancelledRecordingKeepsNone() throws Exception {
        View page = recorder(AppDriver.launchToMain());
        View button = page.findViewById(R.id.iv_recorder);
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        // Moving above the button (y = -50) cancels the pending recording and restores alpha 1;
        // moving back onto it dims it to 0.3 again.
        touch(button, MotionEvent.ACTION_MOVE, 1, -50);
        assertEquals(1f, button.getAlpha(), 0);
        touch(button, MotionEvent.ACTION_MOVE, 1, 1);
        assertEquals(0.3f, button.getAlpha(), 0);
        touch(button, MotionEvent.ACTION_MOVE, 1, -50);
        // Releasing while outside the button keeps no clip, so the music folder stays empty.
        touch(button, MotionEvent.ACTION_UP, 1, -50);
        assertEquals(0, RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC).list().length);
        // Play, an effect tile, a send button and save each answer with 请先录音, one toast per tap.
        for (int id : new int[]{R.id.iv_play_voice, R.id.rl_kongling, R.id.iv_douyin, R.id.tv_save}) {
            toasts("请先录音", () -> click(page, id));
        }
    }

    @Test
    public void sendOpensTheAppThenPlaysTheChosenEffectAfterTheDelay() throws Exception {
        View page = recorder(AppDriver.launchToMain());
        String line = "FMOD play " + record(page, 1200) + " frequency=44100 pitchshift(2.5,0)";
        click(page, R.id.rl_luoli);
        assertTrue(AppDriver.waitUntil(3000, () -> fmodLog().contains(line)));
        // A launcher entry for the target package is registered with the shadow package manager so
        // the send button has an app to open.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, info);
        click(page, R.id.iv_weixin);
        // The 6 s option opens the app once the looper idles and holds the chosen effect's
        // playback back.
        dialog(page, "UseDetailsDialog").findViewById(R.id.dig_sent_to_btn_delay_6s).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        // another effect tried during the delay does not change the one that was sent
        click(page, R.id.rl_dashu);
        assertTrue(AppDriver.waitUntil(3000, () -> page.findViewById(R.id.rl_dashu).isClickable()));
        // split with limit -1 gives one more piece than there are occurrences, e.g. two earlier
        // plays give 3; only the difference between counts matters.
        int played = fmodLog().split(Pattern.quote(line), -1).length;
        // Idling advances the looper clock: at 5900 ms the delayed play has not run, and 200 ms
        // later, past 6 s, it has run once, still with the effect chosen before the send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(played, fmodLog().split(Pattern.quote(line), -1).length);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(played + 1, fmodLog().split(Pattern.quote(line), -1).length);
    }

    @Test
    public void saveRenamesTheClipAndAddsARecordThenHistoryPicksOne() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.launchToMain();
        View page = recorder(main);
        String clip = record(page, 1200);
        click(page, R.id.tv_save);
        View dialog = dialog(page, "SaveSoundDialog");
        EditText name = dialog.findViewById(R.id.dig_edit_filename);
        // The dialog is prefilled with the clip's file name without .mp3.
        assertEquals(new File(clip).getName().replace(".mp3", ""), name.getText().toString());
        name.setText("  ");
        // A name of only spaces is refused with 请输入文件名.
        toasts("请输入文件名", () -> dialog.findViewById(R.id.dig_saveBtn).performClick());
        name.setText("我的录音");
        toasts("已保存", () -> dialog.findViewById(R.id.dig_saveBtn).performClick());
        File saved = new File(new File(clip).getParentFile(), "我的录音.mp3");
        // Saving renames the clip within its folder, so the original path no longer exists.
        assertTrue(saved.exists() && !new File(clip).exists());
        SoundRecordTable row = SQLite.select().from(SoundRecordTable.class).queryList().get(0);
        // A 1200 ms clip is stored with time 1.
        assertEquals(saved.getAbsolutePath() + " 我的录音 1", row.path + " " + row.name + " " + row.time);
        // After a save the button reads 重命名, and a second save renames the same record.
        assertEquals("重命名", ((TextView) page.findViewById(R.id.tv_save)).getText().toString());
        click(page, R.id.tv_save);
        View again = dialog(page, "SaveSoundDialog");
        ((EditText) again.findViewById(R.id.dig_edit_filename)).setText("新名字");
        toasts("已保存", () -> again.findViewById(R.id.dig_saveBtn).performClick());
        saved = new File(saved.getParentFile(), "新名字.mp3");
        List<SoundRecordTable> rows = SQLite.select().from(SoundRecordTable.class).queryList();
        // Still one row: the rename updated the existing record instead of adding another.
        assertEquals(1, rows.size());
        assertEquals(saved.getAbsolutePath() + " 新名字 1", rows.get(0).path + " " + rows.get(0).name + " " + rows.get(0).time);

        SoundRecordTable other = new SoundRecordTable();
        // Points at the first clip path, which no longer exists after the renames; the time of 75
        // s shows as 01:15 once picked.
        other.path = clip;
        other.name = "other";
        other.time = 75;
        other.save();
        click(page, R.id.tv_history);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<MyRecordActivity> records = Robolectric.buildActivity(MyRecordActivity.class, open).setup();
        // Row 1 is this second record, following the insertion order that MyRecordTest shows.
        MyRecordTest.tap(records.get().findViewById(R.id.activity_recode_list_mine_listview), 1, R.id.tv_name);
        assertTrue(records.get().isFinishing());
        // The two activities are built separately, so the picked result is handed back to
        // MainActivity by hand, with the same intent it started.
        shadowOf(main.get()).receiveResult(open, shadowOf(records.get()).getResultCode(), shadowOf(records.get()).getResultIntent());
        assertEquals("01:15", ((TextView) page.findViewById(R.id.tv_voice_file)).getText().toString());
        // that record's file was renamed away: sending it at once reports the missing file, nothing plays
        click(page, R.id.iv_qq);
        dialog(page, "UseDetailsDialog").findViewById(R.id.dig_sent_to_btn_delay_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fmodLog().contains(clip));
    }
}
