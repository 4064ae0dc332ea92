/*
 * Shows the logged-in user's paged list of collected sound packages under a count header, and lets
 * a long press remove an entry. Loading goes through CollectPresenter, whose getCollect callback
 * fills the list and caches its items. Removal goes through a second presenter,
 * SoundDetailPresenter, whose voiceAction callback drops the row remembered in mPosition. The list
 * reloads on every resume while the user is logged in, and whenever a CollectEvent arrives on the
 * EventBus.
 */
package com.almefen.example.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.base.BaseFragment;
import com.almefen.example.entity.CollectBean;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.event.CollectEvent;
import com.almefen.example.mvp.contract.CollectContract;
import com.almefen.example.mvp.contract.SoundDetailContract;
import com.almefen.example.mvp.model.CollectModel;
import com.almefen.example.mvp.model.SoundDetailModel;
import com.almefen.example.mvp.presenter.CollectPresenter;
import com.almefen.example.mvp.presenter.SoundDetailPresenter;
import com.almefen.example.ui.activity.SoundDetailActivity;
import com.almefen.example.ui.adapter.CollectAdapter;
import com.almefen.example.utils.RecycleViewDivider;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZSPTool;
import com.almefen.example.utils.ZUiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :我的收藏
 */
public class CollectFragment extends BaseFragment<CollectPresenter, CollectModel> implements CollectContract.View, SoundDetailContract.View {
    /**
     * Assigned by CollectFragment_ViewBinding rather than by annotations in this class.
     */
    TextView tvCollectNum;
    RecyclerView rvCollect;
    private CollectAdapter mAdapter;
    /**
     * Row chosen by the last long press; voiceAction removes this index when the removal request
     * returns.
     */
    private int mPosition;
    private SoundDetailPresenter mSoundDetailPresenter;

    public static BaseFragment newInstance() {
        return new CollectFragment();
    }

    @Override
    protected void initView(View view) {
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get a zero count and an emptied list instead of a request.
        if(MainApplication.getInstance().isLogin()) {
            refresh();
        } else {
            tvCollectNum.setText("你一共收藏了0语音包（长按可取消收藏）");
            mAdapter.setNewData(null);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,new CollectModel());
        // Built by hand and bound to this fragment as its view, which is why the class also
        // implements SoundDetailContract.View.
        mSoundDetailPresenter = new SoundDetailPresenter();
        mSoundDetailPresenter.setVM(this,new SoundDetailModel());
    }

    private void initList() {
        rvCollect.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CollectAdapter(null);
        rvCollect.addItemDecoration(new RecycleViewDivider(
                mActivity, LinearLayoutManager.VERTICAL, ZUiUtils.dp2px(1),
                getResources().getColor(R.color.colorDDDDDD)));
        rvCollect.setAdapter(mAdapter);
        rvCollect.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SoundPackageBean.ItemsBean item = mAdapter.getData().get(position);
                // Every entry in this list is a collected one, so the item is marked followed (1)
                // before it is serialized into the bundle for SoundDetailActivity.
                item.setIsFollow(1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item",item);
                ZActivityTool.skipActivity(mActivity, SoundDetailActivity.class,bundle);
            }
        });
        rvCollect.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                ZUiUtils.showDialogWithMethod("确定删除这条收藏吗？", mActivity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends action code 6 with an empty string for the pressed row's id; the
                        // row itself is removed later, in voiceAction.
                        mSoundDetailPresenter.voiceAction(mAdapter.getData().get(position).getId(),6,
                                "");
                    }
                });
            }
        });
        setLoadMoreView(mAdapter);
        // Reaching the end of the list asks for the next page through getAutoLoadMoreData(false).
        mAdapter.setOnLoadMoreListener(() -> getAutoLoadMoreData(false), rvCollect);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so CollectEvent reaches the fragment only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(CollectEvent event) {
        refresh();
    }

    @Override
    protected void getAutoLoadMoreData(boolean isRefresh) {
        // The base call runs before the request, so getCollect reads mPageNum after the base
        // method has run; HomePageFragment uses the opposite order.
        super.getAutoLoadMoreData(isRefresh);
        mPresenter.getCollect(mPageNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getCollect(CollectBean data) {
        // The header shows the server's total, not the number of rows loaded so far.
        tvCollectNum.setText("你一共收藏了"+data.getTotalItems()+"语音包（长按可取消收藏）");
        setLoadMoreData(mAdapter,data.getTotalPages(),data.getItems(),false);
        // The items of the latest response are stored as JSON under "collectlist", replacing
        // whatever an earlier response cached there.
        ZSPTool.putJSONCache("collectlist",new Gson().toJson(data.getItems()));
    }

    /**
     * Left empty because this screen only needs the removal callback from SoundDetailPresenter.
     */
    @Override
    public void getSoundDetailList(List<SoundPacketDetailListBean> packetDetailListBeans) {

    }

    @Override
    public void voiceAction() {
        mAdapter.remove(mPosition);
    }
}
