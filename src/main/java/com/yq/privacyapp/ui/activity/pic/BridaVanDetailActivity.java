/*
 * Shows the pictures of one album in a four-column grid and lets the user add, delete, restore,
 * sort, rename and remove them. `loadAlbumPics` queries the picture rows for `album.name` on
 * `BackgroundExecutor`, sorts them by the saved label and posts to `handler`, which refills the
 * static `picList` and rebinds the adapter. New files come from the camera (request 24) or the
 * picker (request 23) through `onActivityResult` into `importPics`, which inserts rows and then
 * reloads. Deleting and restoring work on the adapter's checked items, and each rewrites the
 * album's count and cover. `initData` uses `binding`, so `initView` must run before it.
 */
package com.yq.privacyapp.ui.activity.pic;

import executor.BackgroundExecutor;

import app.binding.PicturesPageBinding;
import app.clicks.DebouncedClickListener;
import app.dialog.AlbumManageDialog;
import app.dialog.ImportPicDialog;
import app.dialog2.CommonConfirmDialog;
import app.dialog2.ConfirmDialog;
import app.dialog2.InputStringDialog;
import app.dialog2.StringListDialog;
import app.holder.ref.StringRunnable;
import app.image.GlideImageLoader;
import app.media.FileNameEncoder;
import app.picker.MatisseBuilder;
import app.privacy.PrivacyPolicyHelper;
import app.tracking.EventReporter;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;
import app.util.PermissionChecker;
import app.util.PermissionHelper;
import bridavan.PicAlbumsFragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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

import base.BaseActivity;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Pic;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.PicAdapter;
import com.zhihu.matisse.MimeType;

import filter.ImageSelectConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proj.base.PrivacyApplication;

import prefs.PreferenceUtils;

import util.AppConfig;
import util.JsonUtil;
import util.LoadingManager;

/**
 * Background tasks do database and file work, then post back through `handler` before touching
 * views or editing `picList`.
 */
public class BridaVanDetailActivity extends BaseActivity
{

    public PicturesPageBinding binding;
    public PicAdapter adapter;
    /**
     * Created during activity construction, which runs on the main thread, so the runnables that
     * background tasks post here run on the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Static, so one list is shared by every instance and outlives each one. `loadAlbumPics`
     * replaces its contents in place. Delete and restore remove entries inside posts to `handler`,
     * and `onDestroy` empties it.
     */
    public static  List<Pic>  picList =new ArrayList<Pic>();
    /**
     * Order matters: `sortPics` maps index 0 to newest-created first, 1 to oldest first, 2 to
     * largest file first and 3 to smallest first, so reordering this list changes which sort each
     * label triggers.
     */
    public List<String> sortOptions;
    public String defaultSortOrder;
    /**
     * Holds the label text itself, not an index. It is compared with `sortOptions` entries and
     * persisted under `KEY_ALBUMPIC_ORDER`.
     */
    public String sortOrder;
    /**
     * Used only by `exportPics`, which hands it a map of JSON describing newly imported pictures.
     */
    public PrivacyPolicyHelper exporter = new PrivacyPolicyHelper();

    /**
     * One-shot flag. It is set after launching the camera or the picker, and the next
     * `isStatusBarEnabled` call reads it once and clears it.
     */
    public boolean pendingCapture=false;

