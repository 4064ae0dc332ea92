/*
 * Records a voice clip, plays it with one of six effects, shares it after an optional delay, and
 * saves or renames it as a SoundRecordTable row. The recorder's finish callback stores the clip's
 * path and length in seconds, and every action first checks that path and shows a toast when it is
 * empty. Clicks reach onViewClicked, which sets the effect index type or the share target
 * intent_type before calling playVoice or switchDelayedDialog. Picking a clip in MyRecordActivity
 * loads its path and length back through onActivityResult.
 */
package com.almefen.example.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.almefen.example.R;
import com.almefen.example.base.BaseFragment;
import com.almefen.example.db.SoundRecordTable;
import com.almefen.example.db.SoundRecordTable_Table;
import com.almefen.example.ui.activity.MyRecordActivity;
import com.almefen.example.ui.dialog.SaveSoundDialog;
import com.almefen.example.ui.dialog.UseDetailsDialog;
import com.almefen.example.utils.ChangeUtils;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZFileTool;
import com.almefen.example.utils.ZLog;
import com.almefen.example.utils.ZTimeTool;
import com.almefen.example.utils.ZToast;
import com.almefen.example.utils.audio.AudioRecorderButton;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

import org.fmod.FMOD;

/**
 * View fields are package-private so RecorderFragment_ViewBinding, in the same package, can assign
 * and clear them.
 */
public class RecorderFragment extends BaseFragment {
    TextView tvHistory;
    TextView tvSave;
    TextView tvVoiceFile;
    ImageView ivPlayVoice;
    ImageView ivWeixin;
    ImageView ivQq;
    ImageView ivDouyin;
    ImageView ivYuansheng;
    ImageView ivYuanshengSelected;
    RelativeLayout rlYuansheng;
    ImageView ivLuoli;
    ImageView ivLuoliSelected;
    RelativeLayout rlLuoli;
    ImageView ivDashu;
    ImageView ivDashuSelected;
    RelativeLayout rlDashu;
    ImageView ivJingsong;
    ImageView ivJingsongSelected;
    RelativeLayout rlJingsong;
    ImageView ivGaoguai;
    ImageView ivGaoguaiSelected;
    RelativeLayout rlGaoguai;
    ImageView ivKongling;
    ImageView ivKonglingSelected;
    RelativeLayout rlKongling;
    AudioRecorderButton ivRecorder;
    TextView tvRecorder;
    LinearLayout llRecorder;
    /**
     * Length of the current clip in whole seconds. formatSeconds shows it, limit(time) in
     * playVoice uses it as the timer count, and saving stores it in the row.
     */
    private long time;
    /**
     * Milliseconds to wait between opening the share target and playing the clip. It is a field,
     * so it keeps its value from one dialog to the next.
     */
    private int delay;
    /**
     * Share target set in onViewClicked: 0, 1 or 2 picks gotoWeixin, gotoQQ or gotoDouyin.
     */
    private int intent_type;
    /**
     * Effect index 0 to 5. It is passed to ChangeUtils.change and picks which selected-marker view
     * is highlighted.
     */
    private int type;
    /**
     * Absolute path of the current clip. Null or empty means there is nothing to play, share or
     * save yet.
     */
    String path;
    /**
     * True from the timer's onStart until its onComplete, so a click during playback returns
     * without starting a second playback.
     */
    private boolean palying;

    /**
     * Creates the fragment without arguments, so its clip state starts empty until a clip is
     * recorded or loaded.
     */
    public static BaseFragment newInstance() {
        return new RecorderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recorder;
    }

