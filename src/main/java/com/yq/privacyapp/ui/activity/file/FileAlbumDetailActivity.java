/*
 * Shows one hidden document folder (an Album passed in the intent) as a three-column grid, and
 * lets the user import, open, sort, delete, restore, rename or remove those documents. Work that
 * touches the database or files runs on BackgroundExecutor, and its UI results are posted back to
 * the main thread through mainHandler or ToastUtils' main handler. The static currentFiles list is
 * the shared model: loadFiles and updateFileList replace its contents, the adapter's positions
 * index into it, and the delete and restore paths remove entries from it. After each change, the
 * album row's num and coverImg are rewritten and AlbumListFragment.needsReload is set.
 */
package com.yq.privacyapp.ui.activity.file;

import executor.BackgroundExecutor;
import base.BaseActivity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.album.AlbumListFragment;
import app.binding.PicturePreviewBinding;
import app.clicks.DebouncedClickListener;
import app.dialog.AlbumManageDialog;
import app.dialog.ImportPicDialog;
import app.dialog2.CommonConfirmDialog;
import app.dialog2.ConfirmDialog;
import app.dialog2.InputStringDialog;
import app.dialog2.StringListDialog;
import app.holder.ref.StringRunnable;
import app.media.FileNameEncoder;
import app.privacy.PrivacyPolicyHelper;
import app.tracking.EventReporter;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;
import app.util.FilePathUtils;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.File;
import com.yq.privacyapp.ui.activity.updateapp.BlankBridgeActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.NewFileAdapter;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proj.base.PrivacyApplication;

import prefs.PreferenceUtils;
import util.AppConfig;
import app.util.FileCopyUtils;
import util.JsonUtil;
import util.LoadingManager;

/**
 * initData reads binding and adapter, so it relies on initView having run first. The album field
 * comes from the "key_album" extra that start() puts in the intent.
 */
public class FileAlbumDetailActivity extends BaseActivity {
    public PicturePreviewBinding binding;
    public NewFileAdapter adapter;
    public Album album;
    /**
     * Every background task posts its UI step here, and onDestroy drops whatever is still queued
     * on it.
     */
    public Handler mainHandler = new Handler();
    /**
     * Holds the four sort labels at fixed indexes: 0 is creation time descending, 1 is creation
     * time ascending, 2 is size descending and 3 is size ascending. sortFiles compares sortOrder
     * against these by index, so reordering this list changes which sort each label applies.
     */
    public List<String> sortOptions;
    public String sortOrder;
    public String defaultSortOrder;
    /**
     * Set when the system picker is launched, then read and cleared by the next isStatusBarEnabled
     * call.
     */
    public boolean pickingFile = false;
    public PrivacyPolicyHelper reporter = new PrivacyPolicyHelper();

    /**
     * The list is static, so it is shared by every instance of this screen, and onDestroy empties
     * it. Adapter positions are looked up directly in it.
     */
    public static List<File> currentFiles = new ArrayList<>();

    /**
     * Returns false for an empty path, for a missing file on Android Q and later, or when the
     * content resolver throws. Otherwise it returns true.
     */
    public static boolean saveImageToGallery(Context context, String imgPath) {
        if (TextUtils.isEmpty(imgPath))
            return false;
        java.io.File appDir = new java.io.File(imgPath);
        // From Q on, insertImage takes the file path and copies it into MediaStore. Older versions
        // insert a row that points at the path and then ask the media scanner to pick up the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!appDir.exists()) return false;
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        appDir.getAbsolutePath(), appDir.getName(), null);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, appDir.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // DATE_TAKEN is stored as a string of the current epoch milliseconds.
            values.put(MediaStore.Images.Media.DATE_TAKEN, "" + System.currentTimeMillis());

