/*
 * MVP contract for editing the user's profile: uploading an avatar image and saving nickname,
 * intro and avatar. The presenter receives a File for the upload and must build the multipart part
 * and the params map the model takes. The view gets the UploadBean from an upload and a bare
 * callback after a profile change.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseModel;
import com.almefen.example.base.BasePresenter;
import com.almefen.example.base.BaseView;
import com.almefen.example.entity.UploadBean;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UserInfoContract {

    interface Model extends BaseModel {

        Flowable<BaseEntity> changeInfo(String userKey, String userId, String nickName, String intro, String avatar);

        Flowable<BaseEntity<UploadBean>> uploadImage(MultipartBody.Part part, Map<String, RequestBody> params);
    }

    interface View extends BaseView {
        void changeInfo();

        void uploadImage(UploadBean uploadBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void changeInfo(String userId, String nickName, String intro, String avatar);

        /**
         * Unlike changeInfo, this takes the user key from the caller rather than supplying it
         * itself.
         */
        public abstract void uploadImage(File path, String userKey, String userId);

    }
}
