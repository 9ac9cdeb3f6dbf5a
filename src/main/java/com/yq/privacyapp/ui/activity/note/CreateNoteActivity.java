/*
 * Lets the user write a new note, or edit one passed in the intent under "KEY_NOTE", with attached
 * pictures. The body text is stored as a UTF-8 file under noteDir. The Room record gets the title,
 * a 50-character excerpt, the size, the time and a semicolon-joined list of picture paths, and it
 * is written on BackgroundExecutor. Pictures picked with request code 23 are copied into noteDir
 * and collected in selectedPics, which buildPicViews draws as a grid. Saving joins selectedPics
 * into the record and then clears it. onDestroy deletes any copy still listed that the saved note
 * does not refer to.
 */
package com.yq.privacyapp.ui.activity.note;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Note;
import com.zhihu.matisse.MimeType;

import app.ui.ClickThrottle;
import app.ui.ScreenUtils;
import app.ui.ToastUtils;

import app.binding.CourseDetailBinding;

import app.image.GlideImageLoader;

import executor.BackgroundExecutor;

import filter.ImageSelectConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.clicks.DebouncedClickListener;

import mvp.BasePresenter;

import app.picker.MatisseBuilder;

import presenter.TitleBarConfig;

import proj.base.PrivacyApplication;

import app.tracking.EventReporter;

import app.util.FileCopyUtils;
import util.LoadingManager;

/**
 * 创建备忘录
 */

public class CreateNoteActivity extends BaseActivity {

    /**
     * Assigned in initView, and initData reads it, so views are reachable only after that bind.
     */
    public CourseDetailBinding binding;

    /**
     * Evaluated once, when the class is first loaded, from the application instance. The trailing
     * slash lets file names be appended directly.
     */
    public static final String noteDir = PrivacyApplication.getInstance().getFilesDir().getAbsolutePath() + "/note/";
    public TitleBarConfig titleBar;
    /**
     * Absolute paths of picture copies inside noteDir, in display order. It is set to null in
     * onDestroy.
     */
    public List<String> selectedPics = new ArrayList<>();
    /**
     * Null means a new note is being created; otherwise it holds the note being edited and is
     * updated in place on save.
     */
    public Note currentNote;


    /**
     * Leaves without saving; any unsaved picture copies are removed later by onDestroy.
     */
    private void onCancelClick(View view) {
        EventReporter.trackClick(this, "bmb-new-fh");
        this.finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // Created lazily so that repeated calls return the same presenter instance.
        if (titleBar == null)
            titleBar = new TitleBarConfig();
        return titleBar;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_createnote;
    }

