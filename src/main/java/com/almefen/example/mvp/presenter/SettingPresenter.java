/*
 * Loads a user's profile for the settings screen and passes the whole UserInfoEntity to the view.
 * When the result code is not 200, it also shows a toast.
 */
package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.UserInfoEntity;
import com.almefen.example.mvp.contract.SettingContract;
import com.almefen.example.utils.ZToast;

public class SettingPresenter extends SettingContract.Presenter {
    @Override
    public void getUserInfo(int userId) {
       getModel().getUserInfo(MainApplication.getInstance().getToken(),userId)
               .compose(bindToLifecycle(mRootView))
               .subscribe(new BaseNetSubscriber<UserInfoEntity>(this){
                   @Override
                   protected void onSuccess(UserInfoEntity response) {
                       // The entity is passed as is, because it is not wrapped in BaseEntity and
                       // has no body to unwrap.
                       getView().getUserInfo(response);

                   }

                   @Override
                   public void onNext(UserInfoEntity userInfoEntity) {
                       // super.onNext runs first, so the base subscriber handles the item before
                       // the result code is checked.
                       super.onNext(userInfoEntity);
                       // Only 200 counts as success here, so a code of 500, for example, shows the
                       // toast on top of whatever the base class did.
                       if (userInfoEntity.getResultCode()!=200){
                           ZToast.showToast("获取个人登录信息失败");
                       }
                   }
               });
    }
}
