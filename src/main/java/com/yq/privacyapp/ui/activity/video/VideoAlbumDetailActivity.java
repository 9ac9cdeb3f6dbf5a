/*
 * Shows one album's hidden videos and keeps the database, the album row and the shared videos list
 * in step. Import, delete, restore and a return from the pager each do their database and file
 * work on BackgroundExecutor and then call loadVideos. loadVideos recounts the album and stores
 * its cover, then refills videos and the grid on the main thread. The album arrives as a
 * Serializable extra and is keyed by its name, which each video stores in photoAlbum. pickingVideo
 * tells BaseActivity not to relock when the system picker returns.
 */
package com.yq.privacyapp.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Video;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.VideoAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.PicEditBinding;
import app.dialog.AlbumManageDialog;
import app.dialog2.CommonConfirmDialog;
import app.dialog2.ConfirmDialog;
import app.dialog2.InputStringDialog;
import app.holder.ref.StringRunnable;
import app.media.FileNameEncoder;
import app.privacy.PrivacyPolicyHelper;
import app.ui.ToastUtils;
import app.util.FilePathUtils;
import base.BaseActivity;
import executor.BackgroundExecutor;
import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;
import util.JsonUtil;
import video.VideoAlbumFragment;

/**
 * A video album: its hidden videos in a grid, import from the system picker, multi-select to
 * delete or restore, rename or delete the album, and the pager over the list.
 */
public class VideoAlbumDetailActivity extends BaseActivity {

    /** The album's videos; the pager reads them too. */
    public static List<Video> videos = new ArrayList<>();

    /**
     * Bound in initView, so every handler and posted task assumes initView has already run.
     */
    public PicEditBinding binding;
    public VideoAdapter adapter;
    public Album album;
    /**
     * Set just after the picker is launched and cleared by the next isStatusBarEnabled call.
     */
    public boolean pickingVideo;
    /**
     * Carries results from the background tasks back to the main thread, where the list and the
     * views change.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The album travels as a Serializable extra under key_album, which initView reads back. An
     * intent without it fails at the title line.
     */
    public static void start(Context context, Album album) {
        Intent intent = new Intent(context, VideoAlbumDetailActivity.class);
        intent.putExtra("key_album", album);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_album_detail;
    }

