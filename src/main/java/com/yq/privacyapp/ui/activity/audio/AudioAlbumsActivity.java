/*
 * Hosts the audio album screen by adding an AudioAlbumFragment into the fl_container slot on the
 * first resume where storage access is available. Until then, initData shows a confirm dialog
 * whose continue button starts the storage permission request. The close icon finishes the
 * activity, and the info icon opens a countdown dialog with a partly colored privacy notice. A
 * one-shot flag set by the dialog buttons is read and cleared by isStatusBarEnabled.
 */
package com.yq.privacyapp.ui.activity.audio;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yq.privacyapp.luban.R;

import app.media2.AudioAlbumFragment;
import base.BaseActivity;
import app.clicks.DebouncedClickListener;
import app.binding.DialogAdBinding;
import app.dialog2.ConfirmDialog;
import app.dialog2.MessageCountdownDialog;
import app.util.PermissionUtil;

public class AudioAlbumsActivity extends BaseActivity {

    /**
     * Stays null until onResume sees storage permission, and is non-null afterwards, which keeps
     * the fragment from being added a second time.
     */
    private AudioAlbumFragment albumsFragment;
    /**
     * Set true by the dialog's continue action and false by cancel, then consumed by
     * isStatusBarEnabled.
     */
    private boolean permissionGranted = false;
    private DialogAdBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a user who grants access and comes back gets the fragment
        // then; while permission is missing nothing is added and the container stays empty.
        if (albumsFragment == null) {
            if (PermissionUtil.hasStoragePermission(this)) {
                albumsFragment = new AudioAlbumFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fl_container, albumsFragment);
                ft.commit();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_audioalbums;
    }

    @Override
    public void initData() {
        // The prompt appears only when permission is absent; with permission already held,
        // onResume adds the fragment without asking.
        if (!PermissionUtil.hasStoragePermission(this)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.show();
            dialog.setTitle("温馨提示");
            dialog.setMessage("使用私密相册、视频、音频、文档功能，需要授权文件操作权限");
            dialog.setButtonTexts("取消", "继续授权");
            dialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestStoragePermission(AudioAlbumsActivity.this);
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
    public void initView(View view) {
        binding = DialogAdBinding.bind(view);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                MessageCountdownDialog dialog = new MessageCountdownDialog(v.getContext());
                String str = "为了保护您的隐私，我们对文件采用了Q-DEA本地加密算法，且不会上传服务器。卸载本应用将导致您导入的文件全部丢失，请在卸载前备份您的重要资料。";
                SpannableString spannableString = new SpannableString(str);
                int color = v.getContext().getColor(R.color.fontPrimary);
                // The three ranges are fixed character offsets into str with exclusive ends, so
                // any edit to the notice text changes which characters receive the fontPrimary
                // color.
                spannableString.setSpan(new ForegroundColorSpan(color), 38, 43, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color), 52, 56, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color), 62, 64, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                dialog.setSpannedMessage(spannableString);
                dialog.show();
                dialog.startCountdown();
            }

        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Read-and-clear: after the continue button sets the flag, the next call returns false and
        // resets it, and later calls return true until the flag is set again.
        boolean granted = permissionGranted;
        permissionGranted = false;
        return !granted;
    }
}
