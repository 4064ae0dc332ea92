/*
 * Base screen for the MVP layer that inflates its layout, binds views, creates the presenter and
 * model, and forwards each lifecycle callback to the presenter. onCreateView inflates the layout,
 * optionally through data binding, and onViewCreated then binds views, hooks up an optional
 * pull-to-refresh layout and runs the init hooks. Disposables registered through subscribe are
 * kept in a SubscriptionHelper and disposed when their lifecycle event arrives. Paging state
 * (isRefresh, mPageNum) is shared between refresh, which resets it and asks the subclass to load,
 * and setLoadMoreData, which consumes the loaded page and advances the page counter.
 */
package com.almefen.example.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.almefen.example.R;
import com.almefen.example.base.subscriptionlifecycle.FragmentSubscriptionManager;
import com.almefen.example.base.subscriptionlifecycle.SubscriptionHelper;
import com.almefen.example.utils.ZToast;
import com.almefen.example.utils.ZUiUtils;
import com.almefen.example.utils.widget.MyLoadMoreView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends
        RxFragment
        implements BaseView, FragmentSubscriptionManager,OnRefreshListener {

    /**
     * Set in onViewCreated and released in onDestroyView, so view bindings live only as long as
     * the view.
     */
    private   Unbinder            mUnbinder;
    /**
     * Cast from the attaching activity in onAttach, so hosting this fragment in an activity that
     * is not a BaseActivity throws ClassCastException.
     */
    protected BaseActivity        mActivity;
    /**
     * Holds disposables grouped by lifecycle event; each lifecycle override below asks it to
     * dispose the group for that event.
     */
    private SubscriptionHelper mSubscriptionHelper = new SubscriptionHelper();
    protected P               mPresenter;
    protected M               mModel;
    /**
     * Null when the layout has no view with id refresh_layout; every use below checks for null.
     */
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * True from a refresh call until the next setLoadMoreData, which then replaces the adapter's
     * data instead of appending to it.
     */
    protected boolean         isRefresh = false;
    /**
     * Starts at 1, is reset to 1 by refresh and grows by one on each setLoadMoreData call.
     */
    protected int             mPageNum = 1;//分页刷新，页数
    protected int             mPageSize = 10;//分页刷新，一页数据量

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter and model are assigned, so they are ready when
        // initPresenter and both initView hooks run.
        mUnbinder = ButterKnife.bind(this, view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        // The presenter and model are assigned first, then initPresenter, then initView with the
        // Bundle, then the abstract initView, in that order.
        mPresenter = ZUiUtils.getT(this, 0);
        mModel = ZUiUtils.getT(this, 1);
        initPresenter();
        initView(view, savedInstanceState);
        initView(view);
    }

    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Both paths inflate with attachToRoot false and return the detached root for the
        // framework to attach; the binding path also hands the binding to initBinding first.
        if (useDatabinding()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            initBinding(binding);
            view = binding.getRoot();
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        return view;
    }

    /**
     * 获取编译后ViewDataBinding时调用
     * @param binding binding
     */
    protected void initBinding(ViewDataBinding binding) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onViewCreated never ran; cleared after unbinding so a repeated onDestroyView
        // does nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle override first disposes the subscriptions tied to that event, then
        // forwards the event to the presenter if there is one.
        mSubscriptionHelper.unSubscribe(FragmentSubscriptionManager.onStart);
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSubscriptionHelper.unSubscribe(FragmentSubscriptionManager.onResume);
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSubscriptionHelper.unSubscribe(FragmentSubscriptionManager.onPause);
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSubscriptionHelper.unSubscribe(FragmentSubscriptionManager.onStop);
        if (mPresenter != null) mPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSubscriptionHelper.unSubscribe(FragmentSubscriptionManager.onDestroy);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            // Dropping the reference makes getPresenter return null afterwards and turns the
            // null-guarded lifecycle forwards into no-ops.
            this.mPresenter = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible disposes onUserVisibleHint subscriptions; becoming hidden also hides
        // any loading indicator and disposes onUserUnVisibleHint subscriptions.
        if (isVisibleToUser) {
            mSubscriptionHelper.unSubscribe(FragmentSubscriptionManager.onUserVisibleHint);
        } else {
            hideLoading();
            mSubscriptionHelper.unSubscribe(FragmentSubscriptionManager.onUserUnVisibleHint);
        }
    }

    @Override
    public final void subscribe(Disposable d) {
        mSubscriptionHelper.subscribe(d);
    }

    @Override
    public final void subscribe(Disposable d, int lifecycle) {
        // 2 对应 onRestart 生命周期，Fragment 没有该回调
        if (lifecycle == FragmentSubscriptionManager.onRestart) { throw new IllegalStateException("Fragment can't use onRestart lifecycle"); }
        // These subscribe methods are final, so subclasses cannot bypass the helper.
        mSubscriptionHelper.subscribe(d, lifecycle);
    }

    @Override
    public final void unSubscribe(Disposable d) {
        mSubscriptionHelper.unSubscribe(d);
    }

    @Override
    public void showLoading() {
        // Both showLoading overloads end in showLoading(String), which is empty here along with
        // hideLoading, so any visible indicator comes from subclass overrides; this one passes
        // null as the text.
        showLoading(null);
    }

    public void showLoading(int res) {
        showLoading(getResources().getString(res));
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Layout resource used by both inflation paths in onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     *
     * @return true  使用databinding
     */
    protected boolean useDatabinding() {
        // Returning true makes onCreateView inflate through DataBindingUtil and call initBinding.
        return false;
    }

    /**
     *  初始化数据
     */
    protected abstract void initView(View root);

    /**
     * 初始化数据
     * @param view 主view
     * @param savedInstanceState 数据
     */
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Hook run after mPresenter and mModel are assigned and before either initView.
     */
    protected void initPresenter(){

    }

    /**
     * 刷新回调，子类需要重写
     */
    protected void getAutoLoadMoreData(boolean isLoadMore){}

    /**
     * 分页刷新，配置 加载view
     * @param mAdapter adapter
     */
    protected void setLoadMoreView(BaseQuickAdapter mAdapter){
        // Installs MyLoadMoreView as the adapter's load-more footer.
        mAdapter.setLoadMoreView(new MyLoadMoreView());
    }

    /**
     * 分页刷新 数据处理
     * @param mAdapter ada
     * @param totalPage  总页数
     * @param list         分页刷新数据
     */
    protected <E>void setLoadMoreData(BaseQuickAdapter<E,BaseViewHolder> mAdapter, int totalPage, List<E> list, boolean needAutoTop) {
        // Example with totalPage 3: refresh sets mPageNum to 1; the first call shows page 1 and
        // makes it 2, the next appends and makes it 3, the third appends and makes it 4, which is
        // above 3, so loadMoreEnd ends paging.
        mAdapter.loadMoreComplete();
        if (mRefreshLayout != null) {
            // Ends the pull-to-refresh animation started by onRefresh.
            mRefreshLayout.finishRefresh();//刷新数据
        }
        if (!this.isRefresh) {//当不是刷新时
            mAdapter.addData(list);
        } else {
            this.isRefresh = false;
            // With needAutoTop the adapter is cleared, addTop may insert pinned items, and the
            // page is appended after them; otherwise the page replaces the data directly.
            if(needAutoTop){
                mAdapter.setNewData(null);
                addTop();
                mAdapter.addData(list);
            }else{
                mAdapter.setNewData(list);
            }
        }
        // The counter advances on every call, including an empty page.
        this.mPageNum = this.mPageNum + 1;
        if (this.mPageNum > totalPage) {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * 分页刷新, 处理是否需要添加置顶内容
     */
    protected void addTop(){

    }


    /**
     * 刷新时触发
     */
    protected void refresh() {//刷新事件
        // This overload always passes true to getAutoLoadMoreData; the overload below lets the
        // caller choose.
        this.mPageNum = 1;
        this.isRefresh = true;
        getAutoLoadMoreData(true);
    }

    protected void refresh(boolean isLoadMore) {//刷新事件
        this.mPageNum = 1;
        this.isRefresh = true;
        getAutoLoadMoreData(isLoadMore);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator stays up until the subclass delivers data through setLoadMoreData.
        refresh();
    }

    @Override
    public void showMessage(String message) {
        ZToast.showToast(message);
    }


    protected void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    protected P getPresenter() {
        return this.mPresenter;
    }

    /**
     * 数据为空时使用
     * @param adapter adapter
     */
    public void setEmptyView(BaseQuickAdapter adapter){
        // Inflated with no parent; the adapter shows it only while it has no items.
        View view = getLayoutInflater().inflate(R.layout.empty_no_data, null);
        if (view != null) {
            adapter.setEmptyView(view);
        }
    }

    public void setEmptyView(BaseQuickAdapter adapter, String hint){
        View view = getLayoutInflater().inflate(R.layout.empty_no_data, null);
        // Same as above, with the hint written into tv_no_data.
        TextView tv_no_data = view.findViewById(R.id.tv_no_data);
        tv_no_data.setText(hint);

        if (view != null) {
            adapter.setEmptyView(view);
        }
    }

    /**
     * 当数据个数为1时使用
     * @param adapter adapter
     */
    public void addEmptyView(BaseQuickAdapter adapter) {
        View view = getLayoutInflater().inflate(R.layout.empty_no_data, null,true);
        if (view == null) return;
        // The empty_no_data layout becomes the footer only when the adapter holds exactly one
        // item; any other count removes all footers.
        if (adapter.getData() != null && adapter.getData().size() == 1) {
            adapter.setFooterView(view);
        } else {
            adapter.removeAllFooterView();
        }
    }

    public void addEmptyView(BaseQuickAdapter adapter, int count, String hint) {
        View view = getLayoutInflater().inflate(R.layout.empty_no_data, null,true);
        TextView tv_no_data = view.findViewById(R.id.tv_no_data);
        tv_no_data.setText(hint);
        if (view == null) return;
        // Example with count 3: three items set the footer, while two or four items remove all
        // footers.
        if (adapter.getData() != null && adapter.getData().size() == count) {
            adapter.setFooterView(view);
        } else {
            adapter.removeAllFooterView();
        }
    }

}
