/*
 * Shows a web page with no presenter; everything happens in initView from the intent extras.
 */
package com.almefen.example.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;

/**
 * Shows the page in the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras, the page stays blank and no title is set.
        if (extras == null) {
            return;
        }
        setUpTitle(extras.getString("title"));
        // JavaScript is switched on before loadUrl, so the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(extras.getString("url"));
    }
}
