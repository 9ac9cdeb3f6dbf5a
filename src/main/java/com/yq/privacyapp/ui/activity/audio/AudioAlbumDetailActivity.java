/*
 * Shows one hidden audio album as a three-column grid where the user can add, play, delete,
 * restore and sort its entries, rename the album or delete it entirely. The album arrives in the
 * "key_album" extra. initView binds the layout and adapter, then initData reads the album and the
 * saved sort choice and calls reloadAudios, which queries the audio DAO on BackgroundExecutor and
 * posts the result to the main thread. Entries live in the static audioList, which the adapter and
 * its click callbacks index by position. After each change the album's count and cover are
 * recomputed, written through albumDao, and AudioAlbumFragment.shouldReload is set.
 */
package com.yq.privacyapp.ui.activity.audio;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Audio;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.NewAudioAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proj.base.PrivacyApplication;

import base.BaseActivity;
import app.binding.GalleryManageBinding;
import app.clicks.DebouncedClickListener;
import util.JsonUtil;
import util.LoadingManager;
import executor.BackgroundExecutor;
import app.dialog.AlbumManageDialog;
import app.dialog.ImportPicDialog;
import app.media2.AudioAlbumFragment;
import app.holder.ref.StringRunnable;
import app.media.FileNameEncoder;
import app.util.PermissionHelper;
import app.dialog2.CommonConfirmDialog;
import app.dialog2.ConfirmDialog;
import app.dialog2.InputStringDialog;
import app.dialog2.StringListDialog;
import prefs.PreferenceUtils;
import app.privacy.PrivacyPolicyHelper;
import app.tracking.EventReporter;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;

public class AudioAlbumDetailActivity extends BaseActivity {
    /**
     * Grid adapter whose checked items feed delete and restore, and whose multi-select callbacks
     * switch between the bottom action bar and the add button.
     */
    public NewAudioAdapter adapter;

    public GalleryManageBinding binding;
    /**
     * Created in the constructor with no looper argument, so it uses the constructing thread's
     * looper, the main thread for an activity. Background tasks post UI and list updates through
     * it.
     */
    public Handler handler;
    /**
     * Receives the serialized entries of each import through uploadData, called from
     * uploadFileInfo.
     */
    public PrivacyPolicyHelper uploader;
    /**
     * Static, so every instance of this screen shares one list. Click callbacks index it by
     * adapter position, so it must stay in the order the adapter shows. onDestroy empties it.
     */
    public static List<Audio> audioList;
    /**
     * Read from the intent in initData and changed in place (num, coverImg, nameBackup) before
     * being written back with albumDao().update. Several methods dereference it without a null
     * check, so initData must have set it.
     */
    public Album album;

    //排序相关
    public List<String> sortOptions;
    /**
     * Always sortOptions index 1, ascending creation time. It is used when nothing has been saved
     * under "KEY_ALBUMPIC_ORDER".
     */
    public String defaultSortOrder;
    /**
     * Holds one of the sortOptions labels, not an index. sortAudioList compares it by string
     * equality, so the stored value must match a label exactly.
     */
    public String sortOrder;

    static {
        audioList = new ArrayList<>();
    }

    /**
     * Runs before onCreate, so the handler and uploader exist before any callback can use them.
     */
    public AudioAlbumDetailActivity() {
        handler = new Handler();
        uploader = new PrivacyPolicyHelper();
    }

    /**
     * The album is put in the intent as a Serializable extra under "key_album", the key initData
     * reads back.
     */
    public static void start(Context context, Album album) {
        Intent intent = new Intent(context, AudioAlbumDetailActivity.class);
        intent.putExtra("key_album", album);
        context.startActivity(intent);
    }

