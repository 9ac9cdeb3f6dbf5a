/*
 * Explains the enhanced-hide feature and lets a user pick a disguise package to download. onResume
 * rebinds the set button every time using the current VIP check, so a user who returns after
 * paying or logging in gets the download path. For a non-VIP user, a tap starts login when they
 * are not logged in and the shared price config's login switch is 1; otherwise it opens the VIP
 * screen. For a VIP user, a tap opens an icon dialog, and the choice is mapped to a download URL
 * from the shared price data.
 */
package com.yq.privacyapp.ui.activity.enhance_hide;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import base.BaseActivity;

import app.binding.PermissionGuideBinding;

import app.holder.ref.IntRunnable;

import app.ui.ToastUtils;

import app.dialog.EnhancePackDownloadDialog;

import app.dialog.SelectAppIconDialog;

import app.clicks.DebouncedClickListener;

import onekey.OneKeyLoginCallback;

import onekey.OneKeyLoginHelper;

import prefs.PreferenceUtils;

import app.privacy.PrivacyPolicyHelper;

import app.tracking.EventReporter;

public class EnhanceHideActivity extends BaseActivity {
    /**
     * Set in initView; bindHideButton and showLoginForEvent both use it.
     */
    public PermissionGuideBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enhancehide;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        binding = PermissionGuideBinding.bind(view);
        String descText = "根据您选择的增强隐藏包，覆盖安装应用隐藏。安装后，您的系统设置>应用管理中不再出现应用隐藏的名称，取代的是您选择的增强隐藏包名称，以达到彻底隐藏的目的。\n友情提示：应用隐藏版本更新后，须再次启动增强隐藏功能";
        SpannableString descSpans = new SpannableString(descText);
        // The offsets are character indices into descText, and each end is exclusive. Any change
        // to the text needs new offsets, and an end past the text length makes setSpan throw.
        descSpans.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)), 27, 36, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        descSpans.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)), 57, 64, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvDesc.setText(descSpans);
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                EnhanceHideActivity.this.finish();
            }
        });
    }

    public final void bindHideButton() {
        // checkVip(false) is read from the static HomeActivity instance, which has to be set
        // whenever this screen resumes.
        if(!HomeActivity.currentActivity.checkVip(false)){
            binding.tvToset.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDoClick(View v) {
                    EventReporter.trackClick(v.getContext(), "gj-zqyc-djqszkg");
                    String showPro = "请开通SVIP";
                    // The login route needs all of these: not logged in, price data loaded, and
                    // loginEntrySwitch equal to 1. If any is missing, the user goes to the VIP
                    // screen instead.
                    if(!PreferenceUtils.isLoggedIn(EnhanceHideActivity.this)
                            && HomeActivity.globalPriceWrap != null
                            && HomeActivity.globalPriceWrap.getData() != null
                            && HomeActivity.globalPriceWrap.getData().loginEntrySwitch == 1) {
                        showPro = "请登录";
                        showLoginForEvent("");
                    }else{
                        VipActivity.startVipActivity(EnhanceHideActivity.this);
                    }
                    // The toast shows after either route, with the text chosen above.
                    ToastUtils.showShort(EnhanceHideActivity.this, showPro);
                }
            });
        }else{
            binding.tvToset.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDoClick(View v) {
                    showDownloadDialog();
                    // Both branches report the same click event id; in this branch the dialog
                    // opens before the click is tracked.
                    EventReporter.trackClick(v.getContext(), "gj-zqyc-djqszkg");
                }
            });
        }
    }

    /**
     * Shows the progress bar for 1200 ms and starts one-key login with both policy URLs. code is
     * passed to the helper and also put into the fallback login intent as preEvent.
     */
    public final void showLoginForEvent(String code){
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
            }
        }, 1200L);

        PrivacyPolicyHelper privacyHelper = new PrivacyPolicyHelper();
        OneKeyLoginHelper.startLogin(this, false,
                privacyHelper.buildPolicyUrl(this, "user-agree"),
                privacyHelper.buildPolicyUrl(this, "private"), code, new OneKeyLoginCallback() {
            @Override
            public void run() {
                // Result 6000 opens nothing, and 6002 opens nothing unless the sub code is 60020.
                // For example, 6002 with 60021 returns, 6002 with 60020 opens LoginActivity, and
                // 6001 opens it too.
                if(getCode() == 6000) {
                    return;
                }
                // result 6002 opens the login page only for sub code 60020
                if(getCode() == 6002) {
                    if(getSubCode() != 60020) {
                        return;
                    }
                }

                Intent loginIntent = new Intent(EnhanceHideActivity.this, LoginActivity.class);
                loginIntent.putExtra("preEvent", code);
                startActivity(loginIntent);
            }
        },1);
    }

    public final void showDownloadDialog() {
        // Preselects option 1 and hides the loading indicator before attaching the callback.
        SelectAppIconDialog dialog = new SelectAppIconDialog(this);
        dialog.show();
        dialog.updateSelection(1);
        dialog.hideLoading();
        dialog.setCallback(new IntRunnable() {
            @Override
            public void run() {
                // Maps option 1 to 7 to one URL field of the shared price data; for example, 4
                // picks fanyi01. Any other value leaves apkUrl null and ends at the error toast.
                // This relies on globalPriceWrap and its data already being loaded.
                String apkUrl = null;
                if(intValue == 1) {
                    apkUrl = HomeActivity.globalPriceWrap.getData().iconAppUrl.jisuanqi01;
                }
                if(intValue == 2) {
                    apkUrl = HomeActivity.globalPriceWrap.getData().iconAppUrl.jisuanqi02;
                }
                if(intValue == 3) {
                    apkUrl = HomeActivity.globalPriceWrap.getData().iconAppUrl.jisuanqi03;
                }

                if(intValue == 4) {
                    apkUrl = HomeActivity.globalPriceWrap.getData().iconAppUrl.fanyi01;
                }
                if(intValue == 5) {
                    apkUrl = HomeActivity.globalPriceWrap.getData().iconAppUrl.shipin01;
                }
                if(intValue == 6) {
                    apkUrl = HomeActivity.globalPriceWrap.getData().iconAppUrl.search01;
                }
                if(intValue == 7) {
                    apkUrl = HomeActivity.globalPriceWrap.getData().iconAppUrl.browser01;
                }
                if(TextUtils.isEmpty(apkUrl)) {
                    ToastUtils.showShort(EnhanceHideActivity.this, "下载链接异常");
                    return;
                }

                // A separate download dialog is shown, given the URL, and started right away.
                EnhancePackDownloadDialog apkDialog = new EnhancePackDownloadDialog(EnhanceHideActivity.this);
                apkDialog.show();
                apkDialog.setApkUrl(apkUrl);
                apkDialog.startDownload();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on each resume makes the button follow VIP changes made on other screens.
        bindHideButton();
    }
}
