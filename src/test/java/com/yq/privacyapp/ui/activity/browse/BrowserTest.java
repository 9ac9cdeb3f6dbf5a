package com.yq.privacyapp.ui.activity.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.tap;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.yq.privacyapp.ui.activity.contactus.ActivityContactUs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ServerRule;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    static ShadowWebView web(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    @Test
    public void addressesAndSearchesLoadAndNothingIsKeptAfterLeaving() {
        ActivityController<BrowseActivity> controller = Robolectric.buildActivity(BrowseActivity.class).setup();
        BrowseActivity browser = controller.get();
        ShadowWebView web = web(browser.binding.webview);
        browser.binding.etSearch.setText("example.com");
        tap(browser.binding.tvSearch);
        assertEquals("http://www.example.com", web.getLastLoadedUrl());
        browser.binding.etSearch.setText("https://news.example/today");
        tap(browser.binding.tvSearch);
        assertEquals("https://news.example/today", web.getLastLoadedUrl());
        // Text that isn't an address opens the search engine's home page.
        browser.binding.etSearch.setText("天气");
        tap(browser.binding.tvSearch);
        assertEquals("https://m.baidu.com/", web.getLastLoadedUrl());

        android.webkit.WebView inner = (android.webkit.WebView) browser.binding.webview.getView();
        web.getWebChromeClient().onProgressChanged(inner, 40);
        assertEquals(View.VISIBLE, browser.binding.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.GONE, browser.binding.progressBar.getVisibility());
        web.getWebChromeClient().onReceivedTitle(inner, "新闻");
        assertEquals("新闻", browser.binding.tvUrlTitle.getText().toString());
        web.getWebViewClient().onPageStarted(inner, "https://news.example/b", null);
        assertEquals("https://news.example/b", browser.binding.etSearch.getText().toString());
        tap(browser.binding.btnRetry);
        assertEquals("https://news.example/b", web.getLastLoadedUrl());

        web.setCanGoBack(true);
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("再按一次退出浏览器", ShadowToast.getTextOfLatestToast());
        assertFalse(browser.isFinishing());
        controller.destroy();
        assertTrue(web.wasDestroyCalled());
        assertTrue(web.wasClearHistoryCalled());
    }

    @Test
    public void theAgreementsOpenWithTheirTitlesFromTheServer() throws Exception {
        ActivityContactUs about = Robolectric.buildActivity(ActivityContactUs.class).setup().get();
        tap(about.binding.tvUserprotocal);
        Intent open = shadowOf(about).getNextStartedActivity();
        WebPageLauncher page = Robolectric.buildActivity(WebPageLauncher.class, open).setup().get();
        assertEquals("用户协议", page.binding.tvUrlTitle.getText().toString());
        String url = web(page.binding.webview).getLastLoadedUrl();
        assertTrue(url.startsWith(serverRule.server.baseUrl() + "yqprotocolsetup/privacy.html?"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        }
    }

    @Test
    public void aPageOpenedWithHideShowsNoTitle() {
        WebPageLauncher page = Robolectric.buildActivity(WebPageLauncher.class, new Intent(RuntimeEnvironment.getApplication(), WebPageLauncher.class)
                .putExtra("url", "http://docs.example/help/q_2open_hide.html").putExtra("title", "hide")).setup().get();
        assertEquals(View.GONE, page.binding.tvUrlTitle.getVisibility());
        assertEquals("http://docs.example/help/q_2open_hide.html", web(page.binding.webview).getLastLoadedUrl());
    }
}