    /**
     * Registers a file with the system image store and returns whether that succeeded. It returns
     * false for an empty path or on any exception.
     */
    public static boolean insertImageToGallery(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            File file = new File(path);

            try {
                // On API 29 and later, a missing file returns false. Otherwise
                // MediaStore.Images.Media.insertImage inserts the image through the content
                // resolver.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (!file.exists()) {
                        return false;
                    }

                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    return true;
                } else {
                    // Below API 29, a row is inserted directly with the file's absolute path in
                    // "_data" and the current time in "datetaken". A scan broadcast for the file
                    // URI follows. This branch does not check whether the file exists.
                    ContentValues values = new ContentValues();
                    values.put("_data", file.getAbsolutePath());
                    values.put("mime_type", "image/jpeg");
                    values.put("datetaken", "" + System.currentTimeMillis());
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file.getAbsolutePath())));
                    return true;
                }
            } catch (Exception e) {
                // Any resolver or broadcast failure is only printed, and the caller gets false.
                e.printStackTrace();
                return false;
            }
        }
    }

    private void closeActivity(View view) {
        this.finish();
    }

    /**
     * Asks for confirmation before deleting the adapter's checked entries. The dialog text warns
     * that deletion cannot be undone.
     */
    public final void showDeleteAudioDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.showDialog();
        dialog.setMessage("删除后不能恢复，请谨慎操作！");
        // The deletion and its click event are registered in the dialog's cancel action slot, so
        // they run when that action fires.
        dialog.setCancelAction(new Runnable() {
            public void run() {
                AudioAlbumDetailActivity.this.deleteSelectedAudios();
                EventReporter.trackClick(AudioAlbumDetailActivity.this, "tjxc-P-sc");
            }
        });
    }

    /**
     * Deletes the checked entries: for each one, the encoded file on disk first, then its audio
     * row. The loading overlay shown here is dismissed by the main-thread post on either path.
     */
    public final void deleteSelectedAudios() {
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            public void run() {
                List<Audio> checkedItems = adapter.getCheckedItems();
                // With nothing checked there is nothing to delete. Multi-select is left and the
                // overlay closed, and nothing touches the database.
                if (checkedItems.size() == 0) {
                    handler.post(new Runnable() {
                        public void run() {
                            adapter.cancelMultiSelete();

                            LoadingManager.getInstance().dismiss();
                        }
                    });
                } else {
                    int size = checkedItems.size();

                    // Each file is deleted only if it exists. The DAO row is removed even when the
                    // file was already missing, so no row is left pointing at an absent file.
                    for (int i = 0; i < size; ++i) {
                        File file = new File(checkedItems.get(i).newPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        PrivacyApplication.getApp().getDatabase().audioDao().delete(checkedItems.get(i));
                    }

                    // The rows and files are removed on the background thread. The shared list is
                    // trimmed on the main thread, with the adapter refresh; the album below is
                    // counted from a copy of what remains.
                    List<Audio> remaining = new ArrayList<>(audioList);
                    remaining.removeAll(checkedItems);
                    handler.post(new Runnable() {
                        public void run() {
                            audioList.removeAll(checkedItems);
                            adapter.cancelMultiSelete();
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                    // Recount example: 5 entries with 2 deleted gives num 3, and the cover becomes
                    // the newPath of the first remaining entry in list order. If nothing remains,
                    // the cover is set to the empty string.
                    if (album != null) {
                        album.num = remaining.size();
                        Album target;
                        if (remaining.size() > 0) {
                            target = album;
                            target.coverImg = remaining.get(0).newPath;
                        } else {
                            target = album;
                            target.coverImg = "";
                        }
                        PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                        // Tells the album list screen to reload when it is next shown, so it picks
                        // up the new count and cover.
                        AudioAlbumFragment.shouldReload = true;
                    }
                }
            }
        });
    }

    /**
     * Imports audio files by path. Each file is encoded with FileNameEncoder, inserted as an Audio
     * row under this album's name, and the list is then reloaded. Null or empty input returns
     * without any work.
     */
    public final void importAudioFiles(final List<String> paths, List<Uri> uris) {
        if (paths != null && paths.size() != 0) {
            // The loading overlay is shown only for 20 or more paths. reloadAudios dismisses it
            // once the new list is on screen.
            if (paths.size() >= 20) {
                LoadingManager.getInstance().show(this);
            }

            Runnable task = new Runnable() {
                public void run() {
                    int count = paths.size();
                    List<Audio> imported = new ArrayList<>();

                    for (int i = 0; i < count; ++i) {
                        // encodeName yields the new storage path. An empty result skips that file,
                        // so it gets no row and is not uploaded.
                        String newPath = FileNameEncoder.encodeName(paths.get(i));
                        if (!TextUtils.isEmpty(newPath)) {
                            Audio audio = new Audio();
                            // id is set to 0 before insert. The same object is then kept in
                            // imported for uploadFileInfo.
                            audio.id = 0L;
                            audio.photoAlbum = AudioAlbumDetailActivity.this.album.name;
                            audio.newPath = newPath;
                            audio.originalPath = paths.get(i);
                            audio.createTime = System.currentTimeMillis();
                            // The size is read from the encoded file at newPath, not from the
                            // source path.
                            audio.fileSize = (new File(newPath)).length();
                            // Title is the text after the last separator. Example:
                            // "/sdcard/Music/a.mp3" gives "a.mp3". A path with no separator keeps
                            // its whole text, because lastIndexOf returns -1 and the substring
                            // starts at 0.
                            audio.title = paths.get(i).substring(paths.get(i).lastIndexOf(File.separator) + 1);
                            PrivacyApplication.getApp().getDatabase().audioDao().insert(audio);
                            imported.add(audio);
                        }
                    }

                    // Starts a separate background reload, so the grid and album count reflect the
                    // rows inserted above.
                    AudioAlbumDetailActivity.this.reloadAudios();
                    AudioAlbumDetailActivity.this.uploadFileInfo(imported);
                    // Running total kept as a string under "KEY_COUNT_DISMISS". It grows by the
                    // number of paths passed in, including skipped ones. Example: stored "5" plus
                    // 3 paths stores "8". If nothing is stored yet, it becomes 3.
                    String savedCount = PreferenceUtils.getString(AudioAlbumDetailActivity.this, "KEY_COUNT_DISMISS");
                    int total;
                    if (TextUtils.isEmpty(savedCount)) {
                        total = paths.size();
                    } else {
                        total = Integer.valueOf(savedCount) + paths.size();
                    }

                    PreferenceUtils.putString(AudioAlbumDetailActivity.this, "KEY_COUNT_DISMISS", total + "");
                }
            };
            BackgroundExecutor.getInstance().execute(task);
        }
    }

    /**
     * Offers two sources: the first action opens the audio scanner, the second records after a
     * permission check. If PreferenceUtils is not initialized, only a toast asking the user to
     * restart the app is shown.
     */
    public final void showAddAudioDialog() {
        if (!PreferenceUtils.isInitialized(this)) {
            ToastUtils.showLong(this, "请退出App重试");
        } else {
            ImportPicDialog dialog = new ImportPicDialog(this);
            dialog.setFirstText("录音");
            dialog.setFirstIconRes(R.drawable.icon_mic);
            dialog.setSecondText("导入音频");
            dialog.setSecondIconRes(R.drawable.icon_audio1);
            dialog.setThirdText("导入音频");
            dialog.showDialog();
            dialog.setSecondAction(new Runnable() {
                public void run() {
                    // Request code 24 matches onRequestPermissionsResult. A result of 0 records at
                    // once, and a result of 1 tells the user to enable the permission in settings.
                    // Any other value leaves the flow to onRequestPermissionsResult.
                    int result = PermissionHelper.checkPermissions(AudioAlbumDetailActivity.this, new String[]{"android.permission.RECORD_AUDIO"}, 24, "android.permission.RECORD_AUDIO");
                    if (result == 0) {
                        AudioAlbumDetailActivity.this.startRecordActivity();
                    } else if (result == 1) {
                        ToastUtils.showLong(AudioAlbumDetailActivity.this, "请从设置里面打开录音权限");
                    }

                }
            });
            dialog.setFirstAction(new Runnable() {
                public void run() {
                    // Request code 23 is handled in onActivityResult, which reads the chosen paths
                    // from the "data" extra.
                    AudioScannerActivity.start(AudioAlbumDetailActivity.this, 23);
                }
            });
        }
    }

    /**
     * Sorts the given list in place and returns the same list. Labels map as follows: index 0 is
     * newest first, index 1 or an empty order is oldest first, index 2 is largest file first, and
     * index 3 is smallest first. Collections.sort is stable, so equal keys keep their previous
     * relative order.
     */
    public final List<Audio> sortAudioList(List<Audio> list) {
        if (TextUtils.isEmpty(this.sortOrder) || this.sortOrder.equals(this.sortOptions.get(1))) {
            Collections.sort(list, new Comparator<Audio>() {
                public int compare(Audio first, Audio second) {
                    return Long.compare(first.createTime, second.createTime);
                }
            });
        }

        if (this.sortOrder.equals(this.sortOptions.get(0))) {
            Collections.sort(list, new Comparator<Audio>() {
                public int compare(Audio first, Audio second) {
                    return Long.compare(second.createTime, first.createTime);
                }
            });
        }

        if (this.sortOrder.equals(this.sortOptions.get(3))) {
            Collections.sort(list, new Comparator<Audio>() {
                public int compare(Audio first, Audio second) {
                    return Long.compare(first.fileSize, second.fileSize);
                }
            });
        }

        if (this.sortOrder.equals(this.sortOptions.get(2))) {
            Collections.sort(list, new Comparator<Audio>() {
                public int compare(Audio first, Audio second) {
                    return Long.compare(second.fileSize, first.fileSize);
                }
            });
        }

        return list;
    }

    /**
     * Re-sorts audioList with the current sortOrder and redraws the grid. An empty list does
     * nothing, and the loading overlay is not shown in that case.
     */
    public final void refreshList() {
        if (audioList != null && audioList.size() != 0) {
            Runnable task = new Runnable() {
                public void run() {
                    AudioAlbumDetailActivity.this.sortAudioList(audioList);
                    ToastUtils.getMainHandler().post(new Runnable() {
                        public void run() {
                            adapter.notifyDataSetChanged();
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                }
            };
            // Over 50 entries, sorting runs on the background executor behind the loading overlay.
            // Otherwise it runs inline on the caller's thread, and the redraw still goes through
            // the main handler post.
            if (audioList.size() > 50) {
                LoadingManager.getInstance().show(this);
                BackgroundExecutor.getInstance().execute(task);
            } else {
                task.run();
            }

        }
    }

    /**
     * Restores the checked entries. Each one is decoded back with FileNameEncoder.decodeName, its
     * row is dropped, and the restored path is handed to the media scanner. The list cleanup and
     * album recount follow the same pattern as deleteSelectedAudios.
     */
    public final void exportCheckedAudios() {
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            public void run() {
                List<Audio> checkedItems = adapter.getCheckedItems();
                if (checkedItems.size() == 0) {
                    handler.post(new Runnable() {
                        public void run() {
                            adapter.cancelMultiSelete();
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                } else {
                    int size = checkedItems.size();

                    for (int i = 0; i < size; ++i) {
                        // An empty decode result leaves that entry's row in place. The entry still
                        // leaves audioList below, because the whole checked set is removed.
                        String restoredPath = FileNameEncoder.decodeName(checkedItems.get(i).newPath);
                        if (!TextUtils.isEmpty(restoredPath)) {
                            PrivacyApplication.getApp().getDatabase().audioDao().delete(checkedItems.get(i));
                            // Audio is registered by the media scanner, not as an image.
                            MediaScannerConnection.scanFile(AudioAlbumDetailActivity.this, new String[]{restoredPath}, null, null);
                        }
                    }

                    List<Audio> remaining = new ArrayList<>(audioList);
                    remaining.removeAll(checkedItems);
                    handler.post(new Runnable() {
                        public void run() {
                            audioList.removeAll(checkedItems);
                            adapter.cancelMultiSelete();
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                    // Same recount as in deletion: num becomes the count left, and the cover is
                    // the first remaining newPath, or empty if none remain.
                    if (album != null) {
                        album.num = remaining.size();
                        Album target;
                        if (remaining.size() > 0) {
                            target = album;
                            target.coverImg = remaining.get(0).newPath;
                        } else {
                            target = album;
                            target.coverImg = "";
                        }
                        PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                        AudioAlbumFragment.shouldReload = true;
                    }
                }
            }
        });
        // Reported on the calling thread right after the task is queued, before the background
        // work has finished.
        EventReporter.trackClick(this, "tjxc-P-hy");
    }

    /**
     * Reloads this album's rows from the database, updates the album's count and cover, sorts the
     * rows, and swaps them into audioList on the main thread. A null query result stops the reload
     * with no UI change, and the loading overlay is not dismissed in that case.
     */
    public final void reloadAudios() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            public void run() {
                final List<Audio> audios = PrivacyApplication.getApp().getDatabase().audioDao().getAudiosByAlbum(album.name);
                if (audios == null) {
                    return;
                }

                // Counted from the fresh query, not from audioList. Example: 7 rows gives num 7
                // and the cover of the first row as returned by the DAO, before sorting.
                if (album != null) {
                    album.num = audios.size();
                    Album target;
                    if (audios.size() > 0) {
                        target = album;
                        target.coverImg = audios.get(0).newPath;
                    } else {
                        target = album;
                        target.coverImg = "";
                    }
                    PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                    AudioAlbumFragment.shouldReload = true;
                }

                if (audios.size() > 0) {
                    // Sorting happens off the main thread, before the list is published, so the
                    // adapter only ever receives an ordered list.
                    AudioAlbumDetailActivity.this.sortAudioList(audios);
                }

                AudioAlbumDetailActivity.this.handler.post(new Runnable() {
                    public void run() {
                        // Cleared and refilled in place rather than replaced, because the adapter
                        // and callbacks hold this same static list.
                        audioList.clear();
                        audioList.addAll(audios);
                        adapter.setNewData(audioList);
                        LoadingManager.getInstance().dismiss();
                        // Empty album: the grid and the select-all button are hidden, and the
                        // empty-state text is shown.
                        if (audioList.size() <= 0) {
                            binding.recyclerViewPics.setVisibility(View.INVISIBLE);
                            binding.tvNone.setVisibility(View.VISIBLE);
                            binding.tvSlectAll.setVisibility(View.INVISIBLE);
                        } else {
                            binding.recyclerViewPics.setVisibility(View.VISIBLE);
                            binding.tvNone.setVisibility(View.GONE);
                            binding.tvSlectAll.setVisibility(View.VISIBLE);
                            // The select-all label and icon are reset to the unselected state,
                            // matching the assumption that no items are checked after a reload.
                            binding.tvSlectAll.setText("全选");
                            Drawable drawable = getDrawable(R.drawable.icon_ringchecked);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            binding.tvSlectAll.setCompoundDrawables(drawable, null, null, null);
                        }

                        // A reload always ends outside multi-select, with the bottom bar hidden
                        // and the add button visible.
                        binding.cslBtm.setVisibility(View.INVISIBLE);
                        binding.ivAdd.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Builds the album menu with two actions, delete the whole album or rename it. Its header
     * shows the current title and album.num.
     */
    public final void showAlbumEditDialog() {
        AlbumManageDialog dialog = new AlbumManageDialog(this);
        dialog.setCancelAction(new Runnable() {
            public void run() {
                ConfirmDialog confirmDialog = new ConfirmDialog(AudioAlbumDetailActivity.this);
                confirmDialog.setTitle("删除文件夹");
                confirmDialog.setMessage("删除文件无法恢复，是否将选中的文件夹从隐藏目录中删除？");
                confirmDialog.setButtonTexts("取消", "删除");
                confirmDialog.setConfirmAction(new Runnable() {
                    public void run() {
                        // Snapshot taken on the main thread before finish(). onDestroy clears the
                        // static audioList, so the background task works from this copy.
                        final List<Audio> albumAudios = new ArrayList<>(audioList);
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            public void run() {
                                // This local shadows the static field and refers to the snapshot
                                // copy.
                                List<Audio> audioList = albumAudios;
                                // The album row is deleted first. The entries' files and rows
                                // follow.
                                PrivacyApplication.getApp().getDatabase().albumDao().delete(album);
                                if (audioList != null && audioList.size() != 0) {
                                    int start;
                                    int index;
                                    List<Long> ids;
                                    // With more than one entry, ids go to deleteByIds in batches
                                    // of at most 990. Example: 2000 entries gives batches of 990,
                                    // 990 and 20, and start ends at 2000.
                                    if (audioList.size() > 1) {
                                        start = 0;

                                        // delete in batches of at most 990 ids
                                        while (start < audioList.size()) {
                                            ids = new ArrayList<>();

                                            for (index = start; index < audioList.size() && index < start + 990; ++index) {
                                                ids.add(audioList.get(index).id);
                                                File file = new File(audioList.get(index).newPath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            }

                                            // start advances by the size of the batch just built,
                                            // which is 990 or whatever is left.
                                            index = ids.size();
                                            start += index;
                                            PrivacyApplication.getApp().getDatabase().audioDao().deleteByIds(ids);
                                        }
                                    } else {
                                        // A single entry takes one pass: its file is deleted if
                                        // present, then its id goes to deleteByIds.
                                        ids = new ArrayList<>();

                                        for (start = 0; start < audioList.size(); ++start) {
                                            ids.add(audioList.get(start).id);
                                            File file = new File(audioList.get(start).newPath);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }

                                        PrivacyApplication.getApp().getDatabase().audioDao().deleteByIds(ids);
                                    }
                                }
                            }
                        });
                        // Runs immediately on the main thread. The screen closes while the
                        // background deletion may still be in progress.
                        AudioAlbumFragment.shouldReload = true;
                        finish();
                    }
                });
                confirmDialog.showDialog();
            }
        });
        dialog.setConfirmAction(new Runnable() {
            public void run() {
                InputStringDialog inputDialog = new InputStringDialog(AudioAlbumDetailActivity.this);
                // Pre-fills the input with nameBackup cut at its last underscore. Example:
                // "trip_1712" becomes "trip", and "a_b_c" becomes "a_b". A name without an
                // underscore is shown whole.
                inputDialog.setInputText(album.nameBackup.contains("_") ? album.nameBackup.substring(0, album.nameBackup.lastIndexOf("_")) : album.nameBackup);
                inputDialog.setMessage("文件夹重命名");
                inputDialog.setButtonTexts("取消", "确认");
                inputDialog.showDialog();
                inputDialog.setInputCallback(new StringRunnable() {
                    public void run() {
                        // The entered text replaces nameBackup unchanged. Only the displayed title
                        // is cut at the last underscore.
                        album.setNameBackup(this.stringValue);
                        TextView titleView;
                        String title;
                        if (album.nameBackup.contains("_")) {
                            titleView = binding.tvTitle;
                            Album current = album;
                            title = current.nameBackup.substring(0, album.nameBackup.lastIndexOf("_"));
                        } else {
                            titleView = binding.tvTitle;
                            title = album.nameBackup;
                        }

                        titleView.setText(title);
                        // Persisted on the background executor. A failed update is only printed,
                        // so the on-screen title can differ from the stored album.
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            public void run() {
                                try {
                                    PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        AudioAlbumFragment.shouldReload = true;
                    }
                });
            }
        });
        // The header image depends on whether the album currently has entries.
        if (audioList != null && audioList.size() != 0) {
            dialog.setBackgroundRes(R.drawable.pic_audioalbum_face);
        } else {
            dialog.setBackgroundRes(R.drawable.pic_default_audioalbum_face);
        }

        // Subtitle is the stored count followed by the measure word "个". Example: num 4 shows
        // "4个".
        dialog.setSubtitle(album.num + "个");
        dialog.setTitle(binding.tvTitle.getText().toString());
        dialog.refreshViews();
    }

    /**
     * Lets the user choose one sortOptions label. The currently stored label is preselected, or
     * the default if none is stored.
     */
    public final void showSortDialog() {
        StringListDialog dialog = new StringListDialog(this);
        dialog.setItemCallback(new StringRunnable() {
            public void run() {
                // The choice is saved, shown in tvOrder, assigned to sortOrder, and applied
                // through refreshList. A label outside sortOptions matches no branch of
                // sortAudioList, so the list stays in its current order.
                PreferenceUtils.putString(AudioAlbumDetailActivity.this, "KEY_ALBUMPIC_ORDER", this.stringValue);
                binding.tvOrder.setText(this.stringValue);
                sortOrder = this.stringValue;
                refreshList();
            }
        });
        String savedOrder = PreferenceUtils.getString(this, "KEY_ALBUMPIC_ORDER");
        String selectedOrder = savedOrder;
        if (TextUtils.isEmpty(savedOrder)) {
            selectedOrder = this.defaultSortOrder;
        }

        dialog.setItems(this.sortOptions, selectedOrder);
        dialog.showDialog();
    }

    /**
     * Request code 25 is handled in onActivityResult, which reads the recording's path from
     * "KEY_PATH".
     */
    public final void startRecordActivity() {
        RecordAudioActivity.start(this, 25);
    }

    /**
     * Converts each imported Audio to JSON through JsonUtil, then parses it back into a JSONObject
     * for the "fileInfoList" array. The map is passed to uploader.uploadData. It is called from
     * the background import task.
     */
    public final void uploadFileInfo(final List<Audio> audios) {
        final HashMap<String, Object> params = new HashMap<>();
        JSONArray fileInfoList = new JSONArray();

        try {
            for (int i = 0; i < audios.size(); ++i) {
                JSONObject fileInfo = new JSONObject(JsonUtil.toJson(audios.get(i)));
                fileInfoList.put(fileInfo);
            }

            params.put("fileInfoList", fileInfoList);
            this.uploader.uploadData(this, params);
        } catch (JSONException e) {
            // A JSONException aborts the upload by rethrowing as unchecked, on the import's
            // background thread.
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles results from the recorder, the scanner and request 100. resultCode -1 is
     * Activity.RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One recorded path is wrapped in a list so it goes through the same import flow as
        // scanned files.
        if (requestCode == 25 && resultCode == -1) {
            String path = data.getStringExtra("KEY_PATH");
            Log.e("tag", "录音+" + path);
            List<String> paths = new ArrayList<>();
            paths.add(path);
            importAudioFiles(paths, null);
            ToastUtils.showLong(this, "导入成功");
        }

        // Scanner result. If the "data" list is null or empty, importAudioFiles does nothing, but
        // the success toast is still shown.
        if (requestCode == 23 && resultCode == -1) {
            importAudioFiles(data.getStringArrayListExtra("data"), null);
            ToastUtils.showLong(this, "导入成功");
        }

        // For request 100 returning -100 or -101, the grid is redrawn from audioList as it is. On
        // the background thread, the album's count and cover are then recomputed from it.
        if (requestCode == 100 && (resultCode == -100 || resultCode == -101)) {
            adapter.notifyDataSetChanged();
            if (album != null) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    public void run() {
                        album.num = audioList.size();
                        Album target;
                        if (audioList.size() > 0) {
                            target = album;
                            target.coverImg = audioList.get(0).newPath;
                        } else {
                            target = album;
                            target.coverImg = "";
                        }

                        PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                        AudioAlbumFragment.shouldReload = true;
                    }
                });
            }
        }

    }

    /**
     * Empties the shared static list and drops queued handler posts, so pending background results
     * are not applied to this destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        audioList.clear();
        this.handler.removeCallbacksAndMessages(null);
        EventReporter.trackClick(this, "tjxc-P-fh");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN and key 4 is KEYCODE_BACK. While multi-select is on,
        // Back only leaves selection mode and does not close the screen.
        if (event.getAction() == 0 && keyCode == 4 && this.adapter.isMultiSelete()) {
            this.adapter.cancelMultiSelete();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 24) {
            // Recording starts only when every requested permission was granted (0 is
            // PERMISSION_GRANTED). Any denial returns silently.
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] != 0) {
                    return;
                }
            }

            this.startRecordActivity();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_album_detail;
    }

    /**
     * Reads binding, so initView must already have bound the layout. It calls reloadAudios last,
     * after sortOrder is set, because the reload sorts with it.
     */
    @Override
    public void initData() {
        this.album = (Album) this.getIntent().getSerializableExtra("key_album");
        TextView titleView;
        String title;
        // Title is nameBackup cut at its last underscore, the same rule the rename dialog uses.
        if (this.album.nameBackup.contains("_")) {
            titleView = this.binding.tvTitle;
            title = this.album.nameBackup;
            title = title.substring(0, this.album.nameBackup.lastIndexOf("_"));
        } else {
            titleView = this.binding.tvTitle;
            title = this.album.nameBackup;
        }

        titleView.setText(title);
        this.binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                AudioAlbumDetailActivity.this.showAddAudioDialog();
                EventReporter.trackClick(AudioAlbumDetailActivity.this, "tjxc-P-tj");
            }
        });
        this.binding.ivMore.setOnClickListener(new DebouncedClickListener() {
            public void onDoClick(View view) {
                AudioAlbumDetailActivity.this.showAlbumEditDialog();
            }
        });
        // Label order is fixed because sortAudioList refers to the labels by index: 0 and 1 are
        // creation time descending and ascending, 2 and 3 are file size descending and ascending.
        this.sortOptions = new ArrayList<>();
        this.sortOptions.add("创建时间降序");
        this.sortOptions.add("创建时间升序");
        this.sortOptions.add("文件大小降序");
        this.sortOptions.add("文件大小升序");
        this.defaultSortOrder = this.sortOptions.get(1);
        // A missing saved order is replaced by the default and stored at once, so the sort dialog
        // and later visits see a value.
        this.sortOrder = PreferenceUtils.getString(this, "KEY_ALBUMPIC_ORDER");
        if (TextUtils.isEmpty(this.sortOrder)) {
            this.sortOrder = this.defaultSortOrder;
            PreferenceUtils.putString(this, "KEY_ALBUMPIC_ORDER", this.sortOrder);
        }

        this.binding.tvOrder.setText(this.sortOrder);
        this.binding.tvOrder.setOnClickListener(new DebouncedClickListener() {
            public void onDoClick(View view) {
                AudioAlbumDetailActivity.this.showSortDialog();
            }
        });
        this.reloadAudios();
    }

    /**
     * Binds the layout, wires the select-all toggle, the grid adapter callbacks, the back button
     * and the masked overlay, and reports the page event.
     */
    @Override
    public void initView(View view) {
        this.binding = GalleryManageBinding.bind(view);
        // The toggle decides by its current label. "全选" checks every item and switches the label
        // to "取消全选". Otherwise it cancels multi-select, and the adapter's onMultipleModelChange
        // callback restores the label and icon.
        this.binding.tvSlectAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextView textView = (TextView) view;
                Drawable drawable;
                if (textView.getText().toString().equals("全选")) {
                    textView.setText("取消全选");
                    AudioAlbumDetailActivity.this.adapter.toMultipleModelAndSelectAll();
                    drawable = AudioAlbumDetailActivity.this.getDrawable(R.drawable.icon_close2);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    AudioAlbumDetailActivity.this.adapter.cancelMultiSelete();
                }

            }
        });
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.binding.recyclerViewPics.setLayoutManager(layoutManager);
        this.adapter = new NewAudioAdapter();
        this.adapter.setCallback(new NewAudioAdapter.Callback() {
            public void onItemClick(final int position) {
                // Opens the player with the entry at that adapter position in the static list. The
                // adapter was given this same list, so the positions match.
                AudioPlayActivity.start(AudioAlbumDetailActivity.this, audioList.get(position).title, audioList.get(position).newPath);
                EventReporter.trackClick(AudioAlbumDetailActivity.this, "tjxc-P-sy");
            }

            // Entering multi-select shows the bottom bar, hides the add button, and attaches the
            // delete and restore listeners. Leaving it resets the select-all label and icon and
            // clears those listeners, so the hidden buttons cannot act.
            public void onMultipleModelChange(boolean multiple) {
                Drawable drawable;
                if (multiple) {
                    AudioAlbumDetailActivity.this.binding.cslBtm.setVisibility(View.VISIBLE);
                    AudioAlbumDetailActivity.this.binding.ivAdd.setVisibility(View.INVISIBLE);
                    if (AudioAlbumDetailActivity.this.adapter.isAllChecked()) {
                        AudioAlbumDetailActivity.this.binding.tvSlectAll.setText("取消全选");
                        drawable = AudioAlbumDetailActivity.this.getDrawable(R.drawable.icon_close2);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        AudioAlbumDetailActivity.this.binding.tvSlectAll.setCompoundDrawables(drawable, null, null, null);
                    }

                    AudioAlbumDetailActivity.this.binding.tvDel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            AudioAlbumDetailActivity.this.showDeleteAudioDialog();
                        }
                    });
                    AudioAlbumDetailActivity.this.binding.tvRecovery.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            AudioAlbumDetailActivity.this.exportCheckedAudios();
                        }
                    });
                } else {
                    AudioAlbumDetailActivity.this.binding.tvSlectAll.setText("全选");
                    drawable = AudioAlbumDetailActivity.this.getDrawable(R.drawable.icon_ringchecked);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    AudioAlbumDetailActivity.this.binding.tvSlectAll.setCompoundDrawables(drawable, null, null, null);
                    AudioAlbumDetailActivity.this.binding.cslBtm.setVisibility(View.INVISIBLE);
                    AudioAlbumDetailActivity.this.binding.ivAdd.setVisibility(View.VISIBLE);
                    AudioAlbumDetailActivity.this.binding.tvDel.setOnClickListener(null);
                    AudioAlbumDetailActivity.this.binding.tvRecovery.setOnClickListener(null);
                }

            }

            public void onMultipleModelItemClick(NewAudioAdapter audioAdapter, int position) {
                Drawable drawable;
                // Keeps the select-all label in step with the selection: all checked shows the
                // cancel label, a partial selection shows the select-all label.
                if (audioAdapter.isAllChecked()) {
                    AudioAlbumDetailActivity.this.binding.tvSlectAll.setText("取消全选");
                    drawable = AudioAlbumDetailActivity.this.getDrawable(R.drawable.icon_close2);
                } else if (audioAdapter.isAllNotChecked()) {
                    // Unchecking the last item leaves multi-select entirely and skips the icon
                    // update below.
                    audioAdapter.cancelMultiSelete();
                    return;
                } else {
                    AudioAlbumDetailActivity.this.binding.tvSlectAll.setText("全选");
                    drawable = AudioAlbumDetailActivity.this.getDrawable(R.drawable.icon_ringchecked);
                }

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                AudioAlbumDetailActivity.this.binding.tvSlectAll.setCompoundDrawables(drawable, null, null, null);
            }
        });
        this.binding.recyclerViewPics.setAdapter(this.adapter);
        // Back closes the screen directly, unlike the hardware Back key in multi-select mode.
        this.binding.ivBack.setOnClickListener(clicked -> {
            closeActivity(clicked);
        });
        this.binding.masked.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                // Tapping the masked overlay shows the renewal toast and opens the VIP screen.
                // ClickThrottle drops rapid repeat taps.
                ToastUtils.showLong(AudioAlbumDetailActivity.this, "请续费");
                VipActivity.startVipActivity(AudioAlbumDetailActivity.this);
            }
        });
        EventReporter.trackClick(this, "shouye-p-xc");
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
}
