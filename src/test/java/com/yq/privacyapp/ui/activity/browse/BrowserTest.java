/*
 * Exercises the in-app browser and the web page screen with Robolectric's ShadowWebView, reached
 * through the wrapper view's getView. The first test types addresses and plain text and checks the
 * URL loaded. It then calls the web clients by hand to drive progress, title, page start and load
 * errors, and ends with the back-press sequence that destroys the web view and clears its history.
 * The other two open an agreement and a help page from the tabs and check the title, its
 * visibility and the URL loaded.
 */
package com.yq.privacyapp.ui.activity.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.onTab;
import static start.User.tap;
import static start.User.type;

import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.contactus.ActivityContactUs;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ServerRule;
import start.User;
import vault.Vault;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The device's web engine behind the X5 view. */
    static ShadowWebView web(com.tencent.smtt.sdk.WebView x5) {
        // getView gives the platform WebView the wrapper draws with; the cast requires that, and
        // the shadow is taken from it.
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    @Test
    public void addressesAndSearchesLoadTitlesShowAndNothingIsKeptAfterLeaving() {
        HomeActivity home = Vault.home(serverRule);
        tap(onTab(home, R.id.rb_home, R.id.tv_wuhenliulan));
        BrowseActivity browser = User.next(BrowseActivity.class);
        ShadowWebView web = web(browser.binding.webview);
        type(browser.binding.etSearch, "example.com");
        tap(browser.binding.tvSearch);
        assertEquals("http://www.example.com", web.getLastLoadedUrl());
        type(browser.binding.etSearch, "example.org");
        tap(browser.binding.tvSearch);
        assertEquals("http://www.example.org", web.getLastLoadedUrl());
        type(browser.binding.etSearch, "https://news.example/today");
        tap(browser.binding.tvSearch);
        assertEquals("https://news.example/today", web.getLastLoadedUrl());
        // Text that isn't an address opens the search engine's home page.
        type(browser.binding.etSearch, "天气");
        tap(browser.binding.tvSearch);
        // Text with no domain shape is not searched for; the search engine's home page is loaded
        // instead.
        assertEquals("https://m.baidu.com/", web.getLastLoadedUrl());

        android.webkit.WebView inner = (android.webkit.WebView) browser.binding.webview.getView();
        // The chrome client is called directly. Progress 40 shows the bar at 40, and reaching 100
        // hides it.
        web.getWebChromeClient().onProgressChanged(inner, 40);
        User.reachable(browser.binding.progressBar);
        assertEquals(40, browser.binding.progressBar.getProgress());
        web.getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.GONE, browser.binding.progressBar.getVisibility());
        web.getWebChromeClient().onReceivedTitle(inner, "新闻");
        assertEquals("新闻", browser.binding.tvUrlTitle.getText().toString());
        // Once a title is shown, tapping it brings the address box back.
        tap(browser.binding.tvUrlTitle);
        User.reachable(browser.binding.etSearch);

        // A page start copies its URL into the address box. Error -2 for that URL shows the error
        // text, and retry loads the same URL again.
        web.getWebViewClient().onPageStarted(inner, "https://news.example/b", null);
        assertEquals("https://news.example/b", browser.binding.etSearch.getText().toString());
        web.getWebViewClient().onReceivedError(inner, -2, "offline", "https://news.example/b");
        assertTrue(browser.binding.netErrorText.isShown());
        tap(browser.binding.btnRetry);
        assertEquals("https://news.example/b", web.getLastLoadedUrl());

        // While the web view can go back, back goes back once and the screen stays. Without
        // history, the first press only shows a toast; the second leaves, destroying the web view
        // and clearing its history.
        web.setCanGoBack(true);
        User.pressBack();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        User.pressBack();
        assertEquals("再按一次退出浏览器", ShadowToast.getTextOfLatestToast());
        assertFalse(browser.isFinishing());
        User.pressBack();
        assertTrue(web.wasDestroyCalled());
        assertTrue(web.wasClearHistoryCalled());
    }

    @Test
    public void theAgreementsOpenWithTheirTitlesFromTheServer() throws Exception {
        HomeActivity home = User.home();
        tap(onTab(home, R.id.rb_me, R.id.tv_contact_us));
        tap(User.next(ActivityContactUs.class).binding.tvUserprotocal);
        WebPageLauncher page = User.next(WebPageLauncher.class);
        assertEquals("用户协议", page.binding.tvUrlTitle.getText().toString());
        User.reachable(page.binding.tvUrlTitle);
        String url = web(page.binding.webview).getLastLoadedUrl();
        // The agreement URL points at the fake server's base URL with a query. Fetching it returns
        // a page whose title matches the header shown.
        assertTrue(url.startsWith(serverRule.server.baseUrl() + "yqprotocolsetup/privacy.html?"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        }
    }

    @Test
    public void aHelpPageOpenedWithHideShowsNoTitle() {
        HomeActivity home = User.home();
        tap(onTab(home, R.id.rb_home, R.id.tv_newer_course));
        WebPageLauncher page = User.next(WebPageLauncher.class);
        // The help entry opens the page with its title bar and error view both hidden.
        assertEquals(View.GONE, page.binding.tvUrlTitle.getVisibility());
        assertEquals(View.GONE, page.binding.netError.getVisibility());
        assertEquals("http://docs.example/help/q_2open_hide.html", web(page.binding.webview).getLastLoadedUrl());
    }
}
