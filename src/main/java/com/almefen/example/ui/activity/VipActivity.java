/*
 * Builds the VIP screen: a three-column grid of plan options and a grid of payment options, each
 * selectable by tap. initView fills the plan adapter with three empty strings and the payment
 * adapter with two, so the cell count comes from those lists. Item taps reach each adapter's
 * select through BaseQuickAdapter's item touch listener. No presenter is used.
 */
package com.almefen.example.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.ui.adapter.PayWayAdapter;
import com.almefen.example.ui.adapter.VipMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_vip_menu)
    RecyclerView rvVipMenu;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.activity_vip_pay_type_grid)
    RecyclerView activityVipPayTypeGrid;
    @BindView(R.id.activity_vip_commit_btn)
    Button activityVipCommitBtn;
    @BindView(R.id.vip_type_layout)
    LinearLayout vipTypeLayout;
    @BindView(R.id.divider_line2)
    View dividerLine2;
    @BindView(R.id.activity_vip_contact_text)
    TextView activityVipContactText;

    /**
     * Kept as fields so the item listeners can call select on them.
     */
    private VipMenuAdapter mVipMenuAdapter;
    private PayWayAdapter mPayWayAdapter;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        setUpTitle("VIP会员");

        // Three entries give three cells, which fill exactly one row of the three-column grid.
        List<String> vipList = new ArrayList<>();
        vipList.add("");
        vipList.add("");
        vipList.add("");
        mVipMenuAdapter = new VipMenuAdapter(vipList);
        rvVipMenu.setLayoutManager(new GridLayoutManager(this, 3));
        rvVipMenu.setAdapter(mVipMenuAdapter);
        // OnItemClickListener is an item touch listener on the RecyclerView that reports the
        // adapter position, here 0 to 2, which select receives.
        rvVipMenu.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mVipMenuAdapter.select(position);
            }
        });

        // Two entries in a three-column grid fill one row and leave the third column empty; select
        // receives position 0 or 1.
        List<String> payWay = new ArrayList<>();
        payWay.add("");
        payWay.add("");
        mPayWayAdapter = new PayWayAdapter(payWay);
        activityVipPayTypeGrid.setLayoutManager(new GridLayoutManager(this, 3));
        activityVipPayTypeGrid.setAdapter(mPayWayAdapter);
        activityVipPayTypeGrid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPayWayAdapter.select(position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @OnClick({R.id.activity_vip_pay_type_grid, R.id.activity_vip_commit_btn, R.id.vip_type_layout})
    public void onViewClicked() {
    }
}