    @Override
    public void initData() {
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A burst of taps starts only one save.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // The loading dialog is dismissed by the save path, either after the database
                // write or in the IO failure branch.
                LoadingManager.getInstance().show(CreateNoteActivity.this);
                if (currentNote == null) {
                    saveNewNote(binding.item1Edit.getText().toString(), binding.item2Edit.getText().toString());
                } else {
                    updateNote(binding.item1Edit.getText().toString(), binding.item2Edit.getText().toString());
                }
                EventReporter.trackClick(CreateNoteActivity.this, "bmb-new-bc");
            }
        });
        binding.backView.setOnClickListener(this::onCancelClick);
        binding.addPicView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                openImagePicker();
            }
        });

        // When a note is present, the screen fills in its title, body and pictures.
        currentNote = (Note) getIntent().getSerializableExtra("KEY_NOTE");
        if (currentNote != null) {
            binding.item1Edit.setText(currentNote.title);
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The whole body file is read off the UI thread, sized by available(), and the
                    // text is posted back to the UI. Any failure is only logged and leaves the
                    // body field empty.
                    try (FileInputStream fos = new FileInputStream(currentNote.newPath)) {
                        byte[] bytes = new byte[fos.available()];
                        fos.read(bytes);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.item2Edit.setText(new String(bytes, StandardCharsets.UTF_8));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (!TextUtils.isEmpty(currentNote.pics)) {
                // String.split drops trailing empty strings, so the stored form "a;b;" yields
                // ["a", "b"].
                String[] split = currentNote.pics.split(";");
                for (int i = 0; split != null && i < split.length; i++) {
                    selectedPics.add(split[i]);
                }
                buildPicViews();
            }
        }
    }

    @Override
    public void initView(View view) {
        binding = CourseDetailBinding.bind(view);
        EventReporter.trackClick(this, "bmb-new");
    }

    /**
     * Only logs the selection; the copied paths are handled through onActivityResult.
     */
    public static void onPicsSelected(List<Uri> pathUriList, List<String> realPaths) {
        Log.e("onSelected", "onSelected: pathList=" + realPaths);
    }

    public final void saveNewNote(String titleStr, String contentStr) {
        // The name has millisecond resolution, for example SecreteNote_ followed by fifteen digits
        // and ".txt".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        String fileName = "SecreteNote_" + simpleDateFormat.format(new Date()) + ".txt";
        // The parent of f is noteDir, and mkdir creates only that last folder inside the app files
        // directory.
        File f = new File(noteDir + fileName);
        File file = f.getParentFile();
        if (!file.exists()) {
            file.mkdir();
        }
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(contentStr.getBytes(StandardCharsets.UTF_8));
            fos.flush();
            fos.close();
            // The size is read after the stream is closed, so it counts all written bytes. On an
            // IO failure the dialog is dismissed, a toast is shown and the screen stays open.
            insertNote(titleStr, contentStr, f.getAbsolutePath(), f.length());
        } catch (
                IOException e) {
            e.printStackTrace();
            LoadingManager.getInstance().dismiss();
            ToastUtils.showLong(this, "保存失败");
        }
    }

    /**
     * Builds a fresh record with the file path as both newPath and originalPath, then inserts it
     * in the background. The screen closes after the insert.
     */
    public final void insertNote(String title, String content, String path, long size) {
        Note note = new Note();
        note.id = 0;
        note.newPath = path;
        note.originalPath = path;
        note.title = title;
        note.createTime = System.currentTimeMillis();
        note.fileSize = size;
        if (TextUtils.isEmpty(content)) {
            note.desc = "";
        } else {
            // The excerpt is the first 50 characters; a 120-character body keeps characters 0 to
            // 49.
            if (content.length() <= 50) {
                note.desc = content;
            } else {
                note.desc = content.substring(0, 50);
            }
        }
        if (selectedPics != null && selectedPics.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedPics.size(); i++) {
                // Every path gets a trailing separator, so [a, b] is stored as "a;b;".
                builder.append(selectedPics.get(i)).append(";");
            }
            note.pics = builder.toString();
            Log.e("tag", note.pics);
            // Clearing here keeps onDestroy from deleting the copies this note now owns; with
            // currentNote null it would otherwise delete them all.
            selectedPics.clear();
        } else {
            note.pics = "";
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PrivacyApplication.getInstance().getDatabase().noteDao().insert(note);
                // Tells the list screen to reload its data.
                NoteListActivity.needRefresh = true;
                CreateNoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingManager.getInstance().dismiss();
                    }
                });
                CreateNoteActivity.this.finish();

            }
        });
    }

    /**
     * Counterpart of insertNote for edit mode. It also resets createTime to the save time.
     */
    public final void updateNoteRecord(String title, String content, long size) {
        currentNote.title = title;
        currentNote.fileSize = size;
        currentNote.createTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(content)) {
            currentNote.desc = "";
        } else {
            if (content.length() <= 50) {
                currentNote.desc = content;
            } else {
                currentNote.desc = content.substring(0, 50);
            }
        }
        if (!TextUtils.isEmpty(currentNote.pics)) {
            // Pictures the user removed while editing were kept on disk by removePicFile; their
            // files are deleted only here, once the edit is saved.
            for (String old : currentNote.pics.split(";")) {
                if (!selectedPics.contains(old)) {
                    new File(old).delete();
                }
            }
        }
        if (selectedPics != null && selectedPics.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedPics.size(); i++) {
                builder.append(selectedPics.get(i)).append(";");
            }
            // Like in insertNote, clearing stops onDestroy from deleting files the updated record
            // now lists.
            currentNote.pics = builder.toString();
            Log.e("tag", currentNote.pics);
            selectedPics.clear();
        } else {
            currentNote.pics = "";
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PrivacyApplication.getInstance().getDatabase().noteDao().update(currentNote);
                NoteListActivity.needRefresh = true;
                CreateNoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingManager.getInstance().dismiss();
                    }
                });
                CreateNoteActivity.this.finish();
            }
        });
    }

    public final void updateNote(String title, String content) {
        // Opening the stream truncates the existing body file, so the new text replaces it in
        // place at the same path.
        File f = new File(currentNote.newPath);
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(content.getBytes(StandardCharsets.UTF_8));
            fos.flush();
            fos.close();
            updateNoteRecord(title, content, f.length());
        } catch (IOException e) {
            e.printStackTrace();
            LoadingManager.getInstance().dismiss();
            ToastUtils.showLong(this, "保存失败");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 23 matches forResult(23) in openImagePicker. The copy runs whenever the
        // result is OK, while the toast needs non-null data.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            List<String> selectedPaths = MatisseBuilder.getSelectedPaths(data);
            copyPickedImages(selectedPaths);
            if (data != null) {
                ToastUtils.showLong(this, "上传成功");
            }
        }
    }

    /**
     * Each image is copied into noteDir under its own file name prefixed with a time stamp and
     * index, so each pick gets its own copy. More than three images are copied on the executor
     * behind a loading dialog, and up to three are copied on the calling thread.
     */
    public final void copyPickedImages(List<String> imageArray) {
        if (imageArray == null || imageArray.size() == 0) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imageArray.size(); i++) {
                    // For example, "/x/DCIM/IMG_1.jpg" becomes noteDir + "<millis>_<i>_IMG_1.jpg".
                    String dir = noteDir + System.currentTimeMillis() + "_" + i + "_" + (imageArray.get(i).substring(imageArray.get(i).lastIndexOf(File.separator) + 1));
                    File f = new File(dir);
                    File parFile = f.getParentFile();
                    if (!parFile.exists()) {
                        parFile.mkdir();
                    }
                    try {
                        FileCopyUtils.copyFile(new File(imageArray.get(i)), dir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectedPics.add(dir);
                }
                // The grid is rebuilt on the main thread because this runnable may be running on
                // the executor.
                ToastUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        buildPicViews();
                        LoadingManager.getInstance().dismiss();
                    }
                });
            }
        };
        // For example, five images run in the background behind the dialog, while two are copied
        // immediately before this method returns.
        if (imageArray.size() > 3) {
            LoadingManager.getInstance().show(this);
            BackgroundExecutor.getInstance().execute(runnable);
        } else {
            runnable.run();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes copies the user picked but never saved. In create mode that is every listed
        // path; in edit mode it is every path not found in the saved pics string. The check
        // matches substrings of that string.
        if (selectedPics != null && selectedPics.size() > 0) {
            for (int i = 0; i < selectedPics.size(); i++) {
                if (currentNote == null || currentNote.pics == null || !currentNote.pics.contains(selectedPics.get(i))) {
                    File file = new File(selectedPics.get(i));
                    file.delete();
                }
            }
            selectedPics.clear();
            selectedPics = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The system back key is reported under the same event as the back button; default
        // handling then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventReporter.trackClick(this, "bmb-new-fh");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignores paths that are not in the list. Otherwise it deletes the file unless the saved note
     * still refers to it, and redraws the grid.
     */
    public final void removePicFile(String pic) {
        int delIndex = -1;
        // The last matching index is kept, but it is only used to test presence.
        for (int i = 0; i < selectedPics.size(); i++) {
            if (selectedPics.get(i).equals(pic)) {
                delIndex = i;
            }
        }
        if (delIndex ==-1){
            return;
        }
        // remove(Object) drops the first equal entry.
        selectedPics.remove(pic);
        File file = new File(pic);
        // In edit mode a file the saved note still lists survives here, so leaving without saving
        // keeps the note intact.
        if (file.exists() && (currentNote == null || currentNote.pics == null || !currentNote.pics.contains(pic))) {
            file.delete();
        }
        buildPicViews();
    }

    public final void openImagePicker() {
        // Allows up to 10 images, with capture and crop enabled. The result comes back to
        // onActivityResult with code 23; the selection listener only logs.
        MatisseBuilder.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .maxSelectable(10)
                .addFilter(new ImageSelectConfig(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .setOnSelectedListener((uriList, pathList) -> onPicsSelected(uriList, pathList))
                .countable(true)
                .crop(true)
                .forResult(23);
    }


    public final void buildPicViews() {
        // The whole grid is rebuilt from selectedPics on every change, so it always mirrors the
        // list.
        binding.detailLayout.removeAllViews();
        Flow flow = new Flow(this);
        ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Zero is the parent id, which anchors the Flow to the parent's top and start.
        layoutParams1.topToTop = 0;
        layoutParams1.startToStart = 0;
        flow.setLayoutParams(layoutParams1);
        flow.setWrapMode(2);
        flow.setMaxElementsWrap(3);//每行最多个数
        flow.setVerticalGap(ScreenUtils.dp2px(this, 8));//行间距
        flow.setHorizontalGap(ScreenUtils.dp2px(this, 2));//列间距
        binding.detailLayout.addView(flow);
        DebouncedClickListener closeListener = new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                removePicFile((String) v.getTag());
            }
        };
        // One slot per picture plus the last slot for the add tile, so the add tile always comes
        // last in the grid.
        int[] referencedIds = new int[selectedPics.size() + 1];
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < selectedPics.size(); i++) {
            ConstraintLayout resizeContainer = (ConstraintLayout) inflater.inflate(R.layout.item_selected_pic, null, false);
            ImageView picView = resizeContainer.findViewById(R.id.iv_add_pic);
            Glide.with(this).load(selectedPics.get(i)).into(picView);
            // Flow places views by id, so each inflated item needs a generated id before it is
            // referenced.
            resizeContainer.setId(View.generateViewId());
            binding.detailLayout.addView(resizeContainer);
            referencedIds[i] = resizeContainer.getId();
            View closeView = resizeContainer.findViewById(R.id.iv_close);
            // The tag carries the path so that closeListener knows which picture to remove.
            closeView.setTag(selectedPics.get(i));
            closeView.setOnClickListener(closeListener);
            resizeContainer.setTag(selectedPics.get(i));
        }

        ImageView addPicView = new ImageView(this);
        addPicView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addPicView.setBackgroundResource(R.drawable.shape_streee_f9fafc);
        addPicView.setImageResource(R.drawable.icon_add);
        // The add tile is a fixed 90dp square.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dp2px(this, 90), ScreenUtils.dp2px(this, 90));
        addPicView.setLayoutParams(layoutParams);
        addPicView.setId(View.generateViewId());
        binding.detailLayout.addView(addPicView);
        referencedIds[referencedIds.length - 1] = (addPicView.getId());
        flow.setReferencedIds(referencedIds);
        addPicView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                openImagePicker();
            }
        });
    }
}
