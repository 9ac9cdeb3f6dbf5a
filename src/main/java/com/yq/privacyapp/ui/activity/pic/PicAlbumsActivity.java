/*
 * Hosts the photo album list and holds it back until storage permission is granted. initData shows
 * a confirmation dialog when the permission is missing. onResume then adds PicAlbumsFragment to
 * fl_container, or reuses one the fragment manager already holds, once the permission is present.
 * pendingPermissionFlag connects the dialog's confirm action to isStatusBarEnabled. A second
 * button shows an information dialog with parts of the text highlighted.
 */
package com.yq.privacyapp.ui.activity.pic;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.binding.ImageDialogBinding;
import app.clicks.DebouncedClickListener;
import app.dialog2.ConfirmDialog;
import app.dialog2.MessageCountdownDialog;
import app.util.PermissionUtil;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;

import bridavan.PicAlbumsFragment;

public class PicAlbumsActivity extends BaseActivity {

    public ImageDialogBinding binding;
    public PicAlbumsFragment albumFragment;
    /**
     * Set only by the dialog's confirm action and consumed by isStatusBarEnabled, so it is true
     * for at most one read.
     */
    public boolean pendingPermissionFlag = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment already in the container, such as one restored by the fragment manager, is
        // reused so a second copy is not added on top of it.
        if (albumFragment == null && getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PicAlbumsFragment) {
            albumFragment = (PicAlbumsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        }
        // Runs on every resume, so a permission granted in the system screen shows the list as
        // soon as the user returns. The null check limits this to a single added fragment.
        if (albumFragment == null && PermissionUtil.hasStoragePermission(this)) {
            albumFragment = new PicAlbumsFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, albumFragment)
                    .commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picalbums;
    }

    @Override
    public void initData() {
        if (!PermissionUtil.hasStoragePermission(this)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.showDialog();
            dialog.setTitle("温馨提示");
            dialog.setMessage("使用当前功能，需要授权文件操作权限，以便查找设备上的照片、视频、音频或者文档哦！");
            dialog.setButtonTexts("取消", "继续授权");
            dialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestStoragePermission(PicAlbumsActivity.this);
                    pendingPermissionFlag = true;
                }
            });
            dialog.setCancelAction(new Runnable() {
                @Override
                public void run() {
                    pendingPermissionFlag = false;
                }
            });
        }
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Read-and-clear: returns false only on the first call after the user confirmed the
        // permission request, and true on every other call.
        boolean f = this.pendingPermissionFlag;
        this.pendingPermissionFlag = false;
        return !f;
    }

    @Override
    public void initView(View root) {
        binding = ImageDialogBinding.bind(root);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.iv1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                MessageCountdownDialog dialog = new MessageCountdownDialog(v.getContext());
                SpannableString spannableString
                        = new SpannableString("为了保护您的隐私，我们对文件采用了Q-DEA本地加密算法，且不会上传服务器。卸载本应用将导致您导入的文件全部丢失，请在卸载前备份您的重要资料。");
                int color = v.getContext().getColor(R.color.fontPrimary);
                // Spans are [start, end) character ranges in the fixed message, so changing the
                // text shifts which words are coloured. Flag 17 is
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new ForegroundColorSpan(color), 38, 43, 17);
                spannableString.setSpan(new ForegroundColorSpan(color), 52, 56, 17);
                spannableString.setSpan(new ForegroundColorSpan(color), 62, 64, 17);
                dialog.setSpannedMessage(spannableString);
                dialog.showDialog();
                dialog.startCountdown();
            }
        });
    }
}
