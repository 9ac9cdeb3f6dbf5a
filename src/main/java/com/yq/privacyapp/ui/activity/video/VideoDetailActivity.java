/*
 * Shows a horizontal pager over the shared static list VideoAlbumDetailActivity.videos, starting
 * at the index passed to start. Paging updates currentIndex and the title and stops playback; the
 * adapter's onPlay plays an item's newPath on the surface view. Delete and restore run on a
 * background executor and remove the current entry from the database and the shared list. Then
 * they finish when the list is empty, or refresh on the UI thread. Every exit goes through finish,
 * which sets a fixed result.
 */
package com.yq.privacyapp.ui.activity.video;

import executor.BackgroundExecutor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.adapter.VideoDetailAdapter;

import java.io.File;

import base.BaseActivity;
import app.binding.VideoPreviewBinding;
import app.media.FileNameEncoder;
import app.dialog2.CommonConfirmDialog;
import proj.base.PrivacyApplication;
import app.ui.ScreenUtils;
import util.LoadingManager;
import video.VideoPlayer;

public class VideoDetailActivity extends BaseActivity {

    /**
     * Position in VideoAlbumDetailActivity.videos of the page on screen; it is -1 when no
     * "position" extra was given.
     */
    public int currentIndex;
    public VideoDetailAdapter adapter;
    public VideoPreviewBinding binding;


    /**
     * Registers a path with the media store as an mp4 video and sends a scan broadcast. Returns
     * false for a null or empty path or when a call throws, and true otherwise; the Uri returned
     * by insert isn't checked.
     */
    public static boolean insertVideoToMediaStore(Context context, String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // DATE_TAKEN is stored as the current time in milliseconds, converted to a string.
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis() + "");
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            // 发送广播通知媒体扫描器更新媒体库
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The index goes into the "position" extra that initView reads, and the result comes back
     * under requestCode.
     */
    public static void start(Activity activity, int index, int requestCode) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("position", index);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        // Every exit, whether by back or by a delete that empties the list, sets result code -100
        // with an empty intent, so the caller gets the same result whatever happened here.
        this.setResult(-100, new Intent());
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        currentIndex = getIntent().getIntExtra("position", -1);
        adapter = new VideoDetailAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setCallback(new VideoDetailAdapter.Callback() {
            @Override
            public void onPlay(int index) {
                // Plays the stored newPath of the item at the adapter's index; the runnable passed
                // to play hides the surface view again.
                VideoPlayer.getInstance().play(VideoAlbumDetailActivity.videos.get(index).newPath, binding.surfaceView, new Runnable() {
                    @Override
                    public void run() {
                        binding.surfaceView.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onStop(int index) {
                VideoPlayer.getInstance().release();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL); // 设置为水平滚动
        binding.recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper snaps each fling to a single item, and findFirstVisibleItemPosition
        // below uses that to find the page on screen.
        PagerSnapHelper jp2 = new PagerSnapHelper();
        jp2.attachToRecyclerView(binding.recyclerView);
        refreshList();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Only a real page change updates the title, and updateTitle also stops
                    // playback.
                    if (currentIndex != position) {
                        currentIndex = position;
                        updateTitle();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A horizontal scroll step over 5 dp stops playback and hides the surface. At
                // density 3 that threshold is 15 px, so smaller movements leave playback running.
                if (Math.abs(dx) > ScreenUtils.dp2px(VideoDetailActivity.this, 5.0F)) {
                    binding.surfaceView.setVisibility(View.INVISIBLE);
                    VideoPlayer.getInstance().release();
                }
            }
        });
    }

    /**
     * Deletion runs only through the action registered on this dialog.
     */
    public final void confirmDelete() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.show();
        dialog.setMessage("删除后不能恢复，请谨慎操作！");
        dialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                deleteCurrentVideo();
            }
        });
    }

    /**
     * Deletes the current video's stored file and database row on a background thread, then drops
     * it from the shared list.
     */
    public final void deleteCurrentVideo() {
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File fo = new File(VideoAlbumDetailActivity.videos.get(currentIndex).newPath);
                if (fo.exists()) {
                    fo.delete();
                }
                PrivacyApplication.getApp().getDatabase().videoDao().delete(VideoAlbumDetailActivity.videos.get(currentIndex));
                VideoAlbumDetailActivity.videos.remove(currentIndex);
                // The page before the removed one becomes current. Deleting index 3 leaves
                // currentIndex at 2; deleting index 0 gives -1, which is clamped to 0.
                currentIndex--;
                if (currentIndex < 0) currentIndex = 0;
                LoadingManager.getInstance().dismiss();
                // An empty list closes the screen; otherwise refreshList rebinds the adapter on
                // the UI thread.
                if (VideoAlbumDetailActivity.videos.size() == 0) {
                    finish();
                } else {
                    refreshList();
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        binding = VideoPreviewBinding.bind(rootView);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        binding.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAndReinsertMedia();
            }
        });
    }

    public final void updateTitle() {
        // The title is the text after the last '/' of originalPath, so "/sdcard/DCIM/clip.mp4"
        // becomes "clip.mp4". A path with no '/' is shown whole, because lastIndexOf gives -1.
        binding.tvTitle.setText(VideoAlbumDetailActivity.videos.get(currentIndex).originalPath.substring(VideoAlbumDetailActivity.videos.get(currentIndex).originalPath.lastIndexOf("/") + 1));
        VideoPlayer.getInstance().release();
        binding.surfaceView.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the current video back in the system gallery. The original path is decoded from the
     * name of newPath, the database row and list entry are removed, and the decoded path is
     * registered with the media store.
     */
    public final void deleteAndReinsertMedia() {
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String originalPath = FileNameEncoder.decodeName(VideoAlbumDetailActivity.videos.get(currentIndex).newPath);
                // A video that can't be put back keeps its row, the only way to its hidden file.
                if (TextUtils.isEmpty(originalPath)) {
                    LoadingManager.getInstance().dismiss();
                    return;
                }
                // 从数据库删除
                PrivacyApplication.getApp().getDatabase().videoDao().delete(VideoAlbumDetailActivity.videos.get(currentIndex));
                VideoAlbumDetailActivity.videos.remove(currentIndex);
                currentIndex--;
                // Same clamp as in deleteCurrentVideo: removing index 0 leaves currentIndex at 0.
                if (currentIndex < 0) currentIndex = 0;
                LoadingManager.getInstance().dismiss();
                // Registration runs after the row is removed, and its boolean result is ignored.
                insertVideoToMediaStore(VideoDetailActivity.this, originalPath);
                if (VideoAlbumDetailActivity.videos.size() == 0) {
                    finish();
                } else {
                    refreshList();
                }
            }
        });
    }

    /**
     * Posts to the UI thread so the background delete and restore jobs can call it. It rebinds the
     * whole list, scrolls to currentIndex, resets the title and stops playback.
     */
    public final void refreshList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setNewData(VideoAlbumDetailActivity.videos);
                binding.recyclerView.scrollToPosition(currentIndex);
                binding.tvTitle.setText(VideoAlbumDetailActivity.videos.get(currentIndex).originalPath.substring(VideoAlbumDetailActivity.videos.get(currentIndex).originalPath.lastIndexOf("/") + 1));
                VideoPlayer.getInstance().release();
                binding.surfaceView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
