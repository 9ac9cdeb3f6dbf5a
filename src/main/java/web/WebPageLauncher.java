/*
 * An activity that shows one URL in a web view, reusing the browse layout with its search,
 * description and error views hidden. open packs the URL and title into the intent that initView
 * reads back.
 */
package web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yq.privacyapp.luban.R;

import app.binding.WebPageBinding;
import base.BaseActivity;

/**
 * Opens a web page (agreements, help) in a screen of its own, under the given title; the title
 * "hide" shows the page without one.
 */
public class WebPageLauncher extends BaseActivity {

    public WebPageBinding binding;

    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, WebPageLauncher.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no current task to join.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse;
    }

    @Override
    public void initView(View view) {
        binding = WebPageBinding.bind(view);
        binding.etSearch.setVisibility(View.GONE);
        binding.tvSearch.setVisibility(View.GONE);
        binding.tvDesc.setVisibility(View.GONE);
        binding.tvDesc1.setVisibility(View.GONE);
        binding.netError.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("title");
        // A null or empty title also hides the title view, not only the literal "hide".
        if ("hide".equals(title) || TextUtils.isEmpty(title)) {
            binding.tvUrlTitle.setVisibility(View.GONE);
        } else {
            binding.tvUrlTitle.setText(title);
        }
        binding.ivBack.setOnClickListener(v -> finish());
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The progress bar goes away when a page finishes loading; nothing here shows it
                // again on later navigation.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onDestroy() {
        // Releases the web view before the base class's own destroy step runs.
        binding.webview.destroy();
        super.onDestroy();
    }
}
