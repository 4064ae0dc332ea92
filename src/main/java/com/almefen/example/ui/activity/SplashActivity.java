/*
 * Shows a full-screen splash, checks two runtime permissions, sends a device-info init request,
 * and then moves on to MainActivity. onCreate sets up notch handling and starts the permission
 * check. Once nothing is missing, getUserKey sends an InitParams of device and screen details to
 * the init endpoint off the main thread. A successful reply is saved through ZSPTool and leads to
 * jumpSubAppHome, as do a non-200 result code and a network error. jumpSubAppHome waits two
 * seconds, opens MainActivity and finishes this activity. The request and the timer are both bound
 * to the activity's lifecycle.
 */
package com.almefen.example.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.InitBean;
import com.almefen.example.entity.params.InitParams;
import com.almefen.example.http.ApiClient;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZDeviceTool;
import com.almefen.example.utils.ZLog;
import com.almefen.example.utils.ZPermissionUtil;
import com.almefen.example.utils.ZSPTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import notchtools.geek.com.notchtools.NotchTools;
import notchtools.geek.com.notchtools.core.NotchProperty;
import notchtools.geek.com.notchtools.core.OnNotchCallBack;

public class SplashActivity extends RxAppCompatActivity implements OnNotchCallBack,
        ZPermissionUtil.IPermissionsListener {
    private static final int MY_PERMISSIONS_REQUEST_CODE = 10000;
    /**
     * Both permissions must be granted before the init request is sent; the system request asks
     * for this whole array.
     */
    String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE};
    /**
     * Scratch list of the permissions still not granted. It is rebuilt on each check, and only its
     * size decides whether to ask again.
     */
    List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this both as the activity and as the OnNotchCallBack; the callback below does
        // nothing with the notch data.
        NotchTools.getFullScreenTools().fullScreenUseStatusForActivityOnCreate(this, this);
        getPermissions();
    }

    @Override
    public void onNotchPropertyCallback(NotchProperty mNotchProperty) {

    }

    private void getUserKey() {
        // Arguments go in the order of InitParams' constructor. The screen size is formatted as
        // height*width, for example 1920*1080. The first two arguments are fixed values sent with
        // every request.
        InitParams params = new InitParams(
                10000, "atmlm14",
                ZDeviceTool.getDeviceIdIMEI(this),
                ZDeviceTool.getIMEI(this),
                ZDeviceTool.getIMSI(this),
                ZDeviceTool.getSimSerialNumber(this),
                ZDeviceTool.getNewMac(),
                ZDeviceTool.getBuildBrandModel(),
                ZDeviceTool.getScreenHeights(this) + "*" + ZDeviceTool.getScreenWidths(this),
                ZDeviceTool.getBuildBrand(),
                ZDeviceTool.getBuildMANUFACTURER(),
                getPackageName(),
                ZDeviceTool.getSystemVersion()
        );
        // The request runs on the io scheduler and the callbacks on the main thread because they
        // navigate. bindToLifecycle disposes the call if the activity is destroyed first.
        ApiClient.getApiInterface().getInitBean(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseEntity<InitBean>>bindToLifecycle())
                .subscribe(new BaseNetSubscriber<BaseEntity<InitBean>>(null) {
                    @Override
                    protected void onSuccess(BaseEntity<InitBean> initBeanBaseEntity) {
                        // The whole body is saved even when it is null; the token and ad flag are
                        // written only when a body is present.
                        ZSPTool.saveObj("fileKey", "initBean", initBeanBaseEntity.getBody());
                        if (initBeanBaseEntity.getBody() != null) {
                            ZSPTool.putString("user_token", initBeanBaseEntity.getBody().getUser_key());
                            ZSPTool.putInt("ad_switch", initBeanBaseEntity.getBody().getEnabled_ad());
                        }

                        jumpSubAppHome();
                    }

                    @Override
                    public void onNext(BaseEntity<InitBean> initBeanBaseEntity) {
                        super.onNext(initBeanBaseEntity);
                        if (initBeanBaseEntity.getResultCode() != 200) {
                            jumpSubAppHome();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ZLog.e("onError");
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        super.onNetError(errorMsg);
                        ZLog.e("onNetError");
                        jumpSubAppHome();
                    }
                });

    }

    //////////////////////////////////////授权管理////////////////////////////////////////
    private void getPermissions() {
        // Cleared so that repeated checks after each permission result do not pile up entries.
        mPermissionList.clear();

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        if (mPermissionList.size() > 0) {
            // The result arrives in onRequestPermissionsResult, which calls this method again to
            // re-check.
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_CODE);
        } else {
            getUserKey();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal that the system will no longer ask about (no rationale to show) closes the
        // app. Otherwise this re-checks: if everything is granted the init request starts;
        // otherwise the request is issued again.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                onPermissionsFail();
                return;
            }
        }
        getPermissions();
    }

    private boolean isLogin() {
        return MainApplication.getInstance().isLogin();
    }


    private void jumpSubAppHome() {
        // The 2000 ms timer keeps the splash on screen. Because it is bound to the lifecycle,
        // skipActivity never runs if the activity is destroyed during the wait. observeOn main is
        // needed because skipActivity starts an activity.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> skipActivity());

    }

    private void skipActivity() {
        ZActivityTool.skipActivity(this, MainActivity.class);
        // finish() removes the splash, so pressing back from MainActivity does not return to it.
        finish();
    }

    @Override
    public void onPermissionsSuccess() {
        jumpSubAppHome();
    }

    @Override
    public void onPermissionsFail() {
        // Called when a refusal cannot be asked again; the app exits instead of continuing without
        // the permissions.
        ZActivityTool.AppExit(this);

    }
}
