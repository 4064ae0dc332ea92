/*
 * Base presenter holding the model, the view and an optional ActivityEvent lifecycle provider.
 * Each constructor and each setVM overload assigns what it is given and then calls the onCreate
 * hook, so onCreate runs again on every setVM call. The lifecycle hooks are empty for subclasses
 * to override. onDestroy clears the model and view, which BaseNetSubscriber guards against by
 * checking getView for null. bindToLifecycle picks the RxLifecycle transformer by the view's
 * concrete type.
 */
package com.almefen.example.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 如果当前页面同时需要Loading View和操作数据,则继承于他
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> implements
        Presenter {
    /**
     * Uses the runtime class, so each subclass gets its own simple name.
     */
    protected final     String                 TAG = this.getClass().getSimpleName();
    protected M                mModel;
    protected V                mRootView;
    protected LifecycleProvider<ActivityEvent> mProvider;

    public BasePresenter() {
        // Because onCreate is called from the constructor, a subclass override runs before that
        // subclass's own field initializers.
        onCreate();
    }

    /**
     * 只设置View层
     *
     * @param rootView
     */
    public BasePresenter(V rootView) {
        this.mRootView = rootView;
        onCreate();
    }

    /**
     * 设置View层和Model层
     */
    public void setVM(V rootView, M Model) {
        this.mRootView = rootView;
        this.mModel = Model;
        onCreate();
    }

    /***
     * MVP
     *
     * @param model
     * @param rootView
     */
    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onCreate();
    }

    /**
     * 同时设置生命周期提供者
     *
     * @param model
     * @param rootView
     * @param provider
     */
    public BasePresenter(M model, V rootView, LifecycleProvider<ActivityEvent> provider) {
        this.mModel = model;
        this.mRootView = rootView;
        this.mProvider = provider;
        onCreate();
    }

    /**
     * 设置View层、Model层和生命周期提供者
     */
    public void setVM(V rootView, M Model, LifecycleProvider<ActivityEvent> provider) {
        this.mRootView = rootView;
        this.mModel = Model;
        this.mProvider = provider;
        onCreate();
    }

    public M getModel() {
        return mModel;
    }

    public V getView() {
        return mRootView;
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return mProvider;
    }

    /**
     * BaseFragment 销毁时会调用这个方法
     */
    @Override
    public void onDestroy() {
        // mProvider is kept, so getProvider still returns it after destruction.
        this.mModel = null;
        this.mRootView = null;
    }

    /**
     * View层  和 Presenter 层 RxJava交互增加生命周期支持
     *
     * @param target
     * @param <T>
     * @return
     */
    public <T> LifecycleTransformer<T> bindToLifecycle(BaseView target) {
        // A BaseDialog is bound through its activity cast to BaseActivity; any other view type
        // throws IllegalArgumentException.
        if (target instanceof BaseActivity) {
            return ((BaseActivity) target).bindToLifecycle();
        } else if (target instanceof BaseFragment) {
            return ((BaseFragment) target).bindToLifecycle();
        } else if (target instanceof BaseDialogFragment) {
            return ((BaseDialogFragment) target).bindToLifecycle();
        } else if (target instanceof BaseDialog) {
            return ((BaseActivity) ((BaseDialog) target).getActivity()).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment_test_paper or dialog");
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }
}
