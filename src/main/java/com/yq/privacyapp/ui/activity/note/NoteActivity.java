/*
 * Shows an existing note passed under "key_note" as read-only and switches to editing when the
 * edit icon is tapped. Saving writes the title and the HTML body back into the same file and
 * updates the Room record. The file stores "##title" + title + "title##" + HTML, and initData
 * shows only what follows the marker. A logged-in user who is not VIP sees a mask that leads to
 * VipActivity.
 */
package com.yq.privacyapp.ui.activity.note;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Note;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import app.ui.ClickThrottle;
import app.ui.ScreenUtils;
import app.ui.ToastUtils;

import app.binding.NoteEditBinding;

import executor.BackgroundExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import prefs.PreferenceUtils;

import proj.base.PrivacyApplication;

import util.JsonUtil;

public class NoteActivity extends BaseActivity {

    public Note note;
    public NoteEditBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        note = (Note) intent.getSerializableExtra("key_note");
        // Without a note every view keeps its layout defaults.
        if (note == null) {
            return;
        }
        binding.etTitle.setText(note.title);
        binding.etTitle.setEnabled(false);
        binding.tvContent.setEditable(false);
        // Title, body and save stay locked until the edit icon unlocks them.
        binding.tvSave.setEnabled(false);
        // The editor is at least half the screen high.
        binding.tvContent.getEditText().setMinHeight(ScreenUtils.getScreenHeight(this) / 2);
        try {
            File file = new File(note.newPath);
            if (!file.exists()) {
                return;
            }
            // The whole file is read into one array sized to the file length. A missing file
            // leaves the body empty.
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream fis = new FileInputStream(file)) {
                fis.read(bytes);
            }
            String fileContent = new String(bytes);
            int startIndex = fileContent.indexOf("title##");
            // Everything after the first "title##" is the HTML body; "##titleHititle##<p>x</p>"
            // yields "<p>x</p>".
            String title = fileContent.substring(startIndex + "title##".length());
            binding.tvContent.setHtml(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        binding = NoteEditBinding.bind(view);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // Both the title and the HTML body must be non-empty before saveNote runs.
                if (TextUtils.isEmpty(binding.etTitle.getText().toString())) {
                    ToastUtils.showLong(NoteActivity.this, "标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(binding.tvContent.getHtml())) {
                    ToastUtils.showLong(NoteActivity.this, "内容不能为空");
                    return;
                }
                saveNote();
            }
        });

        binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                View editView = v;
                // The edit icon is hidden once used, because editing stays enabled for the rest of
                // the screen's life.
                editView.setVisibility(View.GONE);
                binding.tvContent.setEditable(true);
                binding.tvContent.requestFocus();
                binding.etTitle.setEnabled(true);
                binding.tvSave.setEnabled(true);
            }
        });
        adjustHeightForKeyboard(binding.contentLayout, binding.tvContent);
        // Login info is stored in preferences as JSON. The mask shows only for a parsed user who
        // is not VIP; missing or unreadable info hides it.
        String userInfo = PreferenceUtils.getString(this, "KEY_LOGIN_INFO");
        LoginEntity loginEntity = JsonUtil.fromJson(userInfo, LoginEntity.class);
        if (loginEntity != null && !loginEntity.isVip()) {
            binding.masked.setVisibility(View.VISIBLE);
        } else {
            binding.masked.setVisibility(View.GONE);
        }

        binding.masked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                ToastUtils.showLong(NoteActivity.this, "请续费");
                VipActivity.startVipActivity(NoteActivity.this);
            }
        });


    }

    public void adjustHeightForKeyboard(View rootView, View content) {
        // Runs on every layout pass, so the editor height follows the keyboard as it opens and
        // closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // The part of the root view below the visible frame counts as keyboard. With a
                // 2000px root and a visible bottom of 1200px it is 800px, which is more than
                // 500px, so the open branch is taken.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > (screenHeight / 4)) {
                    // 如果键盘占据了屏幕高度的1/4以上，我们将content的高度调整为键盘上方可用屏幕高度
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) content.getLayoutParams();
                    params.height = r.height() - ScreenUtils.dp2px(NoteActivity.this, 105);
                    content.setLayoutParams(params);
                } else {
                    // 键盘收起，content的高度按rootView的高度计算
                    ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) content.getLayoutParams();
                    p.height = rootView.getHeight() - ScreenUtils.dp2px(NoteActivity.this, 135);
                    content.setLayoutParams(p);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 23 results are handed to the rich editor, which handles inserting the picked
        // images.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            binding.tvContent.handleImageResult(data);
        }
    }

    public final void saveNote() {
        // The title is read on the UI thread before the background work starts.
        note.title = binding.etTitle.getText().toString();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try (FileOutputStream fos = new FileOutputStream(note.newPath)) {
                    // The markers are written in the same layout that initData parses.
                    fos.write(("##title" + note.title + "title##" + binding.tvContent.getHtml()).getBytes(StandardCharsets.UTF_8));
                    fos.flush();
                    fos.close();
                    PrivacyApplication.getInstance().getDatabase().noteDao().update(note);
                    Intent data = new Intent();
                    // The caller receives the saved note's id under "notify_id".
                    data.putExtra("notify_id", note.id);
                    setResult(RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(NoteActivity.this, "保存失败");
                }
            }
        });
    }

}
