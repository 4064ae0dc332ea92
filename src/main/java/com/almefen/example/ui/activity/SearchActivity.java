/*
 * Search screen that fetches paged sound-package results through SearchPresenter and shows them in
 * rvSearch, with tapping a result opening SoundDetailActivity. A search starts from the keyboard's
 * search action or from tapping a history or hot-word tag; each path sets keyword and calls the
 * base class's refresh. keyword is the state they all share: getAutoLoadMoreData sends it with
 * every page request, and getSearch stores it in SearchHistoryTable once results arrive. initView
 * builds the results list, the editor listener and the history tags from the database, then asks
 * the presenter for hot words, which come back through getSearchWords. llSearchList (history and
 * hot words) and rvSearch (results) are switched so only one shows at a time.
 */
package com.almefen.example.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.db.SearchHistoryTable;
import com.almefen.example.db.SearchHistoryTable_Table;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.mvp.contract.SearchContract;
import com.almefen.example.mvp.model.SearchModel;
import com.almefen.example.mvp.presenter.SearchPresenter;
import com.almefen.example.ui.adapter.CollectAdapter;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZKeyboardTool;
import com.almefen.example.utils.ZUiUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity< SearchPresenter,SearchModel> implements SearchContract.View {

    @BindView(R.id.ll_search_list)
    LinearLayout llSearchList;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    @BindView(R.id.fl_search_history)
    TagFlowLayout flSearchHistory;
    @BindView(R.id.search_pic)
    ImageView searchPic;
    @BindView(R.id.activity_search_edittext)
    EditText activitySearchEdittext;
    @BindView(R.id.activity_search_cancel)
    Button activitySearchCancel;
    @BindView(R.id.fl_search_hot)
    TagFlowLayout flSearchHot;
    @BindView(R.id.activity_search_clean)
    LinearLayout activitySearchClean;
    @BindView(R.id.iv_history_delete)
    ImageView ivHistoryDelete;

    @BindView(R.id.fragment_home_search_rl)
    LinearLayout fragmentHomeSearchRl;

    private CollectAdapter mCollectAdapter;
    /**
     * Current search term; set before each new search and reused for every following page of that
     * search.
     */
    String keyword;

    /**
     * Hot words from the presenter; tag positions index straight into this list.
     */
    List<String> searchWords;
    /**
     * History words in database order, rebuilt on each initTagLayout call so tag positions match
     * this list.
     */
    List<String> strs;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,new SearchModel());
    }

    @Override
    protected void initView() {
        initList();
        activitySearchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Input is trimmed, so a blank or whitespace-only entry starts no search
                        // and the action returns false, leaving the keyboard's own handling in
                        // place.
                        keyword = activitySearchEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(keyword)) {
                            //先隐藏键盘
                            ZKeyboardTool.closeKeybord(activitySearchEdittext, SearchActivity.this);
                            refresh();
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        initTagLayout();

        mPresenter.searchWord();
    }

    /**
     * Reloads history from the database each time it runs; with no rows the history panel is
     * hidden and the tags are not rebuilt.
     */
    private void initTagLayout() {
        strs = new ArrayList<>();
        List<SearchHistoryTable> list= SQLite.select().from(SearchHistoryTable.class).queryList();
        if(list.size()==0){
            llSearchHistory.setVisibility(View.GONE);
        }else{
            llSearchHistory.setVisibility(View.VISIBLE);
            for(int i=0;i<list.size();i++){
                strs.add(list.get(i).word);
            }
            flSearchHistory.setAdapter(new TagAdapter<String>(strs) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tagflow_search_item,parent, false);
                    tv.setText(s);
                    return tv;
                }
            });
            // Returning true marks the tap as handled after the search starts.
            flSearchHistory.setOnTagClickListener((view, position, parent) -> {
                keyword=strs.get(position);
                activitySearchEdittext.setText(keyword);
                // Moves the cursor after the inserted word so further typing appends to it.
                setSelectionEnd(activitySearchEdittext);
                rvSearch.setVisibility(View.VISIBLE);
                llSearchList.setVisibility(View.GONE);
                refresh();
                return true;
            });
        }
    }

    private void setSelectionEnd(EditText edit) {
        edit.setSelection(edit.getText().length());
    }

    @Override
    protected void getAutoLoadMoreData(boolean isRefresh) {
        // The presenter call comes before the base-class call, with mPageNum choosing which page
        // of the current keyword is requested.
        mPresenter.search(keyword,mPageNum);
        super.getAutoLoadMoreData(isRefresh);
    }

    private void initList() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; results only enter through setLoadMoreData in getSearch.
        mCollectAdapter = new CollectAdapter(null);
        rvSearch.setAdapter(mCollectAdapter);
        setLoadMoreView(mCollectAdapter);
        // Scrolling to the end requests the next page of the same keyword, passing false for
        // isRefresh.
        mCollectAdapter.setOnLoadMoreListener(() -> getAutoLoadMoreData(false), rvSearch);
        setEmptyView(mCollectAdapter);
        rvSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is passed as a Serializable under the key "item".
                SoundPackageBean.ItemsBean item = mCollectAdapter.getData().get(position);
                Bundle bundle= new Bundle();
                bundle.putSerializable("item",item);
                ZActivityTool.skipActivity(SearchActivity.this, SoundDetailActivity.class,bundle);
            }
        });
    }


    @OnClick({R.id.activity_search_clean, R.id.iv_history_delete, R.id.activity_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the text also switches back from results to the history and hot-word panel.
            case R.id.activity_search_clean:
                activitySearchEdittext.setText("");
                llSearchList.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
                break;
            case R.id.iv_history_delete:
                // After confirmation every history row is deleted one by one, then initTagLayout
                // finds the table empty and hides the history panel.
                ZUiUtils.showDialogWithMethod("是否清空历史搜索记录？", this, (dialog, which) -> {
                    List<SearchHistoryTable> list= SQLite.select().from(SearchHistoryTable.class).queryList();
                    for(int i=0;i<list.size();i++){
                        list.get(i).delete();
                    }
                    initTagLayout();
                });
                break;
            case R.id.activity_search_cancel:
                finish();
                break;
            default:
        }

    }

    @Override
    public void getSearch(SoundPackageBean bean) {
        llSearchList.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);
        setLoadMoreData(mCollectAdapter,bean.getTotalPages(),bean.getItems(),false);
        // The keyword is saved only when no row with the same word exists, so repeat searches add
        // no duplicates; the tags on screen are not rebuilt here and keep the list loaded earlier.
        SearchHistoryTable table=SQLite.select().from(SearchHistoryTable.class).where(SearchHistoryTable_Table.word.eq(keyword)).querySingle();
        if(table==null){
            table=new SearchHistoryTable();
            table.word=keyword;
            table.save();
        }
    }

    @Override
    public void getSearchWords(List<String> searchWords) {
        this.searchWords=searchWords;
        initHotWordTagLayout();
    }

    /**
     * With a null or empty list the hot-word layout is left untouched.
     */
    private void initHotWordTagLayout() {
        if (searchWords!=null&&searchWords.size()>0) {
            flSearchHot.setAdapter(new TagAdapter<String>(searchWords) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tagflow_search_item,parent, false);
                    tv.setText(s);
                    return tv;
                }
            });
            // Same flow as a history tap, but the word is read from searchWords.
            flSearchHot.setOnTagClickListener((view, position, parent) -> {
                keyword=searchWords.get(position);
                activitySearchEdittext.setText(keyword);
                setSelectionEnd(activitySearchEdittext);
                rvSearch.setVisibility(View.VISIBLE);
                llSearchList.setVisibility(View.GONE);
                refresh();
                return true;
            });
        }
    }
}
