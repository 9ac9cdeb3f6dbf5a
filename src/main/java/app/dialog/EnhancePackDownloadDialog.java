/*
 * Modal download dialog for an APK. startDownload hands the URL and a listener to the shared
 * DownloadTask singleton, and progress callbacks drive the bar and the percentage text. On success
 * it launches install and turns the cancel button into an install button. Back presses and outside
 * taps do not close it; the cancel button, which also cancels the task, or an error callback does.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.updateapp.BlankBridgeActivity;
import com.yqtech.common.base.BaseDialog;

import proj.base.PrivacyApplication;

import app.binding.DownloadProgressBinding;
import app.clicks.DebouncedClickListener;
import app.download.DownloadTask;
import app.ui.ToastUtils;

/**
 * 下载弹窗
 */

public class EnhancePackDownloadDialog extends BaseDialog {
    public DownloadProgressBinding binding;
    public String apkUrl;

    public EnhancePackDownloadDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_enhancepack;
    }

    @Override
    public int getHorizontalMargin() {
        return 50;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initView() {
        binding = DownloadProgressBinding.bind(findView(R.id.csl_content));
        binding.cancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // This listener is replaced in showInstallButton, so cancel applies only until the
                // download succeeds.
                DownloadTask.getInstance().cancel();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void startDownload() {
        // A null or empty URL makes this a no-op: no listener is set and no download starts.
        if (TextUtils.isEmpty(apkUrl)) return;
        DownloadTask task = DownloadTask.getInstance();
        task.setUrl(apkUrl);
        task.setListener(new DownloadTask.DownloadListener() {
            @Override
            public void onProgress(String percent) {
                Log.e("tag", "percent=" + percent + "%");
                // percent arrives as a string and is parsed with Float.valueOf, which throws
                // NumberFormatException if it is not numeric.
                updateProgress(Float.valueOf(percent));
            }

            @Override
            public void onSuccess(String apkPath) {
                ToastUtils.showLong(PrivacyApplication.getApp(), "下载完成");
                Log.e("tag", "下载完成:" + apkPath);
//                请求安装
                BlankBridgeActivity.launchInstall(apkPath);
                // Install is requested at once, and the button is also rewired so the user can
                // request it again from the dialog.
                showInstallButton(apkPath);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showLong(PrivacyApplication.getApp(), error);
                Log.e("tag", error);
                dismiss();
            }
        });
        task.download(context);
    }

    public final void updateProgress(Float progress) {
        // UI changes are posted to the main handler because the dialog's views must be updated on
        // the main thread.
        ToastUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                binding.pbDownloadPercent.setProgress(progress.intValue());
                // Values are truncated by intValue, and anything from 1 to 14 shows as 15%. For
                // example, 7.8 becomes 7 and is displayed as 15% with the bar also set to 15,
                // while 0 and values of 15 or more show as they are.
                binding.percentText.setText(progress.intValue() > 0 && progress.intValue() < 15 ? "正在下载 " + 15 + "%" : "正在下载 " + progress.intValue() + "%");
                // 进度过小时至少显示 15%
                if (progress.intValue() > 0 && progress.intValue() < 15) binding.pbDownloadPercent.setProgress(15);
                // Text is fontPrimary below 50 and white from 50 up; for example, 30 gives
                // fontPrimary and 60 gives white. The first branch also yields fontPrimary.
                binding.percentText.setTextColor(
                        progress.intValue() > 0 && progress.intValue() < 15 ?
                                context.getColor(R.color.fontPrimary) : progress.intValue() >= 50 ? Color.WHITE
                                : context.getColor(R.color.fontPrimary));
            }
        });
    }

    public final void showInstallButton(final String apkPath) {
        ToastUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                binding.percentText.setVisibility(View.VISIBLE);
                binding.cancelText.setText("立即安装");
                // Replaces the cancel listener, so after success this button installs the APK
                // instead of cancelling, and the dialog stays open.
                binding.cancelText.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDoClick(View v) {
//                        请求安装
                        BlankBridgeActivity.launchInstall(apkPath);
                    }
                });
            }
        });
    }
}
