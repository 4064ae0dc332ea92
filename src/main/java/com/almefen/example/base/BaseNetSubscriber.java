/*
 * Base RxJava subscriber for network calls that ties each request to a presenter's view. On
 * construction it registers itself with the view's SubscriptionManager for a lifecycle event,
 * onDestroy unless given another, so reaching that event disposes it. onStart may show a loading
 * indicator, onError and onComplete hide it and unregister, and onNext passes only results with
 * code 200 to the subclass's onSuccess. The constructors chain: presenter only means no loading, a
 * message means loading with that text, and a boolean is registered for onDestroy.
 */
package com.almefen.example.base;

import com.almefen.example.base.subscriptionlifecycle.SubscriptionManager;
import com.almefen.example.entity.UserInfoEntity;
import com.almefen.example.utils.ZDataTool;
import com.almefen.example.utils.ZLog;
import com.almefen.example.utils.ZToast;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;

import retrofit2.Response;

/**
 * 通用网络请求订阅者，统一处理网络错误
 *
 * @param <T>
 */
public abstract class BaseNetSubscriber<T> extends DisposableSubscriber<T> {

    protected BasePresenter mPresenter;
    private String mMessage;
    /**
     * Set by the constructors and read through showLoading(), which subclasses can override.
     */
    private boolean showLoading = false;
    private int MAX_QUEST = Integer.MAX_VALUE;

    public BaseNetSubscriber(BasePresenter presenter) {
        this(presenter, false);
    }

    public BaseNetSubscriber(BasePresenter presenter, String message) {
        this(presenter, true);
        mMessage = message;
    }

    public BaseNetSubscriber(BasePresenter presenter, boolean showLoading) {
        this(presenter, SubscriptionManager.onDestroy);
        this.showLoading = showLoading;
    }


    public BaseNetSubscriber(BasePresenter presenter, int lifecycle) {
        mPresenter = presenter;
        // Registers only when the presenter and its view exist and the view implements
        // SubscriptionManager; otherwise the subscriber is bound to no lifecycle.
        if (mPresenter != null && mPresenter.getView() != null && mPresenter.getView() instanceof SubscriptionManager) {
            ((SubscriptionManager) mPresenter.getView()).subscribe(this, lifecycle);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showLoading() && mPresenter != null && mPresenter.getView() != null) {
            // When ZDataTool.isNullString reports mMessage as empty, the overload without text is
            // used.
            if (ZDataTool.isNullString(mMessage)) {
                mPresenter.getView().showLoading();
            } else {
                mPresenter.getView().showLoading(mMessage);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (mPresenter != null && mPresenter.getView() != null) {
            if (showLoading()) {
                mPresenter.getView().hideLoading();
            }
            if (mPresenter.getView() instanceof SubscriptionManager) {
                ((SubscriptionManager) mPresenter.getView()).unSubscribe(this);
            }
        }
        // Runs even when the presenter or view is gone, because it only logs and shows toasts.
        onNetError(t.getMessage());
    }

    public void onNetError(String error) {
        // Empty messages produce nothing; messages containing "Timeout" get a fixed short toast,
        // and others are shown as they are.
        if (ZDataTool.isNullString(error)) return;
        else {
            ZLog.e("OkHttp", error);
            if (error.contains("Timeout")) {
                ZToast.showToastShort("网络连接超时");
                ZLog.e(error);
            } else {
                ZToast.showToastShort(error);
            }
        }
    }

    @Override
    public void onComplete() {
        if (mPresenter != null && mPresenter.getView() != null) {
            // A subclass returning false from closeLoading keeps the indicator up after
            // completion.
            if (showLoading() && closeLoading()) {
                mPresenter.getView().hideLoading();
            }
            if (mPresenter.getView() instanceof SubscriptionManager) {
                ((SubscriptionManager) mPresenter.getView()).unSubscribe(this);
            }
        }
    }

    @Override
    public void onNext(T o) {
        // Nulls and types other than BaseEntity, Response and UserInfoEntity are dropped; entities
        // need result code 200, and a Response needs HTTP 200, otherwise its error body text is
        // toasted.
        if (o == null) {
            return;
        } else if (o instanceof BaseEntity) {//被封装后对象
            BaseEntity entity = (BaseEntity) o;
            if (entity.getResultCode() == 200) {
                onSuccess(o);
            }
        } else if (o instanceof Response) {//直接返回Response对象，可以判断HttpHeaders,HttpStatus等其他请求状态
            Response response = (Response) o;
            if (response.code() == 200) {
                onSuccess(o);
            } else {
                try {
                    if (response.errorBody() != null) {
                        // Reading the error body can throw IOException, which is only printed.
                        String error = response.errorBody().string();
                        ZToast.showToast(  error);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else if (o instanceof UserInfoEntity) {
            UserInfoEntity entity = (UserInfoEntity) o;

            if (entity.getResultCode() == 200) {
                onSuccess(o);
            }
        }
    }

    protected boolean showLoading() {
        return this.showLoading;
    }

    protected boolean closeLoading() {
        return true;
    }

    protected abstract void onSuccess(T data);
}
