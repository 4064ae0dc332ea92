/*
 * Updates a user's profile text and uploads a profile image. changeInfo forwards its fields with
 * the current token. uploadImage builds the multipart request itself, with one file part plus
 * user_key and user_id text parts, and uses its userKey argument rather than the application
 * token. Both bind to mRootView's lifecycle and report to the view from onSuccess.
 */
package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.UploadBean;
import com.almefen.example.mvp.contract.UserInfoContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenter extends UserInfoContract.Presenter {


    @Override
    public void changeInfo(String userId,
                           String nickName,
                           String intro,
                           String avatar) {
        // The token fills the model's userkey slot, and the four fields are sent as given.
        getModel().changeInfo(MainApplication.getInstance().getToken(),userId,nickName,intro,avatar)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        // Success is signalled with no data.
                        getView().changeInfo();
                    }
                });
    }

    @Override
    public void uploadImage(File file, String userKey, String userId) {
        // The builder only serves to create the "upload" file part with the file's name, and the
        // file content gets MultipartBody.FORM as its media type.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("upload", file.getName(),
                        RequestBody.create(MultipartBody.FORM, file))//filename向服务端提交文件名
                .build();
        // Text fields travel as a map of named parts next to the file part.
        Map<String, RequestBody> map =  new HashMap<>();
        // Each text value becomes its own RequestBody with media type multipart/form-data.
        RequestBody userKeyPart =  RequestBody.create(
                MediaType.parse("multipart/form-data"),userKey);
        RequestBody userIdPart =  RequestBody.create(
                MediaType.parse("multipart/form-data"),userId);
        // The map keys are the field names sent with the upload.
        map.put("user_key", userKeyPart);
        map.put("user_id", userIdPart);
        // Index 0 is the "upload" part, the only part added above, so adding a part before it
        // would change which part is sent.
        getModel().uploadImage(body.parts().get(0), map)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<UploadBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<UploadBean> response) {
                        // The UploadBean body goes to the view.
                        getView().uploadImage(response.getBody());
                    }
                });
    }
}
