/*
 * Binds a web page screen to twelve child views of a ConstraintLayout root. They are a WebView
 * from the imported SDK, a progress bar, a search EditText and search text, a back image, a URL
 * title and two descriptions. Two LinearLayoutCompats for the title and a network error, the error
 * text and a RelativeLayout retry control complete the set. bind looks them up in id-name order,
 * tracking the current id so that a null result throws naming it. Only after all are found does it
 * cast the root, which getRoot returns.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.smtt.sdk.WebView;
import com.yq.privacyapp.luban.R;

public final class WebPageBinding {
    /**
     * Typed as RelativeLayout, so the btn_retry id must sit on a RelativeLayout or a subclass of
     * it for the cast in bind to pass.
     */
    public final RelativeLayout btnRetry;
    public final EditText etSearch;
    public final ImageView ivBack;
    public final LinearLayoutCompat llTitle;
    public final LinearLayoutCompat netError;
    public final TextView netErrorText;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;
    public final TextView tvDesc;
    public final TextView tvDesc1;
    public final TextView tvSearch;
    public final TextView tvUrlTitle;
    /**
     * Typed as the WebView from the imported com.tencent.smtt.sdk package, not
     * android.webkit.WebView; the view with id webview must be an instance of that class for
     * bind's cast to succeed.
     */
    public final WebView webview;

    /**
     * Parameters follow id-name order after the root; the txt_net_error TextView arrives as
     * textView5 and is stored in netErrorText. The five TextViews share a type, so swapping them
     * still compiles but misbinds.
     */
    public WebPageBinding(ConstraintLayout constraintLayout, RelativeLayout relativeLayout, EditText editText, ImageView imageView, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, WebView webView) {
        this.rootView = constraintLayout;
        this.btnRetry = relativeLayout;
        this.etSearch = editText;
        this.ivBack = imageView;
        this.llTitle = linearLayoutCompat;
        this.netError = linearLayoutCompat2;
        this.progressBar = progressBar;
        this.tvDesc = textView;
        this.tvDesc1 = textView2;
        this.tvSearch = textView3;
        this.tvUrlTitle = textView4;
        this.netErrorText = textView5;
        this.webview = webView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static WebPageBinding bind(View view) {
        // id tracks the lookup in progress: each successful step overwrites it, and the first null
        // leaves it naming the missing view.
        int id = R.id.btn_retry;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_retry);
        if (relativeLayout != null) {
            id = R.id.et_search;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.et_search);
            if (editText != null) {
                id = R.id.iv_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (imageView != null) {
                    id = R.id.ll_title;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_title);
                    if (linearLayoutCompat != null) {
                        id = R.id.net_error;
                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.net_error);
                        if (linearLayoutCompat2 != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                            if (progressBar != null) {
                                id = R.id.tv_desc;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc);
                                if (textView != null) {
                                    id = R.id.tv_desc1;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc1);
                                    if (textView2 != null) {
                                        id = R.id.tv_search;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_search);
                                        if (textView3 != null) {
                                            id = R.id.tv_url_title;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_url_title);
                                            if (textView4 != null) {
                                                id = R.id.txt_net_error;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_net_error);
                                                if (textView5 != null) {
                                                    id = R.id.webview;
                                                    // The final lookup; a view with this id that is not
                                                    // the SDK WebView fails the cast with
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                                                    if (webView != null) {
                                                        // All twelve children were found; the root cast
                                                        // happens only now, so a root of another class
                                                        // throws ClassCastException here.
                                                        return new WebPageBinding((ConstraintLayout) view, relativeLayout, editText, imageView, linearLayoutCompat, linearLayoutCompat2, progressBar, textView, textView2, textView3, textView4, textView5, webView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if net_error is missing, the chain stops after ll_title with id set to
        // R.id.net_error, and the message ends with the resource name for net_error.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
