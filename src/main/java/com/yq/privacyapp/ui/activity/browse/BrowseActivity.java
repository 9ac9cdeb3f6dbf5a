/*
 * Runs an in-app browser on the Tencent X5 WebView. initView(View) binds the layout, wires the
 * address bar and buttons, then configures the WebView in initData. Typed text goes through
 * loadUrl, which turns bare words into a fixed search page and adds an http prefix to host names.
 * Page callbacks write the loaded URL back into the address box and show or hide the error panel
 * through loadFailed. Back walks WebView history first, then needs a second press within two
 * seconds to leave.
 */
package com.yq.privacyapp.ui.activity.browse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.binding.WebPageBinding;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;

import base.BaseActivity;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yq.privacyapp.luban.R;

import java.util.HashMap;

public class BrowseActivity extends BaseActivity {
    public WebPageBinding binding;
    /**
     * Set on each page start; the retry button reloads it, and while it is still null loadUrl
     * returns at once.
     */
    public String currentUrl;
    /**
     * Starts at 0, so the first back press with no history always shows the toast.
     */
    public long pressedBackMillis;
    /**
     * Static, so shared by every instance: cleared on page start, set on error, read on page
     * finish.
     */
    public static boolean loadFailed;

    public final void hideSoftInput(View rootView) {
        InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Hides the hint and error panels before every load; empty input returns earlier and
        // leaves them as they were.
        binding.tvDesc.setVisibility(View.GONE);
        binding.tvDesc1.setVisibility(View.GONE);
        binding.netError.setVisibility(View.GONE);

        // Any text beginning with "http" is loaded exactly as typed.
        if (!url.startsWith("https") && !url.startsWith("http")) {
            if (url.trim().contains(" ") || !url.contains(".")) {
                binding.webview.loadUrl("https://m.baidu.com/");
                return;
            }
            if (url.startsWith("www")) {
                url = "http://" + url;
            } else {
                url = "http://www." + url;
            }
        }
        binding.webview.loadUrl(url);
    }

    /**
     * Called from initView(View) only after binding is set, since each listener dereferences it.
     */
    public void initView() {
        this.binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadUrl(BrowseActivity.this.currentUrl);
            }
        });
        this.binding.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BrowseActivity.this.finish();
            }
        });
        this.binding.etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                // Pressing Enter inserts a chunk of exactly "\n"; the first newline is stripped
                // and the rest loaded. The setText here fires this watcher again, but that change
                // is not a lone newline, so it does not loop.
                if (s.toString().substring(start, start + count).equals("\n")) {
                    binding.etSearch.setText(s.toString().replaceFirst("\n", ""));
                    loadUrl(BrowseActivity.this.binding.etSearch.getText().toString());
                    hideSoftInput(binding.getRoot());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Throttles fast repeated taps so one tap starts at most one load.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                String url = BrowseActivity.this.binding.etSearch.getText().toString();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                loadUrl(url);
                hideSoftInput(binding.getRoot());
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        WebView webView = this.binding.webview;
        if (webView != null) {
            webView.clearHistory();
            this.binding.webview.destroy();
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example with no history: a press at 10000 ms against 0 toasts and records 10000; a press
        // at 11500 is 1500 ms later, within 2000, so super handles it. Any other key also goes to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.binding.webview.canGoBack()) {
            this.binding.webview.goBack();
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK || System.currentTimeMillis() - pressedBackMillis <= 2000) {
            return super.onKeyDown(keyCode, event);
        } else {
            this.pressedBackMillis = System.currentTimeMillis();
            ToastUtils.showLong(BrowseActivity.this, "再按一次退出浏览器");
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse;
    }

    @Override
    public void initData() {
        this.binding.webview.setWebViewClient(new WebViewClient() {
            // The error panel is hidden only if no error arrived since the last page start;
            // reaching about:blank closes the browser.
            public void onPageFinished(WebView view, String url) {
                if (!BrowseActivity.loadFailed) {
                    binding.netError.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                if (url.equals("about:blank")) {
                    BrowseActivity.this.finish();
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("BrowseActivity", "onPageStarted: " + url);
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
                BrowseActivity.this.currentUrl = url;
                // Mirrors the real URL, redirects included, into the address box; this text has no
                // lone newline, so the watcher loads nothing.
                binding.etSearch.setText(BrowseActivity.this.currentUrl);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("BrowseActivity", "onReceivedError: " + failingUrl + "   errorCode:" + errorCode + "    " + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                binding.netError.setVisibility(View.VISIBLE);
                loadFailed = true;
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels on any SSL error, so such pages do not load.
                handler.cancel();
            }

            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The WeChat pay scheme is passed to an external app through ACTION_VIEW;
                // returning true keeps the WebView from loading it.
                if (s.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(s));
                    startActivity(intent);
                    return true;
                } else if (s.startsWith("alipays:") || s.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    // Every other URL is loaded in this WebView with no extra headers; true tells the
                    // WebView it is handled, so it is not loaded a second time.
                    webView.loadUrl(s, new HashMap());
                    return true;
                }
            }
        });
        this.binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Shows the bar with the current percentage while loading and hides it at 100.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    binding.progressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                binding.tvUrlTitle.setText(title);
                binding.tvUrlTitle.setVisibility(View.VISIBLE);
                // A tap hides the title with INVISIBLE, which keeps its space in the layout; each
                // new title shows it again.
                binding.tvUrlTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        // JavaScript, DOM storage and file access are on, but file URLs may not read other files
        // or origins; the app cache lives in the app's cache directory.
        WebSettings setting = this.binding.webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setGeolocationEnabled(true);
        setting.setAllowContentAccess(true);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setLoadsImagesAutomatically(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        setting.setSupportMultipleWindows(false);
        setting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public void initView(View rootView) {
        // Binding is set first because initView() and initData both dereference it.
        this.binding = WebPageBinding.bind(rootView);
        initView();
        initData();
    }
}
