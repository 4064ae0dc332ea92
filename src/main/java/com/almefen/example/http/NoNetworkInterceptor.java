/*
 * OkHttp interceptor that warns the user when the device has no network, without blocking or
 * altering the request. It checks connectivity against the application context and shows a
 * message, then hands the unchanged request on down the chain.
 */
package com.almefen.example.http;

import com.almefen.example.MainApplication;
import com.almefen.example.utils.ZNetTool;
import com.almefen.example.utils.ZToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NoNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The check runs again on every request, so each call made while offline produces its own
        // message.
        if (!ZNetTool.isAvailable(MainApplication.getInstance())) {
            // intercept runs on whatever thread executes the call, so the message is moved onto
            // the Android main thread before it is shown.
            Observable.just(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ZToast.showToast("未连接网络");
                        }
                    });
        }
        // The request is forwarded whether or not the check failed.
        return chain.proceed(chain.request());
    }
}
