/*
 * Home screen that lists sound categories in a horizontal strip and the sound packages of the
 * selected category in a three-column grid. Categories load first; their callback picks the first
 * category and triggers a refresh. Each packet response then closes the pull-to-refresh and
 * load-more states and hands the page to setLoadMoreData. Free packages open SoundDetailActivity
 * directly, while others start a rewarded video ad. A RefreshListEvent from the EventBus also
 * reloads the grid.
 */
package com.almefen.example.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.almefen.example.R;
import com.almefen.example.base.BaseFragment;
import com.almefen.example.entity.SoundCategoryBean;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.event.RefreshListEvent;
import com.almefen.example.gdt.GDTRewardVideoAD;
import com.almefen.example.mvp.contract.HmePageContract;
import com.almefen.example.mvp.model.HomePageModel;
import com.almefen.example.mvp.presenter.HomePagePresenter;
import com.almefen.example.ui.activity.SearchActivity;
import com.almefen.example.ui.activity.SoundDetailActivity;
import com.almefen.example.ui.activity.UserGuideActivity;
import com.almefen.example.ui.adapter.SoundListAdapter;
import com.almefen.example.ui.adapter.VoiceTitleAdapter;
import com.almefen.example.utils.ZActivityTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :首页
 */
public class HomePageFragment extends BaseFragment<HomePagePresenter, HomePageModel>
        implements HmePageContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_voice)
    RecyclerView rvVoice;

    private VoiceTitleAdapter mAdapter;
    private List<SoundCategoryBean> mCategoryBeans;
    /**
     * Category whose packages the grid shows; it stays null until getSoundCategory receives a
     * non-empty list.
     */
    private String categoryId;
    private SoundListAdapter mSoundListAdapter;

    List<String> list_title = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    protected void initView(View view) {
        initList();
        mPresenter.getSoundCategory();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, new HomePageModel());
    }

    private void initList() {
        // Pull-down is handled by this fragment's onRefresh. Pull-up load more and the adapter's
        // own load-more trigger both end in getAutoLoadMoreData(false).
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getAutoLoadMoreData(false);
            }
        });
        rvCategory.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        mAdapter = new VoiceTitleAdapter(null);
        rvCategory.setAdapter(mAdapter);
        rvCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a category highlights it, switches categoryId to it and reloads the grid
                // from the first request.
                mAdapter.select(position);
                // mCategoryBeans is set in getSoundCategory together with the adapter data, so a
                // tapped position indexes the same list.
                categoryId = mCategoryBeans.get(position).getCategoryId();
                refresh();
            }
        });
        rvVoice.setLayoutManager(new GridLayoutManager(mActivity,3));
        mSoundListAdapter = new SoundListAdapter(null);
        rvVoice.setAdapter(mSoundListAdapter);
        rvVoice.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SoundPackageBean.ItemsBean item = mSoundListAdapter.getData().get(position);
                // Only isFree == 1 opens the detail screen. Any other value, such as 0, starts a
                // rewarded video ad for the item instead.
                if(item.getIsFree() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item",item);
                    ZActivityTool.skipActivity(mActivity, SoundDetailActivity.class,bundle);
                }else {
                    //显示广告
                    new GDTRewardVideoAD().showRewardVideoAD(mActivity, new Handler(), item);
                }
            }
        });
        setLoadMoreView(mSoundListAdapter);
        setEmptyView(mSoundListAdapter);
        // The adapter's end-of-list trigger calls onLoadMoreRequested on this fragment.
        mSoundListAdapter.setOnLoadMoreListener(this,rvVoice);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    protected void refresh() {
        super.refresh();
    }

    @Override
    protected void getAutoLoadMoreData(boolean isRefresh) {
        // The request reads mPageNum before the base method runs, the reverse of CollectFragment's
        // order.
        mPresenter.getVoicePacket(categoryId,mPageNum);
        super.getAutoLoadMoreData(isRefresh);
    }

    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    @Override
    public void getVoicePacket(SoundPackageBean data) {
        // Every response ends the pull-to-refresh spinner. A null or empty page tells the layout
        // there is no more data; any other page finishes load more normally.
        refreshLayout.finishRefresh(true);
        if(data.getItems() == null || data.getItems().size() == 0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            refreshLayout.finishLoadMore(true);
        }
        setLoadMoreData(mSoundListAdapter,data.getTotalPages(),data.getItems(),false);
    }

    @Override
    public void getSoundCategory(List<SoundCategoryBean> data) {
        if(data != null && data.size() >0) {
            // The first category becomes the default and is loaded at once. A null or empty list
            // leaves categoryId null and issues no packet request here.
            categoryId = data.get(0).getCategoryId();
            refresh();
            mCategoryBeans = data;
            mAdapter.setNewData(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @OnClick({R.id.ll_search, R.id.iv_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The search bar opens SearchActivity and the course icon opens UserGuideActivity.
                ZActivityTool.skipActivity(mActivity,SearchActivity.class);
                break;
            case R.id.iv_course:
                ZActivityTool.skipActivity(mActivity,UserGuideActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so RefreshListEvent reaches the fragment only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, because refresh leads to view and list updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(RefreshListEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
