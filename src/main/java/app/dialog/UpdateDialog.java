/*
 * Offers an app update. It shows a title, downloads the package from downloadUrl when the user
 * accepts, shows progress, then launches installation and turns the OK button into an install
 * button. Callers set the title and URL before show(), which writes the title into tvDesc.
 * Download callbacks update views through the main handler, and cancel also cancels the shared
 * DownloadTask instance. Back press and outside taps are reported to BaseDialog as not closing the
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.updateapp.BlankBridgeActivity;
import com.yqtech.common.base.BaseDialog;

import java.io.File;

import proj.base.PrivacyApplication;

import app.binding.DownloadDialogBinding;
import app.clicks.DebouncedClickListener;
import app.download.DownloadTask;
import app.util.FileCopyUtils;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;

public class UpdateDialog extends BaseDialog {

    public DownloadDialogBinding binding;
    public String title;
    public String downloadUrl;


    public UpdateDialog(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public int getHorizontalMargin() {
        return 50;
    }

    @Override
    public void initView() {
        binding = DownloadDialogBinding.bind(findView(R.id.csl_content));
        binding.tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // Asks the shared DownloadTask to cancel before the dialog closes.
                DownloadTask.getInstance().cancel();
                close();
            }
        });
        binding.tvOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // INVISIBLE keeps the button's space in the layout while the progress bar takes
                // over, and a hidden button can't start a second download.
                binding.tvOk.setVisibility(View.INVISIBLE);
                binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                downloadApk();
            }
        });
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    public final void downloadApk() {
        // With no URL nothing is downloaded, although the button is already hidden and the
        // progress bar shown.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        String downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/apk/";
        // Clears the apk directory first so files from earlier downloads don't remain.
        FileCopyUtils.deleteDir(new File(downloadDir));
        DownloadTask downloadTask = DownloadTask.getInstance();
        downloadTask.setUrl(downloadUrl);
        downloadTask.setListener(new DownloadTask.DownloadListener() {
            @Override
            public void onProgress(String percent) {
                Log.e("tag", "percent=" + percent + "%");
                // percent arrives as text; Float.valueOf throws NumberFormatException if it isn't
                // a number.
                postProgress(Float.valueOf(percent));
            }

            @Override
            public void onSuccess(String filePath) {
                ToastUtils.showLong(PrivacyApplication.getApp(),"下载完成");
                Log.e("tag", "下载完成:" + filePath);
                // Installation starts at once, and postInstall leaves an install button the user
                // can tap again.
                BlankBridgeActivity.launchInstall(filePath);
                postInstall(filePath);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showLong(PrivacyApplication.getApp(),msg);
                Log.e("tag", msg);
                close();
            }
        });
        downloadTask.download(context);
    }

    @Override
    public void show() {
        binding.tvDesc.setText(title);
        super.show();
    }

    public final void postProgress(Float percent) {
        ToastUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                binding.pbDownloadPercent.setProgress((int)percent.floatValue());
                // Values above 0 and below 15 show as 15. For example, "7.5" sets the bar to 7,
                // then to 15, and shows "15%" in fontPrimary. "0" shows "0%", and "62.4" shows
                // "62%" in white, since the label turns white from 50 up.
                if (percent.intValue() > 0 && percent.intValue() < 15) {
                    binding.tvPercent.setText("15%"  );
                }else{
                    binding.tvPercent.setText(percent.intValue() + "%");
                }
                if (percent.intValue() > 0 && percent.intValue() < 15) {
                    binding.pbDownloadPercent.setProgress(15);
                    binding.tvPercent.setTextColor(context.getColor(R.color.fontPrimary));
                } else if (percent.intValue() >= 50) {
                    binding.tvPercent.setTextColor(Color.WHITE);
                } else {
                    binding.tvPercent.setTextColor(context.getColor(R.color.fontPrimary));
                }
            }
        });
    }

    /**
     * Swaps the progress views for an install button. Its new listener replaces the download one,
     * so later taps relaunch install of the same file rather than downloading again.
     */
    public final void postInstall(String filePath) {
        ToastUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                binding.pbDownloadPercent.setVisibility(View.INVISIBLE);
                binding.tvPercent.setVisibility(View.INVISIBLE);
                binding.tvOk.setText("立即安装");
                binding.tvOk.setVisibility(View.VISIBLE);
                binding.tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isRapidClick()) return;
                        BlankBridgeActivity.launchInstall(filePath);
                    }
                });
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