    public Album album;//当前显示的相册
    /**
     * Written by `startCapture` before the camera starts and read back in `onActivityResult` for
     * request code 24, since the camera result carries no path of its own.
     */
    public String capturePath;//拍照后图片的路径
    /**
     * Builds a timestamped path under the public Pictures directory in a `luban` subfolder,
     * creating that folder if needed. Type 1 gives `IMG_<stamp>.jpg`, type 2 gives
     * `VID_<stamp>.mp4`, and any other type returns null. Only the directory is created on disk;
     * the returned `File` is just a path for the caller to fill.
     */
    public static File createMediaFile(int type){
        File mediaStorageDir =null;
        try{
            mediaStorageDir = new File(Environment. getExternalStoragePublicDirectory(Environment. DIRECTORY_PICTURES), "luban");
        }catch(Exception e){
            e.printStackTrace();
        }
        if (! mediaStorageDir.exists()){
            mediaStorageDir.mkdirs();
        }
        // The stamp has one-second resolution, so two calls within the same second yield the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if(type == 1){
            //图片
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            //视频
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * Registers an image file with the system gallery and reports success. An empty path returns
     * false at once. On API 29 and up, an existing file goes through
     * `MediaStore.Images.Media.insertImage`, and a missing one returns false. Below 29, a row
     * holding the file's path is inserted and a media-scan broadcast is sent. Any exception
     * returns false.
     */
    public static boolean insertIntoGallery(Context context, String filePath){
        if(TextUtils.isEmpty(filePath)){
            return false;
        }
        File javaFile = new File(filePath);
        try{
            if(Build.VERSION.SDK_INT>=29){
                if(javaFile.exists()){
                    ContentResolver localContentResolver=context.getContentResolver();
                    MediaStore.Images.Media.insertImage(localContentResolver, javaFile.getAbsolutePath(), javaFile.getName(), null);
                    return true;
                }
                return false;
            }
            ContentValues localContentValues = new ContentValues();
            localContentValues.put(MediaStore.Images.ImageColumns.DATA, javaFile.getAbsolutePath());
            localContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            // `DATE_TAKEN` is stored as a string of the current epoch milliseconds, built by
            // concatenating with an empty string.
            localContentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, ""+System.currentTimeMillis());
            ContentResolver localContentResolver = context.getContentResolver();
            localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+javaFile.getAbsolutePath()));
            context.sendBroadcast(localIntent);
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_album_detail;
    }

    /**
     * Passes the `Album` as a serializable extra under `key_album`, the same key `initData` reads
     * back.
     */
    public static void start(Context context, Album album) {
        Intent intent = new Intent(context, BridaVanDetailActivity.class);
        intent.putExtra("key_album", album);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        // `album` drives every later query and update: pictures are fetched by `album.name`, and
        // the album row is rewritten after changes.
        album = (Album) getIntent().getSerializableExtra("key_album");
        //相册名称
        if (album.nameBackup.contains("_")) {
            binding.titleText.setText(album.nameBackup.substring(0, album.nameBackup.lastIndexOf("_")));
        } else {
            binding.titleText.setText(album.nameBackup);
        }

        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps arriving too soon after the previous one are dropped, so one tap opens a
                // single import dialog.
                if (ClickThrottle.isRapidClick()) return;
                addPics();
                EventReporter.trackClick(BridaVanDetailActivity.this,"tjxc-P-tj");
            }
        });

        binding.moreImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                showAlbumOptions();
            }
        });

        // Labels are shown to the user and are also the values saved and compared. Their order is
        // the index mapping used in `sortPics`.
        sortOptions=new ArrayList<>();
        sortOptions.add("创建时间降序");
        sortOptions.add("创建时间升序");
        sortOptions.add("文件大小降序");
        sortOptions.add("文件大小升序");
        defaultSortOrder=sortOptions.get(1);//默认创建时间升序
        // On first use nothing is saved, so the default (created-time ascending, index 1) is
        // written back. Later screens then find a stored value.
        sortOrder = PreferenceUtils.getString(this, "KEY_ALBUMPIC_ORDER");
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = defaultSortOrder;
            PreferenceUtils.putString(this, "KEY_ALBUMPIC_ORDER", sortOrder);
        }
        binding.orderText.setText(sortOrder);//显示排序方式
        binding.orderText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                showSortDialog();
            }
        });


        // Starts the asynchronous load. The grid fills only once the posted block runs on the main
        // thread.
        loadAlbumPics();
    }

    /**
     * Shows the warning first, then attaches the action. The runnable registered through
     * `setCancelAction` is the one that performs the deletion and logs the event.
     */
    public final void showDeletePicsDialog() {
        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this);
        confirmDialog.show();
        confirmDialog.setMessage("删除后不能恢复，请谨慎操作！");
        confirmDialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                deletePics();
                EventReporter.trackClick(BridaVanDetailActivity.this,"tjxc-P-sc");
            }
        });
    }

    /**
     * Deletes each checked picture's file at `newPath` and its database row on a background
     * thread. It then removes those entries from `picList` on the main thread and rewrites the
     * album's count and cover. With nothing checked, it only leaves multi-select and hides the
     * loader. Example: 10 pictures with 3 checked leaves `album.num` at 7, and the cover is the
     * first of the 7 in the current sort order.
     */
    public final void deletePics() {
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The checked items are read off the main thread, once, and that same list is used
                // for both the file and row deletion and for the later removal from `picList`.
                final  List<Pic> lis = adapter.getCheckedItems();
                if (lis.size() == 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.cancelMultiSelete();
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                    return;
                }
                for (int i = 0, size = lis.size(); i < size; i++) {
                    File f = new File(lis.get(i).newPath);
                    if (f.exists()) {
                        f.delete();
                    }
                    PrivacyApplication.getInstance().getDatabase().picDao().delete(lis.get(i));
                }
                //再删除集合里的数据（在主线程上，相册按剩下的副本计算）
                List<Pic> remaining = new ArrayList<>(picList);
                remaining.removeAll(lis);
                // `remaining` is built from a copy here, so the album totals below can be computed
                // at once, without waiting for the posted block that edits the shared `picList`.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        picList.removeAll(lis);
                        adapter.cancelMultiSelete();
                        LoadingManager.getInstance().dismiss();
                    }
                });
                //修改相册图片数量及封面
                if (album != null) {
                    album.num = remaining.size();

                    // An empty string is stored as the cover when no pictures are left.
                    album.coverImg = remaining.size() > 0 ? remaining.get(0).newPath : "";
                    PrivacyApplication.getInstance().getDatabase().albumDao().update(album);
                    // Set after every album row update in this class, so whoever reads
                    // `PicAlbumsFragment.needsRefresh` sees that album data changed.
                    PicAlbumsFragment.needsRefresh=true;
                }
            }
        });
    }
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initView(View view) {
        // Binding happens here, and every other method reaches views through it, so nothing may
        // use `binding` before `initView`.
        binding = PicturesPageBinding.bind(view);
        binding.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView t = (TextView) v;
                // The button's text is the only record of its state. `全选` means "select all next",
                // anything else means "cancel". The cancel branch sets no label; resetting it is
                // left to the `onMultipleModelChange(false)` branch.
                if (t.getText().toString().equals("全选")) {
                    t.setText("取消全选");
                    adapter.toMultipleModelAndSelectAll();
                    Drawable drawable = getDrawable(R.drawable.icon_close2);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    t.setCompoundDrawables(drawable, null, null, null);
                } else {
                    adapter.cancelMultiSelete();
                }
            }
        });
        //adapter
        GridLayoutManager gms = new GridLayoutManager(this, 4);
        // Four columns per row.
        binding.picsRecyclerView.setLayoutManager(gms);
        adapter = new PicAdapter();
        adapter.setCallback(new PicAdapter.Callback() {
            @Override
            public void onItemClick(int i) {
                // Opens the picture at adapter position `i` with request code 100.
                // `onActivityResult` refreshes only when that request returns -100 or -101.
                PicDetailActivity.start(BridaVanDetailActivity.this, i, 100);
                EventReporter.trackClick(BridaVanDetailActivity.this,"tjxc-P-sy");
            }

            @Override
            public void onMultipleModelChange(boolean isMultiple) {
                // Entering multi-select shows the bottom bar, hides the add button and wires
                // delete and restore. Leaving it restores the select-all label and icon, hides the
                // bar and detaches both listeners, so those buttons do nothing outside
                // multi-select.
                if (isMultiple) {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.addText.setVisibility(View.INVISIBLE);
                    //多选被打开则判断一下是否全选
                    if (adapter.isAllChecked()) {
                        binding.selectAllText.setText("取消全选");
                        Drawable drawable = getDrawable(R.drawable.icon_close2);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        binding.selectAllText.setCompoundDrawables(drawable, null, null, null);
                    }

                    binding.deleteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeletePicsDialog();
                        }
                    });
                    binding.recoveryText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            restoreCheckedPics();
                        }
                    });


                } else {
                    binding.selectAllText.setText("全选");
                    Drawable drawable = getDrawable(R.drawable.icon_ringchecked);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.selectAllText.setCompoundDrawables(drawable, null, null, null);
                    binding.bottomLayout.setVisibility(View.INVISIBLE);
                    binding.addText.setVisibility(View.VISIBLE);

                    binding.deleteText.setOnClickListener(null);
                    binding.recoveryText.setOnClickListener(null);
                }
            }

            @Override
            public void onMultipleModelItemClick(PicAdapter adapter, int i) {
                //点击条目后，更新全选按钮
                if (adapter.isAllChecked()) {
                    binding.selectAllText.setText("取消全选");
                    Drawable drawable = getDrawable(R.drawable.icon_close2);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.selectAllText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    //选中到没有任何一个后，自动取消多选
                    if(adapter.isAllNotChecked()){
                        adapter.cancelMultiSelete();
                        return;
                    }
                    binding.selectAllText.setText("全选");
                    Drawable drawable = getDrawable(R.drawable.icon_ringchecked);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.selectAllText.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
        binding.picsRecyclerView.setAdapter(adapter);


        binding.backImage.setOnClickListener(view1 -> onBackClick(view1));
        // Tapping the masked text shows a toast and opens the VIP screen, throttled like the add
        // button.
        binding.maskedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return;
                ToastUtils.showShort(BridaVanDetailActivity.this, "请续费");
                VipActivity.startVipActivity(BridaVanDetailActivity.this);
            }
        });
        EventReporter.trackClick(this,"shouye-p-xc");
    }

    /**
     * Encodes each picked file through `FileNameEncoder.encodeName`, saves a `Pic` row per file in
     * this album, then reloads the grid and exports the new rows. A path whose encoded result is
     * empty is skipped. The loader is shown only for 20 or more paths. For fewer paths it stays
     * hidden, and the reload's posted block still calls `dismiss`.
     */
    public final void importPics(List<String> pathList,List<Uri> uriList){
        if(pathList==null || pathList.size()==0){
            return;
        }
        if(pathList.size()>=20) {
            LoadingManager.getInstance().show(this);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final int size = pathList.size();
                List<Pic> newPicList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String newPath = FileNameEncoder.encodeName(pathList.get(i));
                    if (TextUtils.isEmpty(newPath)) {
                        continue;
                    }
                    Pic pic = new Pic();
                    pic.id = 0;
                    pic.mimeType = Album.TYPE_PIC;
                    // Rows are tied to the album by `album.name`, which is the key `loadAlbumPics`
                    // queries with.
                    pic.photoAlbum = album.name;
                    pic.newPath = newPath;
                    pic.originalPath = pathList.get(i);
                    pic.createTime = System.currentTimeMillis();
                    // The size is read from the encoded file at `newPath` after encoding, so the
                    // file-size sort uses that file's length.
                    pic.fileSize = new File(newPath).length();
                    //保存到数据库
                    PrivacyApplication.getInstance().getDatabase().picDao().insert(pic);
                    newPicList.add(pic);
                }
                // Queues a fresh query rather than appending `newPicList`, so the grid shows the
                // database contents in the saved sort order, and that task's post hides the
                // loader.
                loadAlbumPics();
                //导出文件信息
                exportPics(newPicList);

                String countDismiss=PreferenceUtils.getString(BridaVanDetailActivity.this, "KEY_COUNT_DISMISS");

                // The counter adds the number of paths requested, not rows inserted, so skipped
                // items still count. Example: stored `5` and 3 paths gives `8`. With nothing
                // stored, it starts at the path count.
                int curCount=TextUtils.isEmpty(countDismiss) ? pathList.size() : (Integer.valueOf(countDismiss)+pathList.size());
                PreferenceUtils.putString(BridaVanDetailActivity.this, "KEY_COUNT_DISMISS", curCount+"");
            }
        };
        BackgroundExecutor.getInstance().execute(runnable);
    }

    /**
     * Refuses to run until `PreferenceUtils` reports it is initialized, then offers two sources:
     * the second action takes a photo, and the first opens the picker.
     */
    public final void addPics(){
        if(!PreferenceUtils.isInitialized(this)){
            ToastUtils.showShort(this,"请退出App重试");
            return;
        }
        ImportPicDialog importPicDialog=new ImportPicDialog(this);
        importPicDialog.show();
        importPicDialog.setSecondAction(new Runnable() {
            @Override
            public void run() {//拍照
                // A denied camera permission is requested with code 25, which
                // `onRequestPermissionsResult` answers by starting capture. On channels whose name
                // contains `huawei`, an explanation dialog comes first and the request happens
                // only on confirm. When `checkPermissions` returns 1, a toast points the user to
                // settings.
                if (new PermissionChecker(BridaVanDetailActivity.this).isDenied(Manifest.permission.CAMERA)) {
                    if(AppConfig.channel.contains("huawei")){
                        ConfirmDialog confirmDialog=new ConfirmDialog(BridaVanDetailActivity.this);
                        confirmDialog.setMessage("请授予摄像头权限，用于拍照并加密保存哦！");
                        confirmDialog.show();
                        confirmDialog.setConfirmAction(new Runnable() {
                            @Override
                            public void run() {
                                if (1 == PermissionHelper.checkPermissions(BridaVanDetailActivity.this, new String[]{Manifest.permission.CAMERA}, 25, Manifest.permission.CAMERA)) {
                                    ToastUtils.showShort(BridaVanDetailActivity.this, "请从设置里面打开摄像头权限");
                                }
                            }
                        });
                        return;
                    }
                    //注意使用的权限类型，这里是相机的权限
                    if (1 == PermissionHelper.checkPermissions(BridaVanDetailActivity.this, new String[]{Manifest.permission.CAMERA}, 25, Manifest.permission.CAMERA)) {
                        ToastUtils.showShort(BridaVanDetailActivity.this, "请从设置里面打开摄像头权限");
                    }
                } else {
                    // Permission is already granted, so the camera opens directly.
                    startCapture();
                }
            }
        });
        importPicDialog.setFirstAction(new Runnable() {
            @Override
            public void run() {//相册
                // Images only, numbered selection, at most 30 picks. The filter's third argument
                // evaluates to 5,242,880. Results return under request code 23 and reach
                // `importPics` through `onActivityResult`. The selection listener only logs.
                MatisseBuilder.from(BridaVanDetailActivity.this).choose(MimeType.ofImage(), false).countable(true).maxSelectable(30).addFilter(
                        new ImageSelectConfig(320, 320, 1024 * 1024 * 5)).gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).
                        restrictOrientation(1).thumbnailScale(0.85f).imageEngine(new GlideImageLoader()).setOnSelectedListener((uriList, pathList) -> Log.e("onSelected", "onSelected: pathList=" + pathList)).originalEnable(true).autoHideToolbarOnSingleTap(true).forResult(23);
                // Set just after launching the picker, as `startCapture` does for the camera.
                pendingCapture=true;
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns false exactly once after an external screen was launched, then true again until
        // the flag is next set.
        boolean result = pendingCapture ? false : true;
        pendingCapture=false;
        return result;
    }

    /**
     * Sorts `list` in place and returns the same list. The label in `sortOrder` picks the branch,
     * and an empty label falls into created-time ascending. `Long.compare` avoids the overflow
     * that subtracting two longs could cause. Example: created times 300, 100, 200 become 100,
     * 200, 300 ascending or 300, 200, 100 descending.
     */
    public final List<Pic> sortPics(List<Pic> list) {
        if (TextUtils.isEmpty(sortOrder) || sortOrder.equals(sortOptions.get(1))) {
            Collections.sort(list, new Comparator<Pic>() {
                @Override
                public int compare(Pic pic, Pic other) {
                    return Long.compare(pic.createTime, other.createTime);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(0))) {
            Collections.sort(list, new Comparator<Pic>() {
                @Override
                public int compare(Pic pic, Pic other) {
                    return Long.compare(other.createTime, pic.createTime);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(3))) {
            Collections.sort(list, new Comparator<Pic>() {
                @Override
                public int compare(Pic pic, Pic other) {
                    return Long.compare(pic.fileSize, other.fileSize);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(2))) {
            Collections.sort(list, new Comparator<Pic>() {
                @Override
                public int compare(Pic pic, Pic other) {
                    return Long.compare(other.fileSize, pic.fileSize);
                }
            });
        }
        return list;
    }
    /**
     * Re-sorts the current `picList` and redraws. Over 50 items, the sort runs in the background
     * behind the loader. Otherwise it runs immediately on the calling thread. The redraw and
     * `dismiss` are posted through `ToastUtils.getMainHandler()` in both cases, and an empty list
     * returns without doing anything.
     */
    public final void resortPics(){
        if((picList == null) || (picList.size()==0)){
            return;
        }
        Runnable runnable =new Runnable() {
            @Override
            public void run() {
                sortPics(picList);
                ToastUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        LoadingManager.getInstance().dismiss();
                    }
                });
            }
        };
        if(picList.size()>50){
            LoadingManager.getInstance().show(this);
            BackgroundExecutor.getInstance().execute(runnable);
        }else{
            runnable.run();
        }
    }
    /**
     * Moves checked pictures back out: each stored path is mapped through
     * `FileNameEncoder.decodeName`, the row is deleted and the resulting path is registered with
     * the gallery. The list and album totals are then updated as in `deletePics`, and an empty
     * selection only exits multi-select.
     */
    public final void restoreCheckedPics(){
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<Pic> lis = adapter.getCheckedItems();
                if (lis.size() == 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.cancelMultiSelete();
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                    return;
                }
                for (int i = 0, size = lis.size(); i < size; i++) {
                    String targetPath= FileNameEncoder.decodeName(lis.get(i).newPath);
                    // Items whose decoded path is empty are skipped, so their rows are not deleted
                    // here.
                    if(TextUtils.isEmpty(targetPath)){
                        continue;
                    }
                    //数据库移除数据
                    PrivacyApplication.getInstance().getDatabase().picDao().delete(lis.get(i));
                    //保存到系统相册
                    insertIntoGallery(BridaVanDetailActivity.this,targetPath);
                }
                List<Pic> remaining = new ArrayList<>(picList);
                remaining.removeAll(lis);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        picList.removeAll(lis);
                        adapter.cancelMultiSelete();
                        LoadingManager.getInstance().dismiss();
                    }
                });
                if (album != null) {
                    album.num = remaining.size();
                    album.coverImg = remaining.size() > 0 ? remaining.get(0).newPath : "";
                    PrivacyApplication.getInstance().getDatabase().albumDao().update(album);
                    PicAlbumsFragment.needsRefresh=true;
                }
            }
        });
        // Logged as soon as the background task is queued, whether or not anything is checked.
        EventReporter.trackClick(this,"tjxc-P-hy");
    }
    /**
     * Queries the album's rows in the background, rewrites its count and cover, sorts the rows,
     * then on the main thread refills `picList`, rebinds the adapter, toggles the empty-state
     * views and resets the bottom bar. A null query result ends the task with no UI update.
     */
    public final void loadAlbumPics() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<Pic> pics = PrivacyApplication.getInstance().getDatabase().picDao().getByPhotoAlbum(album.name);
                if (pics == null) {
                    return;
                }
                if (album != null) {
                    album.num = pics.size();
                    // The cover is taken before sorting, so it is the first row in query order,
                    // not in display order.
                    album.coverImg = pics.size() > 0 ? pics.get(0).newPath : "";
                    PrivacyApplication.getInstance().getDatabase().albumDao().update(album);
                    PicAlbumsFragment.needsRefresh=true;
                }
                if (pics.size() > 0) {
                    //按照指定的方式排序
                    sortPics(pics);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clears and refills the same list object instead of assigning a new one,
                        // because `picList` is static and handed to the adapter by reference.
                        picList.clear();
                        picList.addAll(pics);
                        adapter.setNewData(picList);
                        LoadingManager.getInstance().dismiss();
                        if (picList.size() <= 0) {
                            binding.picsRecyclerView.setVisibility(View.INVISIBLE);
                            binding.noneText.setVisibility(View.VISIBLE);
                            binding.selectAllText.setVisibility(View.INVISIBLE);
                        } else {
                            binding.picsRecyclerView.setVisibility(View.VISIBLE);
                            binding.noneText.setVisibility(View.GONE);
                            binding.selectAllText.setVisibility(View.VISIBLE);
                            binding.selectAllText.setText("全选");
                            Drawable drawable = getDrawable(R.drawable.icon_ringchecked);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            binding.selectAllText.setCompoundDrawables(drawable, null, null, null);
                        }
                        binding.bottomLayout.setVisibility(View.INVISIBLE);
                        binding.addText.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
    //显示相册选项
    public final void showAlbumOptions() {
        // The cancel slot of the manage dialog leads to deleting the whole folder, and the confirm
        // slot leads to renaming it. The dialog is filled with the album's current cover, count
        // and title before showing.
        AlbumManageDialog albumManageDialog = new AlbumManageDialog(this);
        albumManageDialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog confirmDialog = new ConfirmDialog(BridaVanDetailActivity.this);
                confirmDialog.setTitle("删除文件夹");
                confirmDialog.setMessage("删除文件无法恢复，是否将选中的文件夹从隐藏目录中删除？");
                confirmDialog.setButtonTexts("取消", "删除");
                confirmDialog.setConfirmAction(new Runnable() {
                    @Override
                    public void run() {
                        // A copy is taken on the main thread because `finish()` below leads to
                        // `onDestroy`, which clears the static `picList` while the background task
                        // may still be iterating.
                        final List<Pic> albumPics = new ArrayList<>(picList);
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {//删除所有的文件
                                List<Pic> picList = albumPics;
                                //删除相册记录
                                PrivacyApplication.getInstance().getDatabase().albumDao().delete(album);
                                if (picList == null || picList.size() == 0) {
                                    return;
                                }
                                if (picList.size() > 1) {
                                    //批量删除时注意长度限制
                                    int startIndex = 0;
                                    // Files are deleted and row ids collected at most 990 at a
                                    // time, with one `deleteByIds` call per batch. Example: 2,500
                                    // pictures give batches of 990, 990 and 520, with `startIndex`
                                    // reaching 990, 1980 and 2500.
                                    while (startIndex < picList.size()) {
                                        List<Integer> picIds = new ArrayList<>();
                                        int i = startIndex;
                                        while (i < picList.size() && i < startIndex + 990) {
                                            int picId = picList.get(i).id;
                                            picIds.add(picId);
                                            File f = new File(picList.get(i).newPath);
                                            if (f.exists()) {
                                                f.delete();
                                            }
                                            i++;
                                        }
                                        // Advancing by the batch's actual size lets the last
                                        // partial batch end the loop exactly.
                                        startIndex += picIds.size();
                                        PrivacyApplication.getInstance().getDatabase().picDao().deleteByIds(picIds);
                                    }

                                } else {
                                    // With exactly one picture, a single one-element delete runs.
                                    List<Integer> picIds = new ArrayList<>();
                                    for (int i = 0; i < picList.size(); i++) {
                                        int picId = picList.get(i).id;
                                        picIds.add(picId);
                                        File f = new File(picList.get(i).newPath);
                                        if (f.exists()) {
                                            f.delete();
                                        }
                                    }
                                    PrivacyApplication.getInstance().getDatabase().picDao().deleteByIds(picIds);
                                }
                            }
                        });

                        // The screen closes right after queuing the deletion; the background task
                        // works on its own copy and finishes afterwards.
                        PicAlbumsFragment.needsRefresh=true;
                        finish();
                    }
                });
                confirmDialog.show();
            }
        });
        albumManageDialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                InputStringDialog inputStringDialog = new InputStringDialog(BridaVanDetailActivity.this);
                // The input is prefilled with the displayed name, that is, the stored name with
                // its last-underscore suffix removed.
                inputStringDialog.setInputText(album.nameBackup.contains("_") ?
                        album.nameBackup.substring(0, album.nameBackup.lastIndexOf("_")) :
                        album.nameBackup);
                inputStringDialog.setMessage("文件夹重命名");
                inputStringDialog.setButtonTexts("取消", "确认");
                inputStringDialog.show();
                inputStringDialog.setInputCallback(new StringRunnable() {
                    @Override
                    public void run() {
                        // The entered text replaces `nameBackup` whole, and the title is derived
                        // from it again. An input such as `a_b` therefore shows as `a`.
                        album.setNameBackup(stringValue);
                        if (album.nameBackup.contains("_")) {
                            binding.titleText.setText(album.nameBackup.substring(0, album.nameBackup.lastIndexOf("_")));
                        } else {
                            binding.titleText.setText(album.nameBackup);
                        }
                        //设置重名到储存位置
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The row is written in the background, and a failure is only
                                // printed, while the title and the refresh flag have already
                                // changed.
                                try {
                                    PrivacyApplication.getInstance().getDatabase().albumDao().update(album);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        PicAlbumsFragment.needsRefresh=true;
                    }
                });
            }
        });
        albumManageDialog.setImageUrl(album.coverImg);
        albumManageDialog.setSubtitle(album.num + "张");
        albumManageDialog.setTitle(binding.titleText.getText().toString());
        albumManageDialog.show();
    }

    //显示排序对话框
    public final void showSortDialog() {
        // On a pick, the label is saved, shown, made current and applied through `resortPics`. The
        // list opens with the saved label preselected, or the default when none is stored.
        StringListDialog sortDialog = new StringListDialog(this);
        sortDialog.setItemCallback(new StringRunnable() {
            @Override
            public void run() {//重新根据规则排序
                //保存选项
                PreferenceUtils.putString( BridaVanDetailActivity.this, "KEY_ALBUMPIC_ORDER", stringValue);
                //显示到界面
                binding.orderText.setText(stringValue);
                //执行排序方式
                sortOrder=stringValue;
                resortPics();
            }
        });
        String savedSort=PreferenceUtils.getString(BridaVanDetailActivity.this,"KEY_ALBUMPIC_ORDER");
        savedSort= TextUtils.isEmpty(savedSort)?defaultSortOrder : savedSort;
        sortDialog.setItems(sortOptions,savedSort);
        sortDialog.show();
    }
    /**
     * Opens the camera to write into a fresh `IMG_` path, exposed as a content URI from the
     * `FileProvider` with authority `AppConfig.packageName + ".fileprovider"`. The path is kept in
     * `capturePath` for the result under request code 24.
     */
    public final void startCapture(){
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File filePhoto=createMediaFile(1);
        capturePath=filePhoto.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AppConfig.packageName+".fileprovider", filePhoto));
        startActivityForResult(intent,24);
        // Marks that an external screen was launched, so the next isStatusBarEnabled returns false.
        pendingCapture=true;
    }
    /**
     * Serializes each `Pic` through `JsonUtil`, parses it back into a `JSONObject`, gathers them
     * under `fileInfoList` and passes the map to `exporter.uploadData`. A `JSONException` is
     * rethrown unchecked, so the steps after `exportPics` in `importPics`' runnable do not run.
     */
    public final void exportPics(List<Pic> picList){
        HashMap<String,Object> data=new HashMap<>();
        JSONArray infoList=new JSONArray();
        try {
            for(int i=0;i<picList.size();i++){
                String fileInfo=JsonUtil.toJson(picList.get(i));
                JSONObject object=new JSONObject(fileInfo);
                infoList.put(object);
            }
        }catch (JSONException e){
            throw new RuntimeException(e);
        }
        data.put("fileInfoList",infoList);
        exporter.uploadData(this,data);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns no paths, so the single saved `capturePath` is imported. The success
        // toast appears while the import is still running in the background.
        if(requestCode==24&&resultCode==RESULT_OK) {
            List<String> pathList=new ArrayList<>();
            pathList.add(capturePath);
            importPics(pathList,null);
            ToastUtils.showShort(this,"导入成功");
            Log.e("tag","拍照路径"+capturePath);
        }else if(requestCode ==23 && resultCode==RESULT_OK){
            // The picker's selected paths and URIs are imported. The toast is shown only when
            // result data is present.
            importPics(MatisseBuilder.getSelectedPaths(data),MatisseBuilder.getSelectedUris(data));
            if(data!=null) {
                ToastUtils.showShort(this,"导入成功");
            }
        }
        //界面返回时刷新
        if(requestCode == 100 && (resultCode == -100 || resultCode == -101)) {
            adapter.notifyDataSetChanged();//更新当前页面下包含的item
            //更新相册图片数量
            if(album != null) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        album.num = picList.size();
                        album.coverImg = picList.size() > 0 ? picList.get(0).newPath : "";
                        PrivacyApplication.getInstance().getDatabase().albumDao().update(album);
                        PicAlbumsFragment.needsRefresh=true;
                    }
                });
            }
        }
    }
    @Override
    public void onDestroy() {
        // Clearing the static list stops a later instance from showing this album's pictures.
        // Removing all pending callbacks keeps background tasks that finish later from updating
        // views through `handler`.
        super.onDestroy();
        picList.clear();
        handler.removeCallbacksAndMessages(null);
        EventReporter.trackClick(this,"tjxc-P-fh");
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //多选模式下返回则取消多选
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (adapter.isMultiSelete()) {
                        adapter.cancelMultiSelete();
                        return true;
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Capture starts only when the results are non-empty and the loop finds no denied entry. An
     * empty results array, from an interrupted request, does not start capture.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 25 is the camera request issued in `addPics`. The loop stops at the first entry not
        // granted, so `i` equals the length only when every entry was granted.
        if(requestCode==25){
            int i=0;
            for(;i<grantResults.length;i++){
                if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                    break;
                }
            }
            if(grantResults.length>0 && i==grantResults.length) {
                startCapture();
            }
        }
    }
}
