/*
 * Hosts AlbumListFragment in fl_container once storage permission is granted. When the permission
 * is missing, initData asks for it through a ConfirmDialog. onResume adds the fragment the first
 * time it finds the permission present, which covers both an earlier grant and a return from the
 * permission screen. pendingPermissionResult marks that a permission request was started, and
 * isStatusBarEnabled consumes it once. A debounced tap on iv1 opens a countdown dialog with the
 * privacy notice.
 */
package com.yq.privacyapp.ui.activity.file;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.yq.privacyapp.luban.R;

import app.album.AlbumListFragment;
import base.BaseActivity;
import app.binding.PopupBannerBinding;
import app.clicks.DebouncedClickListener;
import app.dialog2.ConfirmDialog;
import app.dialog2.MessageCountdownDialog;
import app.util.PermissionUtil;

/**
 * 照片及视频列表
 */
public class FileAlbumsActivity extends BaseActivity {

    public PopupBannerBinding binding;
    public AlbumListFragment fragment;
    public boolean pendingPermissionResult= false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps later resumes from adding a second fragment on top of the first.
        if (fragment == null && PermissionUtil.hasStoragePermission(this)) {
            fragment = new AlbumListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filealbums;
    }

    @Override
    public void initData() {
        if (!PermissionUtil.hasStoragePermission(this)) {
            ConfirmDialog dialog = new ConfirmDialog(FileAlbumsActivity.this);
            dialog.show();
            dialog.setTitle("温馨提示");
            dialog.setMessage("使用私密相册、视频、音频、文档功能，需要授权文件操作权限");
            // The confirm action requests the permission. The cancel action clears the pending
            // flag, so the flag is set only after a real request.
            dialog.setButtonTexts("取消", "继续授权");
            dialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestStoragePermission(FileAlbumsActivity.this);
                    // Set after requesting the permission; isStatusBarEnabled reads it and clears
                    // it.
                    pendingPermissionResult = true;
                }
            });
            dialog.setCancelAction(new Runnable() {
                @Override
                public void run() {
                    pendingPermissionResult = false;
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        binding = PopupBannerBinding.bind(view);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileAlbumsActivity.this.finish();
            }
        });
        binding.iv1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                MessageCountdownDialog dialog = new MessageCountdownDialog(v.getContext());
                String text = "为了保护您的隐私，我们对文件采用了Q-DEA本地加密算法，且不会上传服务器。卸载本应用将导致您导入的文件全部丢失，请在卸载前备份您的重要资料。";
                SpannableString spannableString = new SpannableString(text);
                int color = v.getContext().getColor(R.color.fontPrimary);
                // Highlights "卸载本应用", "全部丢失" and "备份"
                spannableString.setSpan(new ForegroundColorSpan(color), 38, 43, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color), 52, 56, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color), 62, 64, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                dialog.setSpannedMessage(spannableString);
                dialog.show();
                // The countdown is started only after the dialog is shown.
                dialog.startCountdown();
            }
        });

    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the negation of the pending flag and resets it, so the false answer is given
        // only once per request.
        boolean pending = pendingPermissionResult;
        pendingPermissionResult = false;
        return !pending;
    }
}
