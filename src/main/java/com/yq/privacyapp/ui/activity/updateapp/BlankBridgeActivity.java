/*
 * Installs a downloaded APK. launchInstall installs directly when the current top activity is
 * allowed to install. Otherwise it saves the path in the static pendingApkPath and starts this
 * screen, whose initView and onActivityResult both install from that saved path.
 */
package com.yq.privacyapp.ui.activity.updateapp;

import android.content.Intent;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.CommonActivity;

import install.ApkInstaller;
import proj.base.PrivacyApplication;
import app.ui.ToastUtils;

/**
 * 用于安装 APK 的跳板页，缺少安装权限时由此处理授权结果。
 */
public class BlankBridgeActivity extends CommonActivity {

    /**
     * Shared by the static entry point and the activity instance. It is written only when install
     * permission is missing and is not cleared here, so the value stays until a later
     * launchInstall overwrites it.
     */
    public static String pendingApkPath;

    /**
     * 外部调用：尝试安装某个 APK
     *
     * @param apkPath 已下载的 APK 路径
     */
    public static void launchInstall(String apkPath) {
        if (ApkInstaller.canInstall(PrivacyApplication.getApp().getTopActivity())) {
            ApkInstaller.installApk(PrivacyApplication.getApp().getTopActivity(), apkPath);
        } else {
            // 权限不足，保存路径，打开本 Activity
            pendingApkPath = apkPath;
            PrivacyApplication.getApp().getTopActivity().startActivity(
                    new Intent(PrivacyApplication.getApp().getTopActivity(), BlankBridgeActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the install-permission request with RESULT_OK installs. Every other result shows the failure
        // toast, and the activity finishes either way.
        if (resultCode == RESULT_OK && requestCode == ApkInstaller.REQUEST_INSTALL_PERMISSION) {
            // 用户授权后，自动执行安装
            ToastUtils.showLong(this, "安装应用");
            ApkInstaller.installApk(this, BlankBridgeActivity.pendingApkPath);
        } else {
            ToastUtils.showLong(this, "授权失败，无法安装应用");
        }
        // 完成后立即销毁自己，不留任何界面
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blank_bridge;
    }

    @Override
    public void initView() {
        // 直接触发安装
        ApkInstaller.installApk(this, BlankBridgeActivity.pendingApkPath);
    }

    @Override
    public void initView(View rootView) {
    }
}
