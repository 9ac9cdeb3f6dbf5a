/*
 * Shows a fixed up-to-date message with the installed version name; no update check is done here.
 * initView() reads binding, so initView(View) must bind the layout first.
 */
package com.yq.privacyapp.ui.activity.update;

import android.view.View;

import com.yq.privacyapp.luban.R;

import base.BaseActivity;
import app.binding.VersionBinding;
import util.PackageInfoUtils;

public class ActivityCheckVersion extends BaseActivity {
    public VersionBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkversion;
    }

    @Override
    public void initView() {
        binding.tvVersion.setText("当前是最新版本，版本信息" + PackageInfoUtils.getVersionName(this));
    }

    @Override
    public void initView(View root) {
        binding = VersionBinding.bind(root);
    }
}
