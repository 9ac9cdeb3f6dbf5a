/*
 * Lists stored file records in a RecyclerView and lets the user add, delete or recover them. To
 * add a file, the add button leads through a VIP check and pickFile's trial count to the system
 * picker, started with request code 1000. The result then goes through onActivityResult,
 * onFilePicked and addHiddenPath to importFile, which encodes the name, inserts a row, uploads it
 * and raises the trial counter. Database and disk work runs on BackgroundExecutor. The shared
 * files list, which backs the adapter, is changed only inside runOnUiThread blocks.
 */
package com.yq.privacyapp.ui.activity.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.File;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.FileAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proj.base.PrivacyApplication;

import app.album.FileUploader;
import base.BaseActivity;
import app.binding.AppListBinding;
import app.clicks.AppConstants;
import util.JsonUtil;
import util.LoadingManager;
import executor.BackgroundExecutor;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog2.ConfirmDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.media.FileNameEncoder;
import mvp.BasePresenter;
import prefs.PreferenceUtils;
import app.tracking.EventReporter;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;
import app.util.FilePathUtils;
import app.util.PermissionUtil;

public class FileActivity extends BaseActivity {
    /**
     * Tag for the Log calls in onFilePicked.
     */
    public static final String TAG = FileActivity.class.getSimpleName();

    public static void start(Context context) {
        context.startActivity(new Intent(context, FileActivity.class));
    }

