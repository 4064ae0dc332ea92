/*
 * Shows one sound package: its header (cover, title, play and like counts), a list of its clips,
 * like and favorite toggles, sharing, and clip actions. Like, favorite, view and play actions go
 * to the presenter through voiceAction, and the presenter's callback uses the action_type field to
 * decide what to update, so that field links each request to its result. A clip row can start
 * playback, open a delay picker that launches another app and then plays the clip, or start the
 * ringtone flow. The ringtone flow goes through the write-settings permission, a type-selection
 * dialog, then a download. The position field, set by row-child taps, tells the delayed playback
 * and the download which clip to use.
 */
package com.almefen.example.ui.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mob.MobSDK;
import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.event.CollectEvent;
import com.almefen.example.event.RefreshListEvent;
import com.almefen.example.gdt.GDTBanner2;
import com.almefen.example.http.ProgressResponseBody;
import com.almefen.example.mvp.contract.SoundDetailContract;
import com.almefen.example.mvp.model.SoundDetailModel;
import com.almefen.example.mvp.presenter.SoundDetailPresenter;
import com.almefen.example.ui.adapter.SoundDetailListAdapter;
import com.almefen.example.ui.dialog.UseDetailsDialog;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZFileTool;
import com.almefen.example.utils.ZLog;
import com.almefen.example.utils.ZToast;
import com.almefen.example.utils.ZUiUtils;
import com.almefen.example.utils.audio.MediaManager;
import com.almefen.example.utils.widget.CircleImageView;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SoundDetailActivity extends BaseActivity<SoundDetailPresenter, SoundDetailModel>
        implements SoundDetailContract.View, View.OnClickListener {
    View actTitleBar;
    CircleImageView activityContentDetailImage;
    TextView activityContentDetailVoiceNameTv;
    TextView activityContentDetailPlayCountTv;
    ImageView activityContentDetailPlayCountImage;
    TextView activityContentDetailLikeCountTv;
    ImageView activityContentDetailLikeCountImage;
    TextView activityContentDetailFavCountTv;
    ImageView activityContentDetailFavCountImage;
    TextView activityContentDetailVoiceCreatorTv;
    ImageView activityContentDetailShareImage;
    TextView activityContentDetailVoiceCreatorTv0;
    TextView activityContentDetailUploadTimeTv;
    TextView activityContentDetailVoiceIntroTv;
    TextView activityContentDetailShareTxt;
    RecyclerView contentDetailRecyclerView;
    ViewGroup bannerContainer;
    View grayCover;
    ImageView infoBg;
    ImageView ivBack;
    RelativeLayout llHeader;
    RelativeLayout rlHead;
    RelativeLayout rlNavBar;
    /**
     * Action code sent with each voiceAction request and read again by the voiceAction callback:
     * 10 on open, 11 on clip play, 3 or 4 for like, 5 or 6 for favorite.
     */
    private int action_type = 10;
    private SoundPackageBean.ItemsBean mItemsBean;
    SoundDetailListAdapter mAdapter;
    private boolean dianzan;
    private boolean isCollect;
    private File tmpFile;
    AlertDialog dialog;
    /**
     * Row index from the last child-view tap, read by switchDelayedDialog and by the ringtone
     * download on confirm; a plain row click does not change it.
     */
    int position;
    private InputStream srcInputStream;
    /**
     * Playback delay in milliseconds picked in UseDetailsDialog; a type outside 0..5 leaves the
     * previous value in place.
     */
    private int delay;
    /**
     * Selects the app launched by switchDelayedDialog: 0, 1 or 2, set by the matching row icon
     * before the dialog opens.
     */
    private int intent_type;
    /**
     * Matches the settings screen result in onActivityResult to the request made in
     * requestWriteSettings.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 1209;
    private boolean isCancel;
    ImageView iv_ems_select;
    ImageView iv_laidian_select;
    ImageView iv_clock_select;
    /**
     * Ringtone target flags toggled in the selection dialog; call starts selected, so confirming
     * at once sets only the call ringtone.
     */
    boolean select_call = true;
    boolean select_ems;
    boolean select_clock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_detail;
    }

    /**
     * Gives the presenter this activity as its view and a fresh model; the presenter must be ready
     * before initView sends requests.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, new SoundDetailModel());
    }


    /**
     * Reads the package from the Intent, reports the view, sets the like and favorite state from
     * the bean, asks for the clip list, fills the header and shows the banner.
     */
    @Override
    protected void initView() {
        getIntentData();
        // Sends action 10 with an empty clip id; the callback only refreshes the icons for this
        // code.
        mPresenter.voiceAction(mItemsBean.getId(), action_type, "");
        // Any nonzero flag counts as set, so both 1 and 2 give true; the icons and favorite label
        // are drawn from these booleans here and again after each callback.
        dianzan = mItemsBean.getIsLike() == 0 ? false : true;
        isCollect = mItemsBean.getIsFollow() == 0 ? false : true;
        activityContentDetailLikeCountImage.setImageResource(dianzan ? R.drawable.like_down : R.drawable.icon_like_default);
        activityContentDetailFavCountImage.setImageResource(isCollect ? R.drawable.fav_down : R.drawable.icon_fav_default);
        activityContentDetailFavCountTv.setText(isCollect ? "已收藏" : "收藏");

        mPresenter.getSoundDetailList(mItemsBean.getId());
        Glide.with(MainApplication.getContext()).load(mItemsBean.getImage()).into(activityContentDetailImage);
        activityContentDetailVoiceNameTv.setText(mItemsBean.getTitle());
        // Empty-string concatenation turns the int into text; voiceAction later parses this
        // like-count text back to an int to step it.
        activityContentDetailPlayCountTv.setText("" + mItemsBean.getPlayCount());
        activityContentDetailLikeCountTv.setText("" + mItemsBean.getLikeCount());
        initList();
        tmpFile = getExternalFilesDir(Environment.DIRECTORY_MUSIC);

        new GDTBanner2().showBanner(this, bannerContainer);
    }

    /**
     * The adapter starts with no data and is filled when the presenter calls getSoundDetailList.
     */
    private void initList() {
        contentDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SoundDetailListAdapter(null);
        contentDetailRecyclerView.setAdapter(mAdapter);
        contentDetailRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so every branch, including the later dialog callbacks,
                // works on the tapped row.
                SoundDetailActivity.this.position = position;
                switch (view.getId()) {
                    case R.id.iv_ring:
                        view.startAnimation(AnimationUtils.loadAnimation(SoundDetailActivity.this, R.anim.ic_click_alpha_action));
                        requestWriteSettings();
                        break;
                    case R.id.iv_show_hind_layout:
                        // Passing false collapses or expands the row's action area without marking
                        // it as playing.
                        mAdapter.select(position, false);
                        break;

                    case R.id.iv_weixin://直接跳转微信

                        view.startAnimation(AnimationUtils.loadAnimation(SoundDetailActivity.this, R.anim.ic_click_alpha_action));
                        // Each icon only records its target here; the app is launched after the
                        // user picks a delay.
                        intent_type = 0;
                        switchDelayedDialog();
                        break;
                    case R.id.iv_qq://直接跳转QQ

                        view.startAnimation(AnimationUtils.loadAnimation(SoundDetailActivity.this, R.anim.ic_click_alpha_action));
                        intent_type = 1;
                        switchDelayedDialog();
                        break;

                    case R.id.iv_douyin://直接跳转抖音

                        view.startAnimation(AnimationUtils.loadAnimation(SoundDetailActivity.this, R.anim.ic_click_alpha_action));
                        intent_type = 2;
                        switchDelayedDialog();
                        break;
                }
            }
        });

        // Plays a clip: reports action 11 with the clip id, marks the row as playing, and clears
        // the playing flag when MediaManager reports completion.
        contentDetailRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Overwrites action_type, so a like or favorite reply that arrives later is
                // handled as action 11 and only refreshes the icons.
                action_type = 11;
                mPresenter.voiceAction(mItemsBean.getId(), action_type, mAdapter.getItem(position).getId() + "");
                mAdapter.setPlay(true);
                mAdapter.select(position, true);
                // The completion lambda captures this click's position, so it re-selects the row
                // that played even if another row was tapped meanwhile.
                MediaManager.playSound(mAdapter.getItem(position).getFile(), mediaPlayer -> {
                    mAdapter.setPlay(false);
                    mAdapter.select(position, true);
                });
            }
        });

    }

    /**
     * From API 23 on, writing system ringtones needs Settings.System.canWrite; without it the
     * system settings page is opened and the flow resumes in onActivityResult, while older
     * versions go straight to the selection dialog.
     */
    private void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPerm = Settings.System.canWrite(getApplicationContext());
            if (!hasPerm) {
                ZLog.e("没权限");
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package URI makes the settings screen open on this app's own entry.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
            } else {
                ZLog.e("有权限");
                showAniamtionEffectDialog();
            }
        } else {
            ZLog.e("有权限");
            showAniamtionEffectDialog();
        }
    }

    /**
     * The permission is checked again with canWrite instead of relying on resultCode; granted
     * reopens the selection dialog, refused shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasPerm = Settings.System.canWrite(getApplicationContext());
                if (hasPerm) {//重新执行设置铃声流程
                    showAniamtionEffectDialog();
                } else {
                    ZToast.showToast("您拒绝了权限，将无法使用设置铃声功能");
                }
            }
        }
    }


    /**
     * initView dereferences mItemsBean right after this returns, so the launching Intent must
     * carry a SoundPackageBean.ItemsBean extra under the key item.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        mItemsBean = (SoundPackageBean.ItemsBean) bundle.getSerializable("item");
    }


    /**
     * Handles header taps; like and favorite need a logged-in user, otherwise LoginActivity opens
     * and nothing is sent.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.activity_content_detail_like_count_image:
                if (MainApplication.getInstance().isLogin()) {
                    // Picks the opposite of the current state: 4 when liked, 3 when not; the
                    // dianzan flag changes only after the presenter reports success.
                    if (dianzan) {
                        action_type = 4;
                    } else {
                        action_type = 3;
                    }
                    mPresenter.voiceAction(mItemsBean.getId(), action_type, "");
                } else {
                    ZActivityTool.skipActivity(this, LoginActivity.class);
                }
                break;
            case R.id.activity_content_detail_fav_count_image:
                if (MainApplication.getInstance().isLogin()) {
                    if (isCollect) {
                        action_type = 6;
                    } else {
                        action_type = 5;
                    }
                    mPresenter.voiceAction(mItemsBean.getId(), action_type, "");
                } else {
                    ZActivityTool.skipActivity(this, LoginActivity.class);
                }
                break;
            case R.id.activity_content_detail_share_image:
                showShare();
                break;
        }
    }

    @Override
    public void getSoundDetailList(List<SoundPacketDetailListBean> list) {
        mAdapter.setNewData(list);
    }

    /**
     * Called by the presenter after a voiceAction request succeeds, and relies on action_type
     * still holding that request's code.
     */
    @Override
    public void voiceAction() {
        switch (action_type) {
            case 3:
                EventBus.getDefault().post(new RefreshListEvent());//点赞列表更新
                dianzan = true;
                // Steps the shown number, not a count from the server: a label of 12 becomes 13
                // here, or 11 in case 4.
                activityContentDetailLikeCountTv.setText((Integer.parseInt(activityContentDetailLikeCountTv.getText().toString()) + 1) + "");//点赞数目增加
                break;
            case 4:
                EventBus.getDefault().post(new RefreshListEvent());//点赞列表更新
                dianzan = false;
                activityContentDetailLikeCountTv.setText((Integer.parseInt(activityContentDetailLikeCountTv.getText().toString()) - 1) + "");//点赞数目减少
                break;
            case 5:
                EventBus.getDefault().post(new RefreshListEvent());//列表更新
                isCollect = true;
                EventBus.getDefault().post(new CollectEvent());//收藏关注
                break;
            case 6:
                EventBus.getDefault().post(new RefreshListEvent());//列表更新
                isCollect = false;
                EventBus.getDefault().post(new CollectEvent());//收藏关注
                break;
        }
        // Runs for every code, including 10 and 11, so the icons and favorite label always match
        // the flags after any reply.
        activityContentDetailLikeCountImage.setImageResource(dianzan ? R.drawable.like_down : R.drawable.icon_like_default);
        activityContentDetailFavCountImage.setImageResource(isCollect ? R.drawable.fav_down : R.drawable.icon_fav_default);
        activityContentDetailFavCountTv.setText(isCollect ? "已收藏" : "收藏");
    }


    /**
     * Shows the delay picker; once a type is chosen, the target app is launched and the clip at
     * position plays after the chosen delay.
     */
    private void switchDelayedDialog() {
        UseDetailsDialog dialog = UseDetailsDialog.newInstance();
        dialog.show(this);
        dialog.addITypeListener(type -> {
            // Delay is type times two seconds: type 3 gives 6000 ms, type 0 plays at once.
            switch (type) {
                case 0:
                    delay = 0;
                    break;
                case 1:
                    delay = 2000;
                    break;
                case 2:
                    delay = 4000;
                    break;
                case 3:
                    delay = 6000;
                    break;
                case 4://8秒
                    delay = 8000;
                    break;
                case 5://10秒
                    delay = 10000;
                    break;
            }
            // The app is started first so the clip plays while that app is in front.
            switch (intent_type) {
                case 0:
                    ZActivityTool.gotoWeixin(this);
                    break;
                case 1:
                    ZActivityTool.gotoQQ(this);
                    break;

                case 2:
                    ZActivityTool.gotoDouyin(this);
                    break;
            }
            // The Handler is bound to the looper of the thread running this listener. The file is
            // read now, as a row tapped during the delay changes position.
            String file = mAdapter.getData().get(position).getFile();
            // postDelayed with delay 0 still runs the playback on a later pass of the looper, not
            // inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaManager.playSound(file, mediaPlayer -> {

                    });
                }
            }, delay);
        });
    }


    /**
     * Builds the share dialog; the link and URL carry the user key and package id, and the user
     * key stays empty when the app has no init data.
     */
    private void showShare() {
        String user_key = "";
        if (MainApplication.getInstance().getInitBean() != null) {
            user_key = MainApplication.getInstance().getInitBean().getUser_key();
        }
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(getString(R.string.app_name));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("https://share.voice.example/page/share?app_id=YOUR_APP_ID&user_key=" + user_key + "&voice_id=" + mItemsBean.getId());
        // text是分享文本
        oks.setText("我正在使用 " + mItemsBean.getTitle() + " 的语音包，可好玩了");
        oks.setImageUrl(mItemsBean.getImage());
        oks.setUrl("https://share.voice.example/page/share?app_id=YOUR_APP_ID&user_key=" + user_key + "&voice_id=" + mItemsBean.getId());
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    /**
     * 选择铃声弹窗
     */
    private void showAniamtionEffectDialog() {
        // Builds the ring-type dialog; this activity is the click listener for its three rows and
        // two buttons, handled in onClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View view = View.inflate(this, R.layout.dialog_ring_select, null);
        LinearLayout llLaidian = view.findViewById(R.id.ll_laidian);
        LinearLayout llEms = view.findViewById(R.id.ll_ems);
        LinearLayout llClock = view.findViewById(R.id.ll_clock);
        iv_laidian_select = view.findViewById(R.id.iv_laidian_select);
        iv_ems_select = view.findViewById(R.id.iv_ems_select);
        iv_clock_select = view.findViewById(R.id.iv_clock_select);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        llLaidian.setOnClickListener(this);
        llEms.setOnClickListener(this);
        llClock.setOnClickListener(this);
        dialog = builder.create();
        dialog.setView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is three quarters of the screen: on a 1080-pixel-wide screen the dialog is 810
        // pixels wide.
        window.setLayout(ZUiUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置显示动画
        window.setWindowAnimations(R.style.popup_window_animation);

    }

    /**
     * Handles the ring-type dialog; the flags persist in fields between dialogs, so earlier
     * choices stay selected when it reopens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_laidian:
                // Each row toggles its flag and shows or hides its check mark to match.
                select_call = !select_call;
                iv_laidian_select.setVisibility(select_call ? View.VISIBLE : View.GONE);
                break;
            case R.id.ll_ems:
                select_ems = !select_ems;
                iv_ems_select.setVisibility(select_ems ? View.VISIBLE : View.GONE);
                break;
            case R.id.ll_clock:
                select_clock = !select_clock;
                iv_clock_select.setVisibility(select_clock ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_sure:
                // At least one type must be chosen; otherwise the dialog stays open and a toast
                // asks for a choice.
                if (select_call || select_ems || select_clock) {//判断是否已经选择过铃声
                    showLoading();
                    // Downloads the clip at the stored position; the dialog is dismissed right
                    // away while the loading indicator stays up until onSuccess or onFailure.
                    ZFileTool.downloadFile(mAdapter.getItem(position).getFile(), new ProgressResponseBody.ProgressListener() {
                        @Override
                        public void onSuccess(String destinationPath, File file) {
                            hideLoading();
                            // The flags are read when the download finishes, after the dialog has
                            // closed.
                            ZFileTool.setRingtone(file, select_call, select_ems, select_clock);
                        }

                        @Override
                        public void update(long totalBytes, long remainingBytes, boolean done) {

                        }

                        @Override
                        public void onFailure() {
                            hideLoading();
                            ZToast.showToast("文件下载失败，请重试");
                        }
                    });
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    ZToast.showToast("请选择需要设置的类型");
                }
                break;
        }
    }

    /**
     * Registers the file in MediaStore as ringtone, notification and alarm audio, then makes the
     * new entry the default phone ringtone.
     */
    private void setRingtoneImpl(String title, File tmpAudioFile) {
        // 插入系统
        ContentValues values = new ContentValues();
        // The DATA column holds the absolute path, so the file must already exist where MediaStore
        // can reach it.
        values.put(MediaStore.MediaColumns.DATA, tmpAudioFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // 设置Media的扫描路径
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(tmpAudioFile.getAbsolutePath());
        Uri newUri = getContentResolver().insert(uri, values);
        // 注意这是设置电话的铃声
        RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
    }
}
