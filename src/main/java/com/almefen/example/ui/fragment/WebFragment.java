package com.almefen.example.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.base.BaseFragment;
import com.almefen.example.entity.InitBean;
import com.almefen.example.ui.activity.WebViewClient;

/**
 * The 看点 tab: the news link of the saved init bean; back steps through the page history.
 */
public class WebFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;

    public static BaseFragment newInstance() {
        return new WebFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View root) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        InitBean initBean = MainApplication.getInstance().getInitBean();
        if (initBean != null && !TextUtils.isEmpty(initBean.getNews_open_link())) {
            webView.loadUrl(initBean.getNews_open_link());
        }
    }

    /**
     * Called by MainActivity while this tab is shown; true when the press went back a page.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
