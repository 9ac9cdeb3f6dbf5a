/*
 * Shows an about screen with the app version, a close button, and two links that open the user
 * agreement or the privacy policy in a web page. initData writes through the binding that is only
 * set in initView, so it relies on initView having run first.
 */
package com.yq.privacyapp.ui.activity.contactus;

import android.view.View;

import com.yq.privacyapp.luban.R;

import base.BaseActivity;

import app.binding.AboutAppBinding;

import app.privacy.PrivacyPolicyHelper;

import util.PackageInfoUtils;

import web.WebPageLauncher;

public class ActivityContactUs extends BaseActivity {

    public AboutAppBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contactus;
    }

    @Override
    public void initData() {
        // Prefixes the version name with V and appends a fixed filing-number line after a newline.
        binding.tvVersion.setText("V" +  PackageInfoUtils.getVersionName(this) + "\n备案号：粤ICP备2022085588号-8A");
    }

    @Override
    public void initView(View view) {
        binding = AboutAppBinding.bind(view);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvUserprotocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDocument("user-agree");
            }
        });
        binding.tvPrivayprotocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDocument("private");
            }
        });
    }

    public final void openDocument(String policyType) {
        String policyUrl = new PrivacyPolicyHelper().buildPolicyUrl(this, policyType);
        // Any type other than user-agree gets the privacy title, so the type string also picks the
        // page heading; for example, private maps to the privacy title.
        String policyTitle = "user-agree".equals(policyType) ? "用户协议" : "隐私协议";
        WebPageLauncher.open(this, policyUrl, policyTitle);
    }
}
