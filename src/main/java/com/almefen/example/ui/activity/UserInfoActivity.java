/*
 * Shows the current user's avatar, nickname and signature, and lets the user change each one.
 * initView takes a LoginBean from the intent extras, falling back to the application's stored
 * user, and fills the views. Tapping the avatar opens the image picker; the chosen file is shown
 * at once and sent to the presenter for upload. uploadImage then asks the presenter to save the
 * returned URL, and changeInfo posts a ChangeUserInfoEvent and shows a toast. Tapping nickname or
 * signature opens ChangeInfoActivity with request code 1234, and type records which one so the
 * returned text lands in the right view.
 */
package com.almefen.example.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.entity.LoginBean;
import com.almefen.example.entity.UploadBean;
import com.almefen.example.event.ChangeUserInfoEvent;
import com.almefen.example.libs.imgPicker.ImagePicker;
import com.almefen.example.libs.imgPicker.bean.ImageItem;
import com.almefen.example.libs.imgPicker.ui.ImageGridActivity;
import com.almefen.example.mvp.contract.UserInfoContract;
import com.almefen.example.mvp.model.UserInfoModel;
import com.almefen.example.mvp.presenter.UserInfoPresenter;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZLog;
import com.almefen.example.utils.ZToast;
import com.almefen.example.utils.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter, UserInfoModel> implements UserInfoContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.ll_nick_name)
    LinearLayout llNickName;
    @BindView(R.id.tv_sign_name)
    TextView tvSignName;
    @BindView(R.id.ll_sign_name)
    LinearLayout llSignName;

    /**
     * Request code for the image picker. onActivityResult checks it only after result code
     * ImagePicker.RESULT_CODE_ITEMS matches.
     */
    private final int IMAGE_PICKER = 272;
    /**
     * The picked image; only the first item of the picker's result is kept.
     */
    private ImageItem mImageItem;
    /**
     * Stays null when the intent carries no extras, and initView then leaves the views at their
     * layout defaults.
     */
    private LoginBean mLoginBean;
    /**
     * 0 means nickname and 1 means signature. It is set before ChangeInfoActivity launches, so
     * onActivityResult knows which TextView gets the returned text.
     */
    private int type;

    @Override
    protected void initPresenter() {
        // Attaches this view and a fresh model to the presenter that BaseActivity provides.
        mPresenter.setVM(this, new UserInfoModel());
    }

    @Override
    protected void initView() {
        setUpTitle("个人信息");
        getIntentData();
        if (mLoginBean != null) {
            // Each value is applied only when it is non-empty, so blank profile fields keep the
            // layout's default text or image.
            if (!TextUtils.isEmpty(mLoginBean.getAvatar())) {
                Glide.with(MainApplication.getContext()).load(mLoginBean.getAvatar()).into(ivAvatar);
            }
            if (!TextUtils.isEmpty(mLoginBean.getNickName())) {
                tvNickName.setText(mLoginBean.getNickName());
            }
            if (!TextUtils.isEmpty(mLoginBean.getIntro())) {
                tvSignName.setText(mLoginBean.getIntro());
            }
        }
    }

    private void getIntentData() {
        Intent newIntent = getIntent();
        // Either early return also skips the fallback to the application's user.
        if (null == newIntent) return;
        Bundle extras = newIntent.getExtras();
        if (null == extras) return;

        mLoginBean = (LoginBean) extras.getSerializable("bean");

        if (mLoginBean == null) {
            mLoginBean = MainApplication.getInstance().getUserInfo();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @OnClick({R.id.ll_avatar, R.id.ll_nick_name, R.id.ll_sign_name})
    public void onViewClicked(View view) {
        // The bundle carries "type" and the current "name" so ChangeInfoActivity can show the
        // existing value.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_avatar:
                // Sets up the picker before its grid opens; the chosen images come back through
                // onActivityResult with IMAGE_PICKER.
                MainApplication.getInstance().initImagePicker(true);
                startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKER);
                break;
            case R.id.ll_nick_name:
                type = 0;
                bundle.putInt("type", 0);
                bundle.putString("name", mLoginBean.getNickName());
                // Request code 1234 is matched together with RESULT_OK in onActivityResult.
                ZActivityTool.skipActivityForResult(this, ChangeInfoActivity.class, bundle, 1234);
                break;
            case R.id.ll_sign_name:
                type = 1;
                bundle.putInt("type", 1);
                bundle.putString("name", mLoginBean.getIntro());
                ZActivityTool.skipActivityForResult(this, ChangeInfoActivity.class, bundle, 1234);
                break;
        }
    }

    @Override
    public void changeInfo() {
        // The event's user id comes from the application's stored user, not from mLoginBean.
        EventBus.getDefault().post(new ChangeUserInfoEvent(MainApplication.getInstance().getUserInfo().getUser_id()));
        ZToast.showToast("修改成功");
    }

    @Override
    public void uploadImage(UploadBean uploadBean) {
        // Turns the user id into a string by concatenation and passes empty strings for the two
        // text fields, together with the uploaded URL.
        mPresenter.changeInfo("" + MainApplication.getInstance().getUserInfo().getUser_id(), "", "", uploadBean.getUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first. Missing data, or that code from another request, shows
        // the load-failure toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // An empty or missing list does nothing, and no failure toast is shown.
                if (images != null && images.size() >= 1) {
                    mImageItem = images.get(0);
                    File file = new File(mImageItem.path);
                    ZLog.e(mImageItem.path);
                    // The local file is previewed before the upload finishes; the server URL is
                    // applied later in uploadImage.
                    Glide.with(MainApplication.getContext()).load(file).into(ivAvatar);
                    // Uses the application's token and mLoginBean's user id for the upload.
                    mPresenter.uploadImage(file, MainApplication.getInstance().getToken(), "" + mLoginBean.getUser_id());

                }
            } else {
                ZToast.showToast(getString(R.string.Image_loading_failed));
            }
        } else if (requestCode == 1234 && resultCode == RESULT_OK) {
            // Any type other than 0 writes to the signature view.
            String name = data.getStringExtra("name");
            if (type == 0) {
                tvNickName.setText(name);
            } else {
                tvSignName.setText(name);
            }
        }
    }
}