    public AppListBinding binding;
    public ActivityResultLauncher<String[]> pickFileLauncher;
    public FileUploader presenter;
    public FileAdapter adapter;
    /**
     * Set before an outside screen opens: when the picker is launched, and at start when storage
     * permission is missing. isStatusBarEnabled reads it once and clears it.
     */
    public boolean pickingFile = false;
    /**
     * Backs the adapter; the positions passed to the adapter callbacks index into this list.
     */
    public List<File> files = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        // Created lazily and cached, so uploadFiles calls upload on the same FileUploader the base
        // class received.
        if (presenter == null) {
            presenter = new FileUploader();
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    public void initData() {
        boolean hasFilePermission = PermissionUtil.hasStoragePermission(this);
        // Without storage permission, the first isStatusBarEnabled call reports false, just as it
        // does after the picker opens.
        pickingFile = !hasFilePermission;
        // The list is loaded even without the permission, because the query reads the app
        // database.
        loadFiles();
    }

    @Override
    public void initView(View view) {
        binding = AppListBinding.bind(view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FileAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Both callbacks receive an adapter position. The handlers read files.get(position) only
        // when they run.
        adapter.setCallback(new FileAdapter.Callback() {
            @Override
            public void onDel(int position) {
                showDeleteConfirm(position);
                EventReporter.trackClick(FileActivity.this,"yp-more-sc");
            }

            @Override
            public void onRecovery(int position) {
                recoverFileAt(position);
                EventReporter.trackClick(FileActivity.this,"yp-more-hy");
            }
        });
        pickFileLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onFilePicked);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before any check or tracking.
                if (ClickThrottle.isRapidClick()) return;
                LoginEntity loginEntity = JsonUtil.fromJson(PreferenceUtils.getString(FileActivity.this, "KEY_LOGIN_INFO"), LoginEntity.class);
                // Only a login that parses and is not VIP is sent to the VIP screen. Every other
                // case, including no stored login, goes to pickFile, which checks again against
                // its trial count.
                if (loginEntity != null && !loginEntity.isVip()) {
                    ToastUtils.showLong(FileActivity.this, "请续费");
                    VipActivity.startVipActivity(FileActivity.this);
                } else {
                    pickFile();
                }
                // The click is tracked on both branches, but not for throttled taps.
                EventReporter.trackClick(FileActivity.this,"yp-more-tj");
            }
        });
    }

    public final void showDeleteConfirm(int position) {
        ConfirmDialog dialog = new ConfirmDialog(FileActivity.this);
        dialog.show();
        dialog.setMessage("删除后不能恢复，请谨慎操作！");
        // deleteFileAt runs from the action registered with setCancelAction. The position is
        // looked up in files only when that action fires.
        dialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                deleteFileAt(position);
            }
        });
    }

    public final void deleteFileAt(int position) {
        final File record = files.get(position);
        // Dismissed in the UI-thread block below, once the entry has been removed.
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The record is taken from files when the task is queued. If the file on disk is
                // missing, the database row and list entry are still removed. The result of
                // delete() is not checked.
                java.io.File file = new java.io.File(record.newPath);
                if (file.exists()) {
                    file.delete();
                }
                PrivacyApplication.getApp().getDatabase().fileDao().delete(record);
                // The entry is removed on the UI thread, where the adapter reads the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the record object rather than an index, so the result does not
                        // depend on where the entry sits in the list by now.
                        files.remove(record);
                        adapter.setNewData(files);
                        LoadingManager.getInstance().dismiss();
                    }
                });
            }
        });
    }

    /**
     * A null uri means the picker was cancelled. A uri that FilePathUtils cannot turn into a path
     * ends with an error dialog, and nothing is stored.
     */
    private void onFilePicked(Uri uri) {
        if (uri == null) {
            Log.i(TAG, "Add file hide path cancelled");
            return;
        }
        String path = FilePathUtils.getPath(FileActivity.this, uri);
        if (path == null) {
            Log.w(TAG, "Not supported Directory: " + uri);
            new MaterialAlertDialogBuilder(FileActivity.this)
                    .setTitle("异常").setMessage("添加失败")
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }

        addHiddenPath(path, uri);
        Log.i(TAG, "Added file hide path: " + path);
    }

    public final void addHiddenPath(String pathUri, Uri uri) {
        // importFile's UI-thread blocks dismiss the indicator, after either an encoding failure or
        // a successful insert.
        LoadingManager.getInstance().show(this);
        importFile(pathUri, uri);
    }

    /**
     * Every step runs on BackgroundExecutor, so the database insert, the upload call and the
     * preference update all happen off the main thread.
     */
    public final void importFile(String pathUri, Uri uri) {
       Runnable runnable =  new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(pathUri)) {
                    return;
                }
                // This local list shadows the field and holds only the new record, so uploadFiles
                // sends just this one file.
                List<File> files = new ArrayList<>();
                // The encoded value becomes the record's newPath, and the picked path is kept in
                // originalPath.
                String newPath = FileNameEncoder.encodeName(pathUri);
                // If encodeName returns an empty string, nothing is recorded and the picked
                // document is left as it is.
                if (TextUtils.isEmpty(newPath)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingManager.getInstance().dismiss();
                            ToastUtils.showLong(FileActivity.this, "添加失败");
                        }
                    });
                    return;
                }
                File file = new File();
                file.id = System.currentTimeMillis();
                file.newPath = newPath;
                file.originalPath = pathUri;
                // The title is the text after the last slash: "/sdcard/Docs/a.pdf" gives "a.pdf".
                // A path with no slash gives lastIndexOf -1 and so keeps the whole path.
                file.title = pathUri.substring(pathUri.lastIndexOf("/") + 1);
                PrivacyApplication.getApp().getDatabase().fileDao().insert(file);
                Log.e("tag", "newPath=" + newPath);
                files.add(file);
                // The upload starts right after the insert, on this background thread, before the
                // UI is updated.
                uploadFiles(files);
                // Count of files added during the trial
                String KEY_COUNT_DISMISS = PreferenceUtils.getString(FileActivity.this, "KEY_COUNT_DISMISS");
                int count = 0;
                if (!TextUtils.isEmpty(KEY_COUNT_DISMISS)) {
                    // The counter is stored as a decimal string: "2" is read as 2 and saved back
                    // as "3". It rises on each successful import, VIP or not.
                    count = Integer.valueOf(KEY_COUNT_DISMISS);
                }
                PreferenceUtils.putString(FileActivity.this, "KEY_COUNT_DISMISS", (count + 1) + "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingManager.getInstance().dismiss();
                        // The field list is changed here, on the UI thread, only after the row
                        // exists in the database.
                        FileActivity.this.files.add(file);
                        adapter.setNewData(FileActivity.this.files);
                    }
                });
            }
        };
       BackgroundExecutor.getInstance().execute(runnable);
    }

    /**
     * Once decodeName returns a non-empty path, the database row and the list entry are removed.
     * This method does not touch the file on disk.
     */
    public final void recoverFileAt(int position) {
        final File record = files.get(position);
        LoadingManager.getInstance().show(this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // An empty decoded path is logged and the record and list entry are kept.
                String filePath = FileNameEncoder.decodeName(record.newPath);
                if (TextUtils.isEmpty(filePath)) {
                    Log.e("tag", "recovery.newpath = null");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                    return;
                }
                PrivacyApplication.getApp().getDatabase().fileDao().delete(record);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        files.remove(record);
                        adapter.setNewData(files);
                        LoadingManager.getInstance().dismiss();
                    }
                });

            }
        });
    }

    /**
     * Replaces the list contents with the rows the DAO returns. The query runs on the executor,
     * and the swap happens on the UI thread.
     */
    public final void loadFiles() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The list is cleared first on the UI thread so that repeated loads do not
                // duplicate entries, then refilled from queryFiles.
                List<File> files = PrivacyApplication.getApp().getDatabase().fileDao().findFiles("");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileActivity.this.files.clear();
                        FileActivity.this.files.addAll(files);
                        adapter.setNewData(FileActivity.this.files);
                    }
                });

            }
        });
    }


    /**
     * Non-VIP users get AppConstants.maxPwdErrors imports, minus the count stored under
     * KEY_COUNT_DISMISS. When the stored count equals that constant, the remainder is 0 and the
     * VIP screen opens instead of the picker. VIP users get 100, which only serves to pass the
     * check before the picker.
     */
    public final void pickFile() {
        int dismissCount;
        String KEY_LOGIN_INFO = PreferenceUtils.getString(FileActivity.this, "KEY_LOGIN_INFO");
        LoginEntity loginEntity = JsonUtil.fromJson(KEY_LOGIN_INFO, LoginEntity.class);
        if (!loginEntity.isVip()) {
            String countDismiss = PreferenceUtils.getString(FileActivity.this, "KEY_COUNT_DISMISS");
            if (TextUtils.isEmpty(countDismiss)) {
                dismissCount = AppConstants.maxPwdErrors;
            } else {
                dismissCount = AppConstants.maxPwdErrors - Integer.valueOf(countDismiss);
            }
            if (dismissCount <= 0) {
                ToastUtils.showLong(FileActivity.this, "试用机会已用完，请开通VIP");
                VipActivity.startVipActivity(FileActivity.this);
                return;
            } else {
                ToastUtils.showLong(FileActivity.this, "还剩" + dismissCount + "个机会");
            }
        } else {
            dismissCount = 100;
        }
        if (dismissCount > 0) {
            // Set so that the next isStatusBarEnabled call reports false once.
            pickingFile = true;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // onActivityResult matches request code 1000 to route the picked document into
            // onFilePicked.
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Each record is turned into JSON by JsonUtil and parsed back into a JSONObject. The array is
     * sent under "fileInfoList". A JSONException is rethrown as a RuntimeException.
     */
    public final void uploadFiles(List<File> files) {
        HashMap<String, Object> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < files.size(); i++) {
                JSONObject jsonObject = new JSONObject(JsonUtil.toJson(files.get(i)));
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        map.put("fileInfoList", jsonArray);
        presenter.upload(this, map);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the inverse of pickingFile and clears it, so only the first call after it is set
        // returns false.
        boolean isEnable = !pickingFile;
        pickingFile = false;
        return isEnable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, as are any other request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    try {
                        // This branch imports the picked file; onFilePicked resolves and logs its
                        // path. Any exception, such as from null data, is caught and printed.
                        onFilePicked(data.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
