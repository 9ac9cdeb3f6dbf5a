/*
 * Hosts the video album list behind a storage-permission gate. Without permission, initView shows
 * a prompt whose confirm button requests it. The album fragment is added in onResume only once
 * permission is present, and at most once per activity instance. The permissionGranted flag, set
 * when the request is launched, is read and reset by isStatusBarEnabled. Tapping iv1 shows a
 * countdown dialog about local encryption and file loss on uninstall.
 */
package com.yq.privacyapp.ui.activity.video;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.yq.privacyapp.luban.R;

import base.BaseActivity;
import app.binding.ContainerDialogBinding;
import app.clicks.DebouncedClickListener;
import app.util.PermissionUtil;
import app.dialog2.ConfirmDialog;
import app.dialog2.MessageCountdownDialog;
import video.VideoAlbumFragment;

public class VideoAlbumsActivity extends BaseActivity {
    public boolean permissionGranted = false;
    public VideoAlbumFragment fragment;
    public ContainerDialogBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment == null check stops repeated resumes, such as returning from the permission
        // request, from adding a second fragment.
        if (fragment == null && PermissionUtil.hasStoragePermission(this)) {
            fragment = new VideoAlbumFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videoalbums;
    }

    @Override
    public void initView() {
        if (!PermissionUtil.hasStoragePermission(this)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.show();
            dialog.setTitle("温馨提示");
            dialog.setMessage("使用私密相册、视频、音频、文档功能，需要授权文件操作权限");
            dialog.setButtonTexts("取消", "继续授权");
            dialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestStoragePermission(VideoAlbumsActivity.this);
                    // The flag records that the request was launched, not the user's answer.
                    permissionGranted = true;
                }
            });
            dialog.setCancelAction(new Runnable() {
                @Override
                public void run() {
                    permissionGranted = false;
                }
            });
        }
    }

    @Override
    public void initView(View rootView) {
        binding = ContainerDialogBinding.bind(rootView);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.iv1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                MessageCountdownDialog countdownDialog = new MessageCountdownDialog(v.getContext());
                String str = "为了保护您的隐私，我们对文件采用了Q-DEA本地加密算法，且不会上传服务器。卸载本应用将导致您导入的文件全部丢失，请在卸载前备份您的重要资料。";
                SpannableString styledMessage = new SpannableString(str);
                int color = v.getContext().getColor(R.color.fontPrimary);
                // Spans use fixed character offsets into str, with the start included and the end
                // excluded, so 38 to 43 colours five characters. Editing the text means
                // recomputing all three ranges.
                styledMessage.setSpan(new ForegroundColorSpan(color), 38, 43, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                styledMessage.setSpan(new ForegroundColorSpan(color), 52, 56, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                styledMessage.setSpan(new ForegroundColorSpan(color), 62, 64, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                countdownDialog.setSpannedMessage(styledMessage);
                countdownDialog.show();
                countdownDialog.startCountdown();
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Reads and clears the flag. The first call after a permission request was launched
        // returns false; every other call returns true.
        boolean v = this.permissionGranted;
        this.permissionGranted = false;
        return !v;
    }
}
