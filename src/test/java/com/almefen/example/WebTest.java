/*
 * Checks the two places where the app shows web pages. One is the agreement row on the main
 * screen, which starts WebViewActivity with a url extra. The other is the fourth main tab, which
 * loads the news link into a WebView inside the main activity. Both tests read Robolectric's
 * ShadowWebView for the last loaded URL and the installed client, and count its reload and goBack
 * calls. The second test also uses MainTabsTest's back helper and exit-toast text to see when back
 * stops walking the web history and reaches the exit prompt.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.almefen.example.ui.activity.WebViewActivity;
import com.almefen.example.ui.activity.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppTestRunner.class)
public class WebTest {
    @Test
    public void theAgreementRowShowsItsUrlAndTitleWithTheProjectsClient() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        main.findViewById(R.id.ll_user_allow).performClick();
        // Runs the work the click posted to the main looper, so the started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The page is built from the exact intent the row fired, as the system would do.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        assertEquals(intent.getStringExtra("url"), web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof WebViewClient);
        // offline, each load fails again: the page is reloaded once, not on every error
        for (int i = 0; i < 3; i++) {
            web.getWebViewClient().onReceivedError(page.findViewById(R.id.web_view), WebViewClient.ERROR_HOST_LOOKUP,
                    "net::ERR_INTERNET_DISCONNECTED", intent.getStringExtra("url"));
        }
        // Three errors give one reload, so the client retries only after the first failure.
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void kandianLoadsTheNewsLinkAndBackGoesThroughItsHistory() throws Exception {
        Activity main = AppDriver.launchToMain().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        ShadowWebView web = shadowOf((WebView) main.findViewById(R.id.web_view));
        String link = MainApplication.getInstance().getInitBean().getNews_open_link();
        assertEquals(link, web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof WebViewClient);
        // Two history entries let the WebView report that it can go back, so the first back press
        // is taken by the page history.
        web.pushEntryToHistory(link);
        web.pushEntryToHistory(link + "#more");
        MainTabsTest.back(main);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(MainTabsTest.EXIT.equals(ShadowToast.getTextOfLatestToast()));
        MainTabsTest.back(main);
        // The count staying at 1 shows that the second back press did not call goBack; it shows
        // the exit toast instead.
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(MainTabsTest.EXIT, ShadowToast.getTextOfLatestToast());
    }
}
