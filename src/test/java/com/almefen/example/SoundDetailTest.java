/*
 * Robolectric tests cover the sound-packet detail screen. They open it from the home grid or with
 * a packet read from the server, play a tapped sound, and check that like and favourite need a
 * login and change counts, icons and events. They also cover sharing, sending a sound to another
 * app after a chosen delay, and setting it as a ringtone. The static helpers share one path: open
 * builds the activity, waits for its list and registers each row's file with ShadowMediaPlayer so
 * that playback can start. tap, file and playing then act on that list, with playing reading
 * MediaManager's static player by reflection. count reads live counters from the server, so
 * assertions can compare values before and after an action.
 */
package com.almefen.example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.event.CollectEvent;
import com.almefen.example.event.RefreshListEvent;
import com.almefen.example.http.ApiClient;
import com.almefen.example.http.ApiService;
import com.almefen.example.ui.activity.LoginActivity;
import com.almefen.example.ui.activity.SoundDetailActivity;
import com.almefen.example.utils.ZSPTool;
import com.almefen.example.utils.audio.MediaManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class SoundDetailTest {
    /**
     * An EventBus subscriber that records, in order of arrival, which of the two list events the
     * detail screen posts. It only records while it is registered.
     */
    public static class Events {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshListEvent e) {
            got.add("refresh");
        }

        @Subscribe
        public void on(CollectEvent e) {
            got.add("collect");
        }
    }

    /**
     * Reads the whole body at a URL into bytes. The checked IOException is rethrown as
     * UncheckedIOException, so the helper can be called inside lambdas and plain expressions.
     */
    static ByteString get(String url) {
        try {
            return Okio.buffer(Okio.source(new URL(url).openStream())).readByteString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A count the server holds for packet 1-4 (the first page of category 1). */
    static int count(String field, int packet) {
        // Packet numbers are 1-based positions in items, so packet 3 reads items[2]. The named
        // field must be an integer member of that item, such as viewCount.
        return new JsonParser().parse(get(AppConfig.BASE_URL + "yyb/api/voice/list?categoryId=1&pagenum=1").utf8()).getAsJsonObject()
                .getAsJsonObject("body").getAsJsonArray("items").get(packet - 1).getAsJsonObject().get(field).getAsInt();
    }

    /** The detail screen for this intent, its sounds listed and given to Robolectric's media player. */
    static Activity open(Intent intent) {
        // setup runs create, start and resume. The wait is for the list to have at least one row.
        Activity a = Robolectric.buildActivity(SoundDetailActivity.class, intent).setup().get();
        AppDriver.waitUntil(5000, () -> list(a).getChildCount() > 0);
        // Each row's file gets media info with a 1000 ms duration and no preparation delay, so a
        // player given that file can start and completes once 1000 ms have passed. Only rows laid
        // out at this point are registered.
        for (int i = 0; i < list(a).getChildCount(); i++) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file(a, i)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return a;
    }

    static Activity open(int packet) {
        // The server is started before the API call. Packet n is item n-1 of page 1 of category 1,
        // passed as the serializable "item" extra.
        AppDriver.server();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", ApiClient.getApiInterface().getSoundPackage(null, "1", 1).blockingFirst().getBody().getItems().get(packet - 1));
        return open(new Intent(RuntimeEnvironment.getApplication(), SoundDetailActivity.class).putExtras(bundle));
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.content_detail_recyclerView);
    }

    static String file(Activity a, int row) {
        // Reads the bean from the adapter rather than the view, so the file matches the data
        // source the activity gives the player.
        return ((SoundPacketDetailListBean) ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getItem(row)).getFile();
    }

    /** Taps the row, or the view with this id in it. */
    static View tap(Activity a, int row, int id) {
        // id 0 taps the row itself, and any other id is looked up inside the row. row is a child
        // index of the RecyclerView, not an adapter position. The row view is returned so the
        // caller can check its state.
        AppDriver.tap(list(a), id == 0 ? list(a).getChildAt(row) : list(a).getChildAt(row).findViewById(id), false);
        return list(a).getChildAt(row);
    }

    /** The sound MediaManager's player is playing, or null. */
    static DataSource playing() throws Exception {
        // MediaManager keeps its player in a private static field. A player counts as playing only
        // in the STARTED state, so a missing, paused, completed or stopped one yields null.
        Field f = MediaManager.class.getDeclaredField("mMediaPlayer");
        f.setAccessible(true);
        MediaPlayer p = (MediaPlayer) f.get(null);
        return p != null && shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED ? shadowOf(p).getDataSource() : null;
    }

    static void idle(long millis) {
        // Advances the main looper's clock, running any delayed posts that fall due, such as send
        // delays and media completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void detailFromHomeShowsThePacketAndPlaysATappedSound() throws Exception {
        // The detail is opened from the home grid, so it receives the intent the app itself
        // builds.
        Activity main = AppDriver.launchToMain().get();
        RecyclerView grid = main.findViewById(R.id.rv_voice);
        AppDriver.waitUntil(5000, () -> grid.getChildCount() > 0);
        // Counters are read before the tap: opening the detail must add one view, and playing a
        // sound must add one play.
        int views = count("viewCount", 1), plays = count("playCount", 1);
        AppDriver.tap(grid, grid.getChildAt(0), false);
        Activity a = open(shadowOf(main).getNextStartedActivity());
        assertEquals(views + 1, count("viewCount", 1));
        // The screen's texts in layout order: title, play count, like count, favourite label,
        // share label, then the numbered sound rows.
        assertEquals("早安问候\n" + plays + "\n" + count("likeCount", 1) + "\n收藏\n分享\n1  早上好\n2  起床啦\n3  新的一天\n",
                AppDriver.texts(a.findViewById(android.R.id.content)));
        View row = tap(a, 1, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_send).getVisibility());
        assertEquals(DataSource.toDataSource(file(a, 1)), playing());
        // The server's play count updates asynchronously, so it is polled.
        assertTrue(AppDriver.waitUntil(3000, () -> count("playCount", 1) == plays + 1));
        // 1100 ms passes the 1000 ms duration set in open, so playback completes and the row's
        // play indicator is hidden.
        idle(1100);
        assertNull(playing());
        assertEquals(View.GONE, list(a).getChildAt(1).findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void likeAndFavouriteNeedALoginThenMoveCountAndIconsAndTellTheListsAndShareHandsOnThePacket() throws Exception {
        AppDriver.launchToMain();
        // Packet 3 is opened with no user stored, so clicking like or favourite starts
        // LoginActivity and changes nothing.
        Activity a = open(3);
        TextView likes = a.findViewById(R.id.activity_content_detail_like_count_tv), fav = a.findViewById(R.id.activity_content_detail_fav_count_tv);
        ImageView like = a.findViewById(R.id.activity_content_detail_like_count_image), favIcon = a.findViewById(R.id.activity_content_detail_fav_count_image);
        int n = Integer.parseInt(likes.getText().toString());
        for (View v : new View[]{like, favIcon}) {
            AppDriver.click(v);
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // logged in as LoginActivity stores the user after /api/user/login
        ApiService api = ApiClient.getApiInterface();
        // key is the app token from MainApplication, and it reappears as user_key in the share
        // link.
        String key = MainApplication.getInstance().getToken(), mobile = "13800000451";
        api.getCode(key, mobile).blockingFirst();
        ZSPTool.saveObj(SpConfig.fileKey2, SpConfig.userInfo, api.login(key, mobile, AppDriver.smsCode(mobile)).blockingFirst().getBody());
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Each step clicks an icon, waits for its label and checks the drawable. Like raises the
        // count by one and then restores it, and favourite switches the label to 已收藏 and back.
        Object[][] steps = {{like, likes, "" + (n + 1), R.drawable.like_down}, {like, likes, "" + n, R.drawable.icon_like_default},
                {favIcon, fav, "已收藏", R.drawable.fav_down}, {favIcon, fav, "收藏", R.drawable.icon_fav_default}};
        for (Object[] s : steps) {
            AppDriver.click((View) s[0]);
            assertTrue(AppDriver.waitUntil(5000, () -> ((TextView) s[1]).getText().toString().equals(s[2])));
            assertEquals(s[3], shadowOf(((ImageView) s[0]).getDrawable()).getCreatedFromResId());
        }
        EventBus.getDefault().unregister(events);
        // Each of the four clicks posts a refresh, and the two favourite clicks also post a
        // collect after it: refresh, refresh, refresh then collect, refresh then collect.
        assertEquals("[refresh, refresh, refresh, collect, refresh, collect]", events.got.toString());
        AppDriver.click(a.findViewById(R.id.activity_content_detail_share_image));
        // Share starts an activity through the application context, and the actual send intent is
        // its EXTRA_INTENT. It carries the packet name and a link that includes the user key and
        // voice id 3.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = "https://share.voice.example/page/share?app_id=YOUR_APP_ID&user_key=" + key + "&voice_id=3";
        assertEquals("语音包", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("我正在使用 生日快乐 的语音包，可好玩了\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(AppConfig.BASE_URL + "img/packet/3.png", send.getStringExtra("imageUrl"));
    }

    @Test
    public void sendingOpensTheChosenAppAndPlaysAfterTheChosenDelay() throws Exception {
        // Registers a launcher activity for two package names so the app can resolve them. The
        // third target gets no registration and is treated as not installed.
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Main";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
        }
        Activity a = open(2);
        // Tapping the toggle on row 1 shows its send targets.
        tap(a, 1, R.id.iv_show_hind_layout);
        // WeChat with 4 s, QQ with 2 s, Douyin (not installed) with none
        int[][] sends = {{R.id.iv_weixin, R.id.dig_sent_to_btn_delay_4s, 4000}, {R.id.iv_qq, R.id.dig_sent_to_btn_delay_2s, 2000}, {R.id.iv_douyin, R.id.dig_sent_to_btn_delay_no, 0}};
        // The package expected to open at each step. It is null for the unresolvable target, which
        // shows an install toast instead.
        String[] opened = {"com.tencent.mm", "com.tencent.mobileqq", null};
        for (int i = 0; i < 3; i++) {
            tap(a, 1, sends[i][0]);
            // Each target opens the dialog fragment tagged UseDetailsDialog, whose buttons choose
            // the delay.
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("UseDetailsDialog");
            AppDriver.click(dialog.getDialog().findViewById(sends[i][1]));
            Intent launched = shadowOf(a).getNextStartedActivity();
            assertEquals(opened[i], launched == null ? null : launched.getComponent().getPackageName());
            if (launched == null) assertEquals("请先安装抖音", ShadowToast.getTextOfLatestToast());
            // With a delay, nothing plays 500 ms before the delay ends, and 500 ms more starts row
            // 1's sound. For the 4000 ms choice: silent at 3500 ms, playing at 4000 ms. With no
            // delay, the sound is playing after 500 ms.
            if (sends[i][2] > 0) {
                idle(sends[i][2] - 500);
                assertNull(playing());
            }
            idle(500);
            assertEquals(DataSource.toDataSource(file(a, 1)), playing());
            // Lets the 1000 ms sound finish before the next send.
            idle(1100);
        }
        // without Douyin the user stays: a row opened during the delay keeps the sound that was sent
        tap(a, 1, R.id.iv_douyin);
        AppDriver.click(((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("UseDetailsDialog"))
                .getDialog().findViewById(R.id.dig_sent_to_btn_delay_2s));
        // Row 0's targets are toggled during the 2 s delay. After 2000 ms, the sound that plays is
        // still row 1's.
        tap(a, 0, R.id.iv_show_hind_layout);
        idle(2000);
        assertEquals(DataSource.toDataSource(file(a, 1)), playing());
    }

    @Test
    public void ringtoneAsksForWriteSettingsThenSetsTheChosenKinds() throws Exception {
        Activity a = open(1);
        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        // WRITE_SETTINGS is denied through AppOps first, so choosing a ringtone opens the system
        // screen for managing write settings for this package.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ERRORED);
        tap(a, 2, R.id.iv_show_hind_layout);
        tap(a, 2, R.id.iv_ring);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + a.getPackageName(), asked.getDataString());
        // A cancelled result while the op is still denied gives the refusal toast. After the op is
        // allowed, a second result shows the ringtone dialog.
        shadowOf(a).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals("您拒绝了权限，将无法使用设置铃声功能", ShadowToast.getTextOfLatestToast());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
        Dialog ring = ShadowDialog.getLatestDialog();
        assertTrue(ring.isShowing());
        // call is chosen at first: with it off nothing is chosen
        ring.findViewById(R.id.ll_laidian).performClick();
        // With no kind chosen, confirming shows a toast asking the user to choose a type.
        ring.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择需要设置的类型", ShadowToast.getTextOfLatestToast());
        // Choosing notification and alarm, then confirming, closes the dialog. Both are set to one
        // URI, and the call ringtone stays unset.
        ring.findViewById(R.id.ll_ems).performClick();
        ring.findViewById(R.id.ll_clock).performClick();
        ring.findViewById(R.id.tv_sure).performClick();
        assertFalse(ring.isShowing());
        assertTrue(AppDriver.waitUntil(5000, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        ContentResolver resolver = a.getContentResolver();
        String set = Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND);
        assertEquals(set, Settings.System.getString(resolver, Settings.System.ALARM_ALERT));
        assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
        // The content at that URI must equal, byte for byte, the sound file downloaded from the
        // server.
        assertEquals(get(file(a, 2)), Okio.buffer(Okio.source(resolver.openInputStream(Uri.parse(set)))).readByteString());
    }
}