    @Override
    public void initView(View view) {
        binding = PicEditBinding.bind(view);
        album = (Album) getIntent().getSerializableExtra("key_album");
        // Shows nameBackup without its last underscore and whatever follows it: "Trip_2" shows
        // "Trip", "a_b_c" shows "a_b", and a name with no underscore shows whole.
        binding.tvTitle.setText(album.nameBackup.contains("_") ? album.nameBackup.substring(0, album.nameBackup.lastIndexOf("_")) : album.nameBackup);
        adapter = new VideoAdapter();
        // Lays the videos out in a two-column grid.
        binding.recyclerViewPics.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerViewPics.setAdapter(adapter);
        adapter.setCallback(new VideoAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
                // Opens the pager at the tapped position under request code 100, and
                // onActivityResult reloads the album on that code.
                VideoDetailActivity.start(VideoAlbumDetailActivity.this, position, 100);
            }

            @Override
            public void onMultipleModelItemClick(VideoAdapter adapter, int position) {
                // Sets the toggle's label from the adapter's state after each tap in multi-select
                // mode.
                binding.tvSlectAll.setText(adapter.isAllChecked() ? "取消全选" : "全选");
            }

            @Override
            public void onMultipleModelChange(boolean isMultipleModel) {
                // INVISIBLE rather than GONE keeps the bottom bar and the add button holding their
                // space as they swap.
                binding.cslBtm.setVisibility(isMultipleModel ? View.VISIBLE : View.INVISIBLE);
                binding.ivAdd.setVisibility(isMultipleModel ? View.INVISIBLE : View.VISIBLE);
            }
        });
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivAdd.setOnClickListener(v -> pickVideos());
        binding.ivMore.setOnClickListener(v -> showAlbumOptions());
        binding.masked.setOnClickListener(v -> VipActivity.startVipActivity(this));
        binding.tvSlectAll.setOnClickListener(v -> {
            // The label itself holds the toggle's state: "全选" means select all and enter
            // multi-select mode, and any other label clears the selection.
            if ("全选".contentEquals(binding.tvSlectAll.getText())) {
                adapter.toMultipleModelAndSelectAll();
                binding.tvSlectAll.setText("取消全选");
            } else {
                adapter.unSelectAll();
                binding.tvSlectAll.setText("全选");
            }
        });
        binding.tvDel.setOnClickListener(v -> {
            CommonConfirmDialog dialog = new CommonConfirmDialog(this);
            dialog.show();
            dialog.setMessage("删除后不能恢复，请谨慎操作！");
            dialog.setCancelAction(() -> deleteChecked());
        });
        // Restore runs at once, with no confirmation.
        binding.tvRecovery.setOnClickListener(v -> restoreChecked());
    }

    @Override
    public void initData() {
        loadVideos();
    }

    /** Reloads the album from the database; the album's count and cover follow it. */
    public final void loadVideos() {
        // The query, the album update and the refresh flag run off the main thread, and only the
        // view changes are posted back.
        BackgroundExecutor.getInstance().execute(() -> {
            List<Video> list = PrivacyApplication.getApp().getDatabase().videoDao().getByPhotoAlbum(album.name);
            // The count and the cover follow the rows just read; an empty album gets "" as its
            // cover.
            album.num = list.size();
            album.coverImg = list.isEmpty() ? "" : list.get(0).newPath;
            PrivacyApplication.getApp().getDatabase().albumDao().update(album);
            VideoAlbumFragment.needsRefresh = true;
            // The shared list is refilled in place on the main thread, so the pager and the
            // adapter keep the same object, and multi-select mode ends after each reload.
            mainHandler.post(() -> {
                videos.clear();
                videos.addAll(list);
                adapter.setNewData(videos);
                binding.tvNone.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                binding.tvSlectAll.setVisibility(videos.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                adapter.cancelMultiSelete();
            });
        });
    }

    public final void pickVideos() {
        // Without initialised preferences the user gets a toast and no picker opens.
        if (!PreferenceUtils.isInitialized(this)) {
            ToastUtils.showLong(this, "请退出App重试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Request code 23 is matched in onActivityResult. Any video type may be picked, and
        // several at once.
        startActivityForResult(intent, 23);
        // Set after launching, so the resume that follows the picker's return reads it.
        pickingVideo = true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Answers false once after the picker and resets the flag, so the next resume relocks as
        // usual. It assumes one call per resume.
        boolean result = !pickingVideo;
        pickingVideo = false;
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A multiple pick arrives as ClipData, which is read first when present; a single pick
        // arrives as getData. Paths that cannot be resolved are skipped later in importVideos.
        if (requestCode == 23 && resultCode == RESULT_OK && data != null) {
            List<String> paths = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    paths.add(FilePathUtils.getPath(this, data.getClipData().getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                paths.add(FilePathUtils.getPath(this, data.getData()));
            }
            importVideos(paths);
        }
        // Reloads on any return from the pager, whatever its result code, because the pager may
        // have changed the list.
        if (requestCode == 100) {
            loadVideos();
        }
    }

    /** Hides each picked video, records it and reports the files to the server. */
    public final void importVideos(List<String> paths) {
        // Inserts the rows one by one off the main thread, then reports them, adds to the counter
        // and reloads.
        BackgroundExecutor.getInstance().execute(() -> {
            List<Video> imported = new ArrayList<>();
            for (String path : paths) {
                // A null or empty path, or one that FileNameEncoder.encodeName turns into an empty
                // string, is skipped with no row.
                String newPath = TextUtils.isEmpty(path) ? "" : FileNameEncoder.encodeName(path);
                if (TextUtils.isEmpty(newPath)) {
                    continue;
                }
                Video video = new Video();
                video.photoAlbum = album.name;
                video.originalPath = path;
                video.newPath = newPath;
                // The title is the last path segment: "/sdcard/DCIM/a.mp4" gives "a.mp4".
                video.title = path.substring(path.lastIndexOf(File.separator) + 1);
                video.createTime = System.currentTimeMillis();
                // File.length gives 0 when nothing exists at newPath.
                video.fileSize = new File(newPath).length();
                video.mimeType = Album.TYPE_VIDEO;
                PrivacyApplication.getApp().getDatabase().videoDao().insert(video);
                imported.add(video);
            }
            reportFileInfo(imported);
            String count = PreferenceUtils.getString(this, "KEY_COUNT_DISMISS");
            // KEY_COUNT_DISMISS is stored as text and only grows: a stored "5" plus 3 imports
            // becomes "8", and an unset value counts as 0.
            int total = (TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count)) + imported.size();
            PreferenceUtils.putString(this, "KEY_COUNT_DISMISS", "" + total);
            loadVideos();
        });
    }

    public final void reportFileInfo(List<Video> list) {
        // Serialises each video with JsonUtil, parses the result back into a JSONObject and sends
        // them all as one array under fileInfoList. A parse failure surfaces as an unchecked
        // IllegalStateException.
        JSONArray array = new JSONArray();
        try {
            for (Video video : list) {
                array.put(new JSONObject(JsonUtil.toJson(video)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileInfoList", array);
        new PrivacyPolicyHelper().uploadData(this, params);
    }

    public final void deleteChecked() {
        // The checked items are read on the main thread before the background task starts, so the
        // adapter is never touched off it.
        List<Video> checked = adapter.getCheckedItems();
        BackgroundExecutor.getInstance().execute(() -> {
            for (Video video : checked) {
                // Deletes the hidden file before its row; the result of File.delete is ignored, so
                // the row goes even if the file stays.
                new File(video.newPath).delete();
                PrivacyApplication.getApp().getDatabase().videoDao().delete(video);
            }
            loadVideos();
        });
    }

    /** Puts each checked video back where it came from and into the device's videos. */
    public final void restoreChecked() {
        List<Video> checked = adapter.getCheckedItems();
        BackgroundExecutor.getInstance().execute(() -> {
            for (Video video : checked) {
                // A video whose stored path decodes to an empty string keeps its row and is
                // skipped.
                String originalPath = FileNameEncoder.decodeName(video.newPath);
                if (TextUtils.isEmpty(originalPath)) {
                    continue;
                }
                // The row goes first, and then the decoded original path is handed to
                // VideoDetailActivity.insertVideoToMediaStore.
                PrivacyApplication.getApp().getDatabase().videoDao().delete(video);
                VideoDetailActivity.insertVideoToMediaStore(this, originalPath);
            }
            loadVideos();
        });
    }

    public final void showAlbumOptions() {
        AlbumManageDialog dialog = new AlbumManageDialog(this);
        dialog.setTitle(binding.tvTitle.getText().toString());
        // The subtitle is the album's count followed by 个, as loadVideos last stored it.
        dialog.setSubtitle(album.num + "个");
        dialog.setImageUrl(album.coverImg);
        dialog.setShowIcon(true);
        // The dialog's cancel action leads to the delete confirmation, and its confirm action
        // leads to renaming.
        dialog.setCancelAction(() -> {
            ConfirmDialog confirm = new ConfirmDialog(this);
            confirm.setTitle("删除文件夹");
            confirm.setMessage("删除文件无法恢复，是否将选中的文件夹从隐藏目录中删除？");
            confirm.setButtonTexts("取消", "删除");
            confirm.setConfirmAction(this::deleteAlbum);
            confirm.show();
        });
        dialog.setConfirmAction(() -> {
            InputStringDialog input = new InputStringDialog(this);
            input.setMessage("文件夹重命名");
            input.setInputText(binding.tvTitle.getText().toString());
            input.setInputCallback(new StringRunnable() {
                @Override
                public void run() {
                    // Renaming changes only nameBackup. The key name stays the same, so the
                    // videos' photoAlbum links still match.
                    album.setNameBackup(stringValue);
                    binding.tvTitle.setText(stringValue);
                    // The row is written in the background, while the title and the refresh flag
                    // change at once.
                    BackgroundExecutor.getInstance().execute(() -> PrivacyApplication.getApp().getDatabase().albumDao().update(album));
                    VideoAlbumFragment.needsRefresh = true;
                }
            });
            input.show();
        });
        dialog.show();
    }

    /** Deletes the album with its videos, files and rows alike. */
    public final void deleteAlbum() {
        // Copies the shared list first, because the background task may run after the main thread
        // has changed videos.
        List<Video> all = new ArrayList<>(videos);
        BackgroundExecutor.getInstance().execute(() -> {
            PrivacyApplication.getApp().getDatabase().albumDao().delete(album);
            for (Video video : all) {
                new File(video.newPath).delete();
                PrivacyApplication.getApp().getDatabase().videoDao().delete(video);
            }
        });
        // Sets the refresh flag and finishes without waiting for the background deletes to end.
        VideoAlbumFragment.needsRefresh = true;
        finish();
    }
}
