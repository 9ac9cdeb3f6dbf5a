/*
 * Full-screen horizontal pager over BridaVanDetailActivity.picList, opened at the position passed
 * through start. Delete removes the current picture's file, its database row and its list entry.
 * Restore decodes the original path from the stored name, drops the row and entry, and inserts
 * that path into the system gallery. Both run on BackgroundExecutor and then either finish, when
 * the list is empty, or post refreshList to the UI thread. currentPosition is the shared cursor
 * between the scroll listener, the title and these operations.
 */
package com.yq.privacyapp.ui.activity.pic;

import executor.BackgroundExecutor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.binding.RecyclerPageBinding2;
import app.dialog2.CommonConfirmDialog;
import app.media.FileNameEncoder;
import app.tracking.EventReporter;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.adapter.PicDetailAdapter;

import java.io.File;

import proj.base.PrivacyApplication;

import util.LoadingManager;

public class PicDetailActivity extends BaseActivity {
    /**
     * Index into picList. Swipes change it, and deletes move it back one, clamped at 0.
     */
    public int currentPosition;
    public RecyclerPageBinding2 binding;
    public PicDetailAdapter adapter;

    public static void start(Activity activity, int position, int request) {
        Intent intent = new Intent(activity, PicDetailActivity.class);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_detail;
    }

    @Override
    public void initData() {
        // -1 is used when no position extra was sent.
        currentPosition = getIntent().getIntExtra("position", -1);
        adapter = new PicDetailAdapter();
        binding.recyclerView.setAdapter(adapter);


        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(llm);

        // Snapping makes each swipe land on exactly one picture, so the first visible item is the
        // picture being shown.
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);

        refreshList();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof LinearLayoutManager) {
                    // Checked when the scroll state changes rather than on every scrolled pixel,
                    // so the title updates once per page change.
                    int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if(currentPosition != position) {
                        currentPosition = position;
                        updateTitle();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View root) {
        binding = RecyclerPageBinding2.bind(root);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDelete();
            }
        });
        binding.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCurrentPicture();
            }
        });
    }

    public final void promptDelete() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.showDialog();
        dialog.setMessage("删除后不能恢复，请谨慎操作！");
        // The delete and its click report are attached to the dialog through setCancelAction.
        dialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                deletePicture();
                EventReporter.trackClick(PicDetailActivity.this, "tjxc-P-sc");
            }
        });
    }

    public final void deletePicture() {
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // picList is the static list owned by BridaVanDetailActivity, so removals here are
                // seen by that screen too.
                File file = new File(BridaVanDetailActivity.picList.get(currentPosition).newPath);
                if(file.exists()) file.delete();

                // The database row is deleted using the list element before it is removed;
                // reversing these two steps would delete the next picture's row.
                PrivacyApplication.getApp().getDatabase().picDao().delete(BridaVanDetailActivity.picList.get(currentPosition));
                BridaVanDetailActivity.picList.remove(currentPosition);
                // The cursor steps back to the previous picture. Deleting index 3 of 5 leaves
                // index 2 of 4; deleting index 0 gives -1, which is clamped to 0.
                --currentPosition;
                if(currentPosition < 0) currentPosition = 0;
                LoadingManager.getInstance().dismiss();
                if(BridaVanDetailActivity.picList.size() == 0) {
                    finish();
                } else {
                    refreshList();
                }
            }
        });
    }

    public final void updateTitle() {
        // Shows only the file name: for "/a/b/c.jpg", lastIndexOf gives 4, so the substring from 5
        // is "c.jpg". A path with no '/' gives -1+1 = 0, so the whole string is shown.
        binding.tvTitle.setText(BridaVanDetailActivity.picList.get(currentPosition).originalPath.substring(BridaVanDetailActivity.picList.get(currentPosition).originalPath.lastIndexOf("/") + 1));
    }

    public final void hideCurrentPicture() {
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String originalPath = FileNameEncoder.decodeName(BridaVanDetailActivity.picList.get(currentPosition).newPath);
                // If no original path can be decoded, the picture stays in the list and the
                // database, and only the loading indicator is closed.
                if(TextUtils.isEmpty(originalPath)) {
                    LoadingManager.getInstance().dismiss();
                    return;
                }
                PrivacyApplication.getApp().getDatabase().picDao().delete(BridaVanDetailActivity.picList.get(currentPosition));
                BridaVanDetailActivity.picList.remove(currentPosition);
                --currentPosition;
                if(currentPosition < 0) currentPosition = 0;
                LoadingManager.getInstance().dismiss();
                // Runs after the picture has already left the list and the database, using the
                // decoded original path.
                saveImageToGallery(PicDetailActivity.this, originalPath);
                if(BridaVanDetailActivity.picList.size() == 0) {
                    finish();
                } else {
                    refreshList();
                }
            }
        });
        EventReporter.trackClick(this, "tjxc-P-hy");
    }

    public final void refreshList() {
        // Called from background tasks, so adapter and view updates are posted to the UI thread.
        // Callers make sure the list is not empty first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setNewData(BridaVanDetailActivity.picList);
                binding.recyclerView.scrollToPosition(currentPosition);
                binding.tvTitle.setText(BridaVanDetailActivity.picList.get(currentPosition).originalPath.substring(BridaVanDetailActivity.picList.get(currentPosition).originalPath.lastIndexOf("/") + 1));
            }
        });
    }

    @Override
    public void finish() {
        // Every exit that goes through finish reports result code -100, so the caller of start
        // receives the same code whether or not anything changed.
        setResult(-100, new Intent());
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Returns true only when a MediaStore insert was issued. It returns false for an empty path, a
     * missing file on Android 10 and later, or any exception.
     */
    public static boolean saveImageToGallery(Context context, String downloadPath) {
        if (TextUtils.isEmpty(downloadPath)) {
            return false;
        }

        File file = new File(downloadPath);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (file.exists()){
                    // insertImage copies the file's content into MediaStore, using the file name
                    // as the title.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    return true;
                }

            } else {
                ContentValues values = new ContentValues();
                // Below Android 10, the new row points straight at the existing file path,
                // labelled as JPEG and dated now, and a scan broadcast follows.
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                String DATE_TAKEN = MediaStore.Images.Media.DATE_TAKEN;
                values.put(DATE_TAKEN, String.valueOf(System.currentTimeMillis()));
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // 最后通知图库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                return true;
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