    @Override
    protected void initView(View view) {
        ivRecorder.setAlpha(1f);
        // onFinish posts its view updates with runOnUiThread, so they run on the main thread
        // whichever thread calls it.
        ivRecorder.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(long seconds, String filePath) {
                ivRecorder.setAlpha(1f);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            path = filePath;
                            ZLog.e(path);
                            // The cast keeps whole seconds as an int before the value widens back
                            // to long.
                            time = (int) seconds;
                            tvVoiceFile.setText(ZTimeTool.formatSeconds(time));

                            ivPlayVoice.setVisibility(View.VISIBLE);
                            // A fresh recording is unsaved, so the marker resets to 0 and the
                            // button offers saving again.
                            type_sound = 0;
                            tvSave.setText("保存");
                        } catch (Exception e) {
                            ZToast.showToast("录音时请勿左右滑动，以免录音失败");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onState(int state) {
                // State 2 dims the button to 30% opacity, states 1 and 3 restore it, and any other
                // state leaves it as it is.
                switch (state) {
                    case 1:
                        ivRecorder.setAlpha(1f);
                        break;
                    case 2:
                        ivRecorder.setAlpha(0.3f);
                        break;
                    case 3:
                        ivRecorder.setAlpha(1f);
                        break;
                }

            }
        });
        // Initializes FMOD with the host activity each time the view is set up.
        FMOD.init(mActivity);
    }

    /**
     * Called by the bindings for each clickable view. Ids without a case here, such as
     * iv_recorder's, do nothing. iv_play_voice plays the clip with effect 0, the same effect as
     * the first row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_history:
                // Request code 1111 is matched in onActivityResult to load the chosen clip.
                startActivityForResult(new Intent(mActivity, MyRecordActivity.class), 1111);
                break;
            case R.id.tv_save:
                saveSoundDialog();
                break;
            case R.id.iv_play_voice:
                type = 0;
                playVoice();
                break;
            case R.id.iv_weixin:
                intent_type = 0;
                switchDelayedDialog();
                break;
            case R.id.iv_qq:
                intent_type = 1;
                switchDelayedDialog();
                break;
            case R.id.iv_douyin:
                intent_type = 2;
                switchDelayedDialog();
                break;
            case R.id.rl_yuansheng:
                type = 0;
                playVoice();
                break;
            case R.id.rl_luoli:
                type = 1;
                playVoice();
                break;
            case R.id.rl_dashu:
                type = 2;
                playVoice();
                break;
            case R.id.rl_jingsong:
                type = 3;
                playVoice();
                break;
            case R.id.rl_gaoguai:
                type = 4;
                playVoice();
                break;
            case R.id.rl_kongling:
                type = 5;
                playVoice();
                break;
        }
    }

    /**
     * Starts the effect on a new thread and, in parallel, a one-per-second timer that only drives
     * the UI lock. The timer neither waits for the audio nor stops it.
     */
    private void playVoice() {
        // Both checks come before the timer, so nothing locks when there is no clip or one is
        // already playing.
        if (TextUtils.isEmpty(path)) {
            ZToast.showToast("请先录音");
            return;
        }
        if (palying) {
            return;
        }
        // interval(0, 1, SECONDS) emits 0, 1, 2 and so on, starting at once, and limit(time)
        // completes on the time-th item. With time 5, items 0 to 4 arrive at 0 to 4 s and the rows
        // unlock at about 4 s. observeOn moves onNext and onComplete to the main thread.
        Flowable.interval(0, 1, TimeUnit.SECONDS).distinct().limit(time).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSubscriber<Long>() {
            @Override
            protected void onStart() {
                // onStart runs on subscription, before the first item, so palying is already set
                // when this click returns and the effect rows cannot be pressed mid-playback.
                super.onStart();
                palying = true;
                rlDashu.setClickable(false);
                rlJingsong.setClickable(false);
                rlLuoli.setClickable(false);
                rlYuansheng.setClickable(false);
                rlGaoguai.setClickable(false);
                rlKongling.setClickable(false);
                ivPlayVoice.setImageResource(R.drawable.suspend);
                switch (type) {
                    case 0:
                        ivYuanshengSelected.setSelected(true);
                        break;
                    case 1:
                        ivLuoliSelected.setSelected(true);
                        break;
                    case 2:
                        ivDashuSelected.setSelected(true);
                        break;
                    case 3:
                        ivJingsongSelected.setSelected(true);
                        break;
                    case 4:
                        ivGaoguaiSelected.setSelected(true);
                        break;
                    case 5:
                        ivKonglingSelected.setSelected(true);
                        break;
                }
            }

            @Override
            public void onNext(Long aLong) {
                ZLog.e(aLong);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {
                // type is read again here, so the marker that is cleared is the one for type's
                // value at completion.
                try {
                    ivPlayVoice.setImageResource(R.drawable.play);
                    rlDashu.setClickable(true);
                    rlJingsong.setClickable(true);
                    rlLuoli.setClickable(true);
                    rlYuansheng.setClickable(true);
                    rlGaoguai.setClickable(true);
                    rlKongling.setClickable(true);
                    palying = false;
                    switch (type) {
                        case 0:
                            ivYuanshengSelected.setSelected(false);
                            break;
                        case 1:
                            ivLuoliSelected.setSelected(false);
                            break;
                        case 2:
                            ivDashuSelected.setSelected(false);
                            break;
                        case 3:
                            ivJingsongSelected.setSelected(false);
                            break;
                        case 4:
                            ivGaoguaiSelected.setSelected(false);
                            break;
                        case 5:
                            ivKonglingSelected.setSelected(false);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // ChangeUtils.change runs on a new thread, off the main thread. It reads path and type
        // when the thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZLog.e("playing");
                ChangeUtils.change(path, type);
            }
        }).start();
    }

    /**
     * Asks for a delay, opens the chosen share target, then plays the clip with the current effect
     * once the delay has passed. Unlike playVoice, it sets no lock and leaves palying unchanged.
     */
    private void switchDelayedDialog() {
        if (TextUtils.isEmpty(path)) {
            ZToast.showToast("请先录音");
            return;
        }
        UseDetailsDialog dialog = UseDetailsDialog.newInstance();
        dialog.show(this);
        // The dialog's choices 0 to 5 map to a delay of 2000 ms each, so 3 gives 6000 ms. Any other
        // value keeps the previous delay.
        dialog.addITypeListener(delayChoice -> {
            switch (delayChoice) {
                case 0:
                    delay = 0;
                    break;
                case 1:
                    delay = 1000 * 2;
                    break;
                case 2:
                    delay = 1000 * 4;
                    break;
                case 3:
                    delay = 1000 * 6;
                    break;
                case 4:
                    delay = 1000 * 8;
                    break;
                case 5:
                    delay = 1000 * 10;
                    break;
            }

            // intent_type was set by the click that opened this dialog. A value other than 0 to 2
            // opens nothing but still schedules playback.
            switch (intent_type) {
                case 0:
                    ZActivityTool.gotoWeixin(mActivity);
                    break;
                case 1:
                    ZActivityTool.gotoQQ(mActivity);
                    break;
                case 2:
                    ZActivityTool.gotoDouyin(mActivity);
                    break;
            }
            // The clip and its effect are taken now, as either may change during the delay.
            String clip = path;
            int effect = type;
            // new Handler() uses the looper of the thread running this listener, and
            // ChangeUtils.change runs on that thread. With choice 2 it starts 4000 ms after the
            // target is opened.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChangeUtils.change(clip, effect);
                }
            }, delay);
        });

    }

    /**
     * 0 after a new recording, 1 once the clip is saved or loaded from history. tvSave's text
     * changes along with it.
     */
    private int type_sound;

    private void saveSoundDialog() {
        if (TextUtils.isEmpty(path)) {
            ZToast.showToast("请先录音");
            return;
        }
        // The suggested name is path with the music directory prefix and every ".mp3" removed, so
        // a file clip1.mp3 in that directory suggests clip1.
        SaveSoundDialog dialog = SaveSoundDialog.newInstance(path.replace(mActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/", "").replace(".mp3", ""));
        dialog.show(this);
        dialog.addIStringListener(name -> {
            // path and the database row are updated only if the rename succeeds. On failure the
            // old path stays. A clip already saved keeps its row, which takes the new path.
            if (ZFileTool.renameFile(path, mActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + name + ".mp3")) {
                // The row is looked up by the old path, so this query must run before path is
                // reassigned. Otherwise an existing row would be missed and a second row created
                // for the same clip.
                SoundRecordTable record = SQLite.select()
                        .from(SoundRecordTable.class)
                        .where(SoundRecordTable_Table.path.eq(path))
                        .querySingle();
                path = mActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + name + ".mp3";
                if (record == null) {
                    record = new SoundRecordTable();
                }
                record.path = path;
                record.name = name;
                record.time = time;
                // On a row that was fetched, save() updates it. On a new object it inserts one.
                record.save();
                type_sound = 1;
                tvSave.setText("重命名");
                ZToast.showToast("已保存");
            } else {
                ZToast.showToast("保存失败");
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            long id = data.getLongExtra("id", 0);
            SoundRecordTable recordTable = SQLite.select()
                    .from(SoundRecordTable.class)
                    .where(SoundRecordTable_Table.id.eq(id))
                    .querySingle();
            if (recordTable != null) {
                // A loaded clip is treated as saved, so the button offers renaming instead of
                // saving.
                path = recordTable.path;
                time = recordTable.time;
                tvVoiceFile.setText(ZTimeTool.formatSeconds(time));
                type_sound = 1;
                tvSave.setText("重命名");
            }
        }
    }

}
