package com.almefen.example.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

/**
 * Has the same simple name as the framework class it extends, so imports decide which one a caller
 * gets.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    private String reloadedUrl;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // On a load error the scroll bars switch to overlay and the whole page reloads, once for
        // each failing URL, so a page that keeps failing is left on its error.
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (!TextUtils.equals(failingUrl, reloadedUrl)) {
            reloadedUrl = failingUrl;
            view.reload();
        }
    }
}