            try {
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + appDir.getAbsolutePath())));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_album_detail;
    }

    @Override
    public void initData() {
        album = (Album) getIntent().getSerializableExtra("key_album");
        // The title drops everything from the last underscore on, so "Work_17" shows as "Work". A
        // name with no underscore is shown as it is. The rename dialog and its callback use the
        // same rule.
        if (album.nameBackup.contains("_")) {
            binding.titleText.setText(album.nameBackup.substring(0, album.nameBackup.lastIndexOf("_")));
        } else {
            binding.titleText.setText(album.nameBackup);
        }

        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored before the import dialog opens.
                if (ClickThrottle.isRapidClick())
                    return;


                showImportDialog();
                EventReporter.trackClick(FileAlbumDetailActivity.this, "tjxc-P-tj");
            }
        });
        binding.moreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                showAlbumOptionsDialog();
            }
        });
        sortOptions = new ArrayList<>();
        sortOptions.add("创建时间降序");
        sortOptions.add("创建时间升序");
        sortOptions.add("文件大小降序");
        sortOptions.add("文件大小升序");
        // Creation time ascending is the default. On first use it is written to preferences, so
        // later visits and showSortDialog read the same value.
        defaultSortOrder = sortOptions.get(1);

        sortOrder = PreferenceUtils.getString(this, "KEY_FILEALBUM_ITEM_ORDER");
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = defaultSortOrder;
            PreferenceUtils.putString(this, "KEY_FILEALBUM_ITEM_ORDER", sortOrder);
        }
        binding.orderText.setText(sortOrder);
        binding.orderText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                showSortDialog();
            }
        });

        loadFiles();
    }

    @Override
    public void initView(View viewRoot) {
        binding = PicturePreviewBinding.bind(viewRoot);

        binding.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view;
                // The label text decides the action. "全选" (select all) enters multi-select with
                // every item checked and switches the label and icon to the cancel state. Any
                // other text leaves multi-select; the label is reset in onMultipleModelChange's
                // false branch, not here.
                if (tv.getText().toString().equals("全选")) {
                    tv.setText("取消全选");
                    adapter.toMultipleModelAndSelectAll();

                    Drawable img = getDrawable(R.drawable.icon_close2);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    tv.setCompoundDrawables(img, null, null, null);

                } else {
                    adapter.cancelMultiSelete();
                }
            }
        });
        // The grid shows three documents per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.picturesRecycler.setLayoutManager(layoutManager);

        adapter = new NewFileAdapter();
        adapter.setCallback(new NewFileAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
                // The stored encoded path is the file that gets copied, and the original path
                // supplies the display name for the cache copy.
                openFile(currentFiles.get(position).newPath, currentFiles.get(position).originalPath);
                EventReporter.trackClick(FileAlbumDetailActivity.this, "tjxc-P-sy");
            }

            @Override
            public void onMultipleModelChange(boolean multipleModel) {
                // Entering multi-select shows the bottom bar and hides the add button. The delete
                // and restore buttons get listeners only while multi-select is on, and leaving it
                // sets them back to null.
                if (multipleModel) {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.addText.setVisibility(View.INVISIBLE);

                    // When multi-select is entered with every item already checked, the label must
                    // show the cancel state right away.
                    if (adapter.isAllChecked()) {
                        binding.selectAllText.setText("取消全选");
                        Drawable img = getDrawable(R.drawable.icon_close2);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                        binding.selectAllText.setCompoundDrawables(img, null, null, null);
                    }

                    binding.deleteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDeleteConfirmDialog();
                        }
                    });
                    binding.recoveryText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveCheckedToGallery();
                        }
                    });
                } else {
                    binding.selectAllText.setText("全选");
                    Drawable img = getDrawable(R.drawable.icon_ringchecked);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    binding.selectAllText.setCompoundDrawables(img, null, null, null);

                    binding.bottomLayout.setVisibility(View.INVISIBLE);
                    binding.addText.setVisibility(View.VISIBLE);
                    binding.deleteText.setOnClickListener(null);
                    binding.recoveryText.setOnClickListener(null);
                }
            }

            @Override
            public void onMultipleModelItemClick(NewFileAdapter adapter, int position) {
                // This keeps the label in step with each tap. Checking every item shows "cancel
                // select all", and unchecking the last one leaves multi-select entirely. Any mixed
                // state shows "select all".
                if (adapter.isAllChecked()) { //变全选
                    binding.selectAllText.setText("取消全选");
                    Drawable img = getDrawable(R.drawable.icon_close2);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    binding.selectAllText.setCompoundDrawables(img, null, null, null);
                } else if (adapter.isAllNotChecked()) {
                    adapter.cancelMultiSelete();
                } else {
                    binding.selectAllText.setText("全选");
                    Drawable img = getDrawable(R.drawable.icon_ringchecked);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    binding.selectAllText.setCompoundDrawables(img, null, null, null);
                }
            }
        });
        binding.picturesRecycler.setAdapter(adapter);
        binding.backButton.setOnClickListener(view -> onBackClicked(view));

        binding.maskedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return;
                // The masked overlay only prompts for renewal ("请续费") and opens the VIP screen.
                ToastUtils.showLong(FileAlbumDetailActivity.this, "请续费");
                VipActivity.startVipActivity(FileAlbumDetailActivity.this);
            }
        });

        EventReporter.trackClick(this, "shouye-p-xc");
    }


    public static void start(Context context, Album album) {
        Intent intent = new Intent(context, FileAlbumDetailActivity.class);
        intent.putExtra("key_album", album);
        context.startActivity(intent);
    }

    /**
     * Returns true only for paths that end in none of the listed image, audio or video extensions.
     * The check is case-insensitive, so "report.PDF" gives true and "a.PNG" gives false. An empty
     * or null path gives false.
     */
    public final boolean isSupportedFile(String path) { //检测是否为图片、音视频以外的文档格式
        if (TextUtils.isEmpty(path))
            return false;
        path = path.toLowerCase();
        return !path.endsWith("jpeg") & !path.endsWith("jpg") & !path.endsWith("dds") & !path.endsWith("psd")
                & !path.endsWith("pdt") & !path.endsWith("webp") & !(path.endsWith("xmp") | path.endsWith("gif"))
                & !path.endsWith("bmp") & !path.endsWith("svg") & !path.endsWith("tiff") & !path.endsWith("png")
                & !path.endsWith("wave") & !path.endsWith("mp3") & !path.endsWith("ogg") & !path.endsWith("aac")
                & !path.endsWith("flac") & !path.endsWith("avi") & !path.endsWith("mp4") & !path.endsWith("mov")
                & !path.endsWith("rmvb") & !path.endsWith("rm") & !path.endsWith("flv") & !path.endsWith("mkv") & !path.endsWith("3gp");
    }

    public final void showDeleteConfirmDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.show();
        dialog.setMessage("删除后不能恢复，请谨慎操作！");
        // The delete work runs through the dialog's cancel action. Which button triggers it
        // depends on CommonConfirmDialog.
        dialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                deleteSelectedFiles();
                EventReporter.trackClick(FileAlbumDetailActivity.this, "tjxc-P-sc");
            }
        });
    }

    public final void deleteSelectedFiles() {
        // The loading overlay is dismissed in both posted branches below, including when nothing
        // is checked.
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<File> files = adapter.getCheckedItems();
                // With nothing checked, the screen just leaves multi-select without touching the
                // database.
                if (files.size() == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.cancelMultiSelete();
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                    return;
                }
                // Each file is removed from disk if it exists, and its row is deleted whether or
                // not the file was there.
                for (int i = 0, len = files.size(); i < len; i++) {//删除文件和数据库记录
                    java.io.File dstFile = new java.io.File(files.get(i).newPath);
                    if (dstFile.exists()) {
                        dstFile.delete();
                    }
                    PrivacyApplication.getApp().getDatabase().fileDao().delete(files.get(i));
                }

                //更新内存里的数据
                List<File> remaining = new ArrayList<>(currentFiles);
                // The new album count and cover are worked out here on the worker thread from a
                // copy. The shared list itself is changed only in the posted main-thread step.
                remaining.removeAll(files);


                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentFiles.removeAll(files);
                        adapter.cancelMultiSelete();
                        LoadingManager.getInstance().dismiss();
                    }
                });
                if (album == null) return;
                album.num = remaining.size();
                // The cover becomes the first remaining file in current display order, or "" when
                // none remain. For example, deleting 2 of 5 files sets num to 3.
                album.coverImg = remaining.size() > 0 ? remaining.get(0).newPath : "";
                PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                AlbumListFragment.needsReload = true;
            }
        });
    }

    public final void importFiles(List<String> paths,List<Uri> uriList) {
        if (paths == null || paths.size() == 0) return;

        // The overlay is shown only for batches of 20 or more, and the loadFiles task queued at
        // the end dismisses it.
        if (paths.size() >= 20) {
            LoadingManager.getInstance().show(this);
        }


        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int size = paths.size();
                //插入数据库
                List<File> imported = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // encodeName gives the stored location. An empty result skips that path, so it
                    // gets no row and is not reported.
                    String encryptedPath = FileNameEncoder.encodeName(paths.get(i));
                    if (TextUtils.isEmpty(encryptedPath))
                        continue;
                    File pic = new File();
                    pic.id = 0;
                    // id 0 is left for the DAO insert. The file size is read from the encoded
                    // path, so it reflects whatever encodeName left at that location.
                    pic.photoAlbum = album.name;
                    pic.newPath = encryptedPath;
                    pic.originalPath = paths.get(i);
                    pic.createTime = System.currentTimeMillis();
                    pic.fileSize = new java.io.File(encryptedPath).length();
                    // The title is the last path segment, so "/sdcard/Docs/a.pdf" gets the title
                    // "a.pdf".
                    pic.title = paths.get(i).substring(paths.get(i).lastIndexOf(java.io.File.separator) + 1);
                    PrivacyApplication.getApp().getDatabase().fileDao().insert(pic);
                    imported.add(pic);
                }

                // loadFiles queues its own task, so the list refresh runs after this one.
                // reportFileInfo runs here on the executor thread.
                loadFiles();
                reportFileInfo(imported);

                String cntStr = PreferenceUtils.getString(FileAlbumDetailActivity.this, "KEY_COUNT_DISMISS");
                // The running total grows by the number of paths passed in, including any that
                // were skipped. A stored "5" plus 3 paths becomes "8", and an empty preference
                // starts from the batch size.
                int cnt = TextUtils.isEmpty(cntStr) ? paths.size() : Integer.valueOf(cntStr) + paths.size();
                PreferenceUtils.putString(FileAlbumDetailActivity.this, "KEY_COUNT_DISMISS", "" + cnt);
            }
        });
    }

    public final void showImportDialog() {
        // Import is refused with a "please restart the app" toast until the preferences store
        // reports that it is initialized.
        if (!PreferenceUtils.isInitialized(this)) {
            ToastUtils.showLong(this, "请退出App重试");
            return;
        }
        ImportPicDialog dialog = new ImportPicDialog(this);
        dialog.setSecondText("导入其他文档");
        dialog.setSecondIconRes(R.drawable.icon_folder);
        dialog.setFirstText("导入文档");
        dialog.setFirstIconRes(R.drawable.icon_file);
        dialog.setThirdText("导入文档");
        dialog.show();
        // The first action opens the system picker for any openable file under request code 26. It
        // also sets pickingFile before the picker shows.
        dialog.setFirstAction(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                startActivityForResult(intent, 26);
                pickingFile = true;
            }
        });
        // The second action opens the app's own document scan screen under request code 25. That
        // screen returns a path list under "data".
        dialog.setSecondAction(new Runnable() {
            @Override
            public void run() {
                Intent importIntent = new Intent(FileAlbumDetailActivity.this, FileScanCommonAppActivity.class);
                startActivityForResult(importIntent, 25);
            }
        });
    }

    /**
     * Sorts the given list in place and returns the same list. An empty sortOrder falls back to
     * creation time ascending. Collections.sort is stable, so files with equal times or sizes keep
     * their relative order.
     */
    public final List<File> sortFiles(List<File> infos) {
        if (TextUtils.isEmpty(sortOrder) || sortOrder.equals(sortOptions.get(1))) {
            Collections.sort(infos, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.compare(o1.createTime, o2.createTime);
                }
            });
        }

        if (sortOrder.equals(sortOptions.get(0))) {
            Collections.sort(infos, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.compare(o2.createTime, o1.createTime);
                }
            });
        }

        if (sortOrder.equals(sortOptions.get(3))) {
            Collections.sort(infos, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.compare(o1.fileSize, o2.fileSize);
                }
            });
        }

        if (sortOrder.equals(sortOptions.get(2))) {
            Collections.sort(infos, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.compare(o2.fileSize, o1.fileSize);
                }
            });
        }
        return infos;
    }

    public final void updateFileList() {
        // An empty list has nothing to reorder, so the adapter is left as it is.
        if (currentFiles == null || currentFiles.size() == 0)
            return;

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The sort runs on a copy, and the shared list is swapped on the main thread. This
                // way the adapter never sees a half-sorted list.
                List<File> sorted = sortFiles(new ArrayList<>(currentFiles));

                ToastUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        currentFiles.clear();
                        currentFiles.addAll(sorted);
                        adapter.notifyDataSetChanged();
                        LoadingManager.getInstance().dismiss();
                    }
                });
            }
        };
        // Lists over 50 files are sorted on the executor behind the overlay. Smaller ones sort on
        // the calling thread, but the swap is still posted, so it lands on the next main-loop
        // turn.
        if (currentFiles.size() > 50) {
            LoadingManager.getInstance().show(this);
            BackgroundExecutor.getInstance().execute(r);
        } else {
            r.run();
        }
    }

    /**
     * Follows the same steps as deleteSelectedFiles, except that the stored files are not deleted
     * here. A file whose decoded path is empty keeps its row but is still dropped from the
     * in-memory list below.
     */
    public final void saveCheckedToGallery() {
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<File> files = adapter.getCheckedItems();
                if (files.size() == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.cancelMultiSelete();
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                    return;
                }
                for (int i = 0, len = files.size(); i < len; i++) {//恢复文件
                    // Restores each file to the path FileNameEncoder decodes from its stored name.
                    // An empty result skips the file and keeps its row. The row is deleted before
                    // the media scan.
                    String decodedPath = FileNameEncoder.decodeName(files.get(i).newPath);
                    if (TextUtils.isEmpty(decodedPath))
                        continue;
                    PrivacyApplication.getApp().getDatabase().fileDao().delete(files.get(i));
                    // Documents are registered by the media scanner, not as images.
                    MediaScannerConnection.scanFile(FileAlbumDetailActivity.this, new String[]{decodedPath}, null, null);
                }

                //更新内存里的数据
                List<File> remaining = new ArrayList<>(currentFiles);
                remaining.removeAll(files);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentFiles.removeAll(files);
                        adapter.cancelMultiSelete();
                        LoadingManager.getInstance().dismiss();
                    }
                });
                if (album == null) return;
                album.num = remaining.size();
                album.coverImg = remaining.size() > 0 ? remaining.get(0).newPath : "";
                PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                AlbumListFragment.needsReload = true;
            }
        });

        // The click event is recorded as soon as the task is queued, before the restore finishes.
        EventReporter.trackClick(this, "tjxc-P-hy");
    }

    public final void loadFiles() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Reads every row for this album by name on the executor thread.
                List<File> files = PrivacyApplication.getApp().getDatabase().fileDao().findFiles(album.name);
                if (files == null) return;
                if (album != null) {
                    album.num = files.size();
                    // The cover is taken from the DAO's order, before sorting, so it may differ
                    // from the first tile shown.
                    album.coverImg = files.size() > 0 ? files.get(0).newPath : "";
                    PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                    AlbumListFragment.needsReload = true;
                }

                if (files.size() > 0) {
                    sortFiles(files);
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentFiles.clear();
                        currentFiles.addAll(files);
                        // The adapter receives the shared currentFiles list itself.
                        adapter.setNewData(currentFiles);
                        LoadingManager.getInstance().dismiss();

                        // An empty album shows the empty-state text and hides the grid and select
                        // all. Either way, multi-select controls are reset to their idle state,
                        // because the reload ends any selection.
                        if (currentFiles.size() <= 0) {
                            binding.picturesRecycler.setVisibility(View.INVISIBLE);
                            binding.noneText.setVisibility(View.VISIBLE);
                            binding.selectAllText.setVisibility(View.INVISIBLE);
                        } else {
                            binding.picturesRecycler.setVisibility(View.VISIBLE);
                            binding.noneText.setVisibility(View.GONE);
                            binding.selectAllText.setVisibility(View.VISIBLE);
                            binding.selectAllText.setText("全选");
                            Drawable img = getDrawable(R.drawable.icon_ringchecked);
                            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                            binding.selectAllText.setCompoundDrawables(img, null, null, null);
                        }
                        binding.bottomLayout.setVisibility(View.INVISIBLE);
                        binding.addText.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    public final void showAlbumOptionsDialog() {
        AlbumManageDialog dialog = new AlbumManageDialog(this);
        // The dialog's cancel action leads to deleting the whole folder after a second
        // confirmation. Its confirm action leads to renaming.
        dialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog confirmDialog = new ConfirmDialog(FileAlbumDetailActivity.this);
                confirmDialog.setTitle("删除文件夹");
                confirmDialog.setMessage("删除文件无法恢复，是否将选中的文件夹从隐藏目录中删除？");
                confirmDialog.setButtonTexts("取消", "删除");
                confirmDialog.setConfirmAction(new Runnable() {
                    @Override
                    public void run() {
                        // A copy taken here, so clearing the shared list later does not affect the loop.
                        final List<File> currentFiles = new ArrayList<>(FileAlbumDetailActivity.currentFiles);
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The album row is deleted first. The early return means an empty
                                // folder only loses that row.
                                PrivacyApplication.getApp().getDatabase().albumDao().delete(album);
                                //删除文件记录和隐藏的文件
                                if (currentFiles == null || currentFiles.size() == 0)
                                    return;

                                // Ids are deleted in batches of at most 990. For example, 2500
                                // files give batches of 990, 990 and 520. Each batch deletes its
                                // files from disk before its ids are removed from the database. A
                                // single file goes through the simpler branch below.
                                if (currentFiles.size() > 1) {
                                    //分批删除，每批最多990条
                                    for (int cnt = 0; cnt < currentFiles.size(); ) {
                                        List<Long> idList = new ArrayList<>();

                                        int i = cnt;
                                        for (; i < currentFiles.size(); i++) {
                                            if (i >= cnt + 990)
                                                break;
                                            idList.add(currentFiles.get(i).id);
                                            java.io.File file = new java.io.File(currentFiles.get(i).newPath);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                        cnt += idList.size();
                                        PrivacyApplication.getApp().getDatabase().fileDao().deleteByIds(idList);
                                    }
                                } else {
                                    List<Long> idList = new ArrayList<>();
                                    for (int i = 0; i < currentFiles.size(); i++) {
                                        idList.add(currentFiles.get(i).id);
                                        java.io.File file = new java.io.File(currentFiles.get(i).newPath);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    PrivacyApplication.getApp().getDatabase().fileDao().deleteByIds(idList);
                                }

                            }
                        });
                        // The screen closes and flags the album list right away, while the
                        // background deletion may still be running.
                        AlbumListFragment.needsReload = true;
                        FileAlbumDetailActivity.this.finish();
                    }
                });
                confirmDialog.show();
            }
        });
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                InputStringDialog dialog = new InputStringDialog(FileAlbumDetailActivity.this);
                // The input starts with the same underscore-trimmed name the title shows.
                dialog.setInputText(album.nameBackup.contains("_") ? album.nameBackup.substring(0, album.nameBackup.lastIndexOf("_")) : album.nameBackup);
                dialog.setMessage("文件夹重命名");
                dialog.setButtonTexts("取消", "确认");
                dialog.show();
                dialog.setInputCallback(new StringRunnable() {
                    @Override
                    public void run() {
                        // The typed text replaces nameBackup as it is. The title is then trimmed
                        // again by the underscore rule, so a typed name containing "_" shows only
                        // the part before its last underscore.
                        album.setNameBackup(stringValue);
                        if (album.nameBackup.contains("_")) {
                            binding.titleText.setText(album.nameBackup.substring(0, album.nameBackup.lastIndexOf("_")));
                        } else {
                            binding.titleText.setText(album.nameBackup);
                        }
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The flag is set at once, before the background update has written the
                        // new name.
                        AlbumListFragment.needsReload = true;
                    }
                });
            }
        });
        // The header picture depends on whether the folder currently holds any files. The subtitle
        // shows the stored count followed by "个".
        dialog.setBackgroundRes(currentFiles == null || currentFiles.size() == 0 ? R.drawable.pic_default_filealbum_face : R.drawable.pic_filealbum_face);
        dialog.setSubtitle(album.num + "个");
        dialog.setTitle(binding.titleText.getText().toString());
        // update() runs after every setter so the dialog shows the values set above.
        dialog.update();
    }

    public final void showSortDialog() {
        StringListDialog dialog = new StringListDialog(this);
        dialog.setItemCallback(new StringRunnable() {
            @Override
            public void run() {
                // The chosen label is saved, shown and applied, and updateFileList resorts the
                // list that is already loaded.
                PreferenceUtils.putString(FileAlbumDetailActivity.this, "KEY_FILEALBUM_ITEM_ORDER", stringValue);
                binding.orderText.setText(stringValue);
                sortOrder = stringValue;
                updateFileList();
            }
        });
        // The stored order is preselected, with creation time ascending as the fallback when
        // nothing is stored.
        String sortOrder_ = PreferenceUtils.getString(this, "KEY_FILEALBUM_ITEM_ORDER");
        if (TextUtils.isEmpty(sortOrder_)) {
            sortOrder_ = defaultSortOrder;
        }
        dialog.setItems(sortOptions, sortOrder_);
        dialog.show();
    }

    /**
     * Each File is serialized through JsonUtil, parsed back into a JSONObject and collected under
     * "fileInfoList". A JSONException is rethrown unchecked, so it ends the calling import task.
     */
    public final void reportFileInfo(List<File> files) {
        HashMap<String, Object> params = new HashMap<>();
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < files.size(); i++) {
                JSONObject obj = new JSONObject(JsonUtil.toJson(files.get(i)));
                array.put(obj);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        params.put("fileInfoList", array);

        reporter.uploadData(this, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the scan screen are imported as a list. A missing or empty list shows
        // "导入失败" (import failed).
        if (requestCode == 25 && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("data");
            if (paths == null || paths.size() == 0) {
                ToastUtils.showLong(this, "导入失败");
                return;
            }
            importFiles(paths,null);
        }

        if (requestCode == 26 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The picker's URI is resolved through FilePathUtils first, and the content resolver
            // is the fallback.
            String path = FilePathUtils.getPath(this, uri);
            if (path == null) {
                path = FilePathUtils.getDataFromResolver(uri, getContentResolver());
            }
            String dataStr = data.getDataString();
            // URIs pointing into the Download folder are rebuilt from the last URI segment,
            // URL-decoded. For example, ".../storage/emulated/0/Download/my%20doc.pdf" becomes
            // "<external storage>/Download/my doc.pdf".
            if (dataStr.contains("storage/emulated/0/Download")) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + URLDecoder.decode(dataStr.substring(dataStr.lastIndexOf(java.io.File.separator) + 1));
            }
            Log.e("选择了文件", "文件路径：" + path);
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showLong(this, "导入失败");
                return;
            }
            // Image, audio and video files are rejected here with "不支持此类文件" (unsupported file
            // type).
            if (!isSupportedFile(path)) {
                ToastUtils.showLong(this, "不支持此类文件");
                return;
            }

            // The success toast is shown before importFiles runs, and import can still skip the
            // file later.
            ToastUtils.showLong(this, "导入成功");

            List<String> paths = new ArrayList<>();
            paths.add(path);
            importFiles(paths,null);
        }

        // For request 100 with either result code, the grid is redrawn and the album count and
        // cover are recomputed from the in-memory list.
        if (requestCode == 100
                && (resultCode == -100 || resultCode == -101)) {
            adapter.notifyDataSetChanged();
            if (album != null) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        album.num = currentFiles.size();
                        album.coverImg = currentFiles.size() > 0 ? currentFiles.get(0).newPath : "";
                        PrivacyApplication.getApp().getDatabase().albumDao().update(album);
                        AlbumListFragment.needsReload = true;
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared list keeps the next instance from showing stale entries. Removing
        // callbacks drops UI posts still queued for this activity.
        currentFiles.clear();
        mainHandler.removeCallbacksAndMessages(null);
        EventReporter.trackClick(this, "tjxc-P-fh");
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns false once after a picker launch and true otherwise, because the flag is cleared
        // on every call.
        boolean res = pickingFile;
        pickingFile = false;
        return !res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves multi-select first, and only a later back press reaches the default
            // handling.
            if (adapter.isMultiSelete()) {
                adapter.cancelMultiSelete();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void openFile(String path, String name) {
        // Copies the file into the external cache under the last segment of the name argument,
        // prefixed with a hash of the stored path. When onItemClick calls this, that is the
        // original path, so "/sdcard/Docs/a.pdf" becomes "<cache>/<hash>_a.pdf". A copy that
        // already exists is opened without copying again.
        String cachePath = getExternalCacheDir().getAbsolutePath() + java.io.File.separator + Integer.toHexString(path.hashCode()) + "_" + name.substring(name.lastIndexOf(java.io.File.separator) + 1);
        java.io.File file = new java.io.File(cachePath);

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // .apk copies are handed to BlankBridgeActivity to install instead of being opened
                // with a viewer.
                if (cachePath.endsWith(".apk")) {
                    BlankBridgeActivity.launchInstall(cachePath);
                    return;
                }
                // The cache copy is shared through a FileProvider whose authority is the package
                // name plus ".fileprovider", with temporary read permission. When no app can
                // handle it, "未发现合适的应用" (no suitable app) is shown.
                Uri contentUri = FileProvider.getUriForFile(FileAlbumDetailActivity.this, AppConfig.packageName + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(contentUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getApplicationContext(), "未发现合适的应用");
                }
            }
        };
        // When the cache copy already exists, r runs at once on the calling thread and no overlay
        // is shown.
        if (file.exists()) {
            r.run();
            return;
        }
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // On this path, r runs on the executor thread after the copy finishes. The loading
                // dismissal is posted to the main thread in every case, and a copy failure is only
                // logged.
                try {
                    FileCopyUtils.copyFile(new java.io.File(path), cachePath);
                    r.run();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ToastUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                }
            }
        });
    }
}
