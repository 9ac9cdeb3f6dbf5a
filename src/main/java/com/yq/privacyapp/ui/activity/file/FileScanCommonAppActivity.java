/*
 * Scans three fixed folders under external storage for PDF and office documents, one folder at a
 * time on a worker thread, and collects each match as a SearchEntity in allFiles and in the list
 * for its folder. initData fills the folders, shows the loading indicator and starts scheduleScan.
 * When every folder is done, or on devices below API 26 where java.nio.file is unavailable,
 * setupListeners binds the lists to the grid and wires the controls. The radio group switches
 * which list is shown, the select-all label toggles selection, and the import button returns the
 * checked paths as the "data" extra with RESULT_OK.
 */
package com.yq.privacyapp.ui.activity.file;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yq.privacyapp.entity.SearchEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.adapter.NewScanFileAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import app.binding.ImportSelectBinding;
import app.clicks.DebouncedClickListener;
import util.LoadingManager;
import app.ui.ToastUtils;

public class FileScanCommonAppActivity extends BaseActivity {

    public ImportSelectBinding binding;
    public NewScanFileAdapter adapter;

    /**
     * Set by visitFile on every visited file. The scheduler starts the next folder only after 3 s
     * pass with no visits; the initial 0 lets the first tick go straight through.
     */
    public long lastScanTime = 0L;
    /**
     * Index of the next folder in scanDirs. It is incremented on the worker thread after each
     * walk, and reaching scanDirs.length ends scanning.
     */
    public int dirIndex = 0;

    /**
     * Order matters: scanDirectory sends matches from index 0 to wxFiles, index 1 to qqFiles and
     * any other folder to ddFiles, by comparing strings.
     */
    public String[] scanDirs = new String[3];

    /**
     * Filled on a worker thread during scans and shown by the adapter afterwards.
     */
    public List<SearchEntity> allFiles = new ArrayList<>();
    /**
     * Each entry added here is the same SearchEntity object that is also added to allFiles.
     */
    public List<SearchEntity> wxFiles = new ArrayList<>();
    public List<SearchEntity> qqFiles = new ArrayList<>();
    public List<SearchEntity> ddFiles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_filescancommonapp;
    }

    @Override
    public void initData() {
        // scheduleScan passes these exact strings to scanDirectory, so the equals checks there
        // match them, trailing slash included.
        scanDirs[0] = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/WeiXin/";
        scanDirs[1] = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/";
        scanDirs[2] = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DingTalk/";

        // Stays visible until setupListeners dismisses it, once scanning has finished.
        LoadingManager.getInstance().show(FileScanCommonAppActivity.this);
        scheduleScan();
    }

    @Override
    public void initView(View view) {
        binding = ImportSelectBinding.bind(view);

        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                finish();
            }
        });
        // 设置RecyclerView的布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(
                this,
                3
        );
        binding.recyclerView.setLayoutManager(layoutManager);

        // 初始化适配器
        adapter = new NewScanFileAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Created while the activity is constructed, so it posts to that thread's looper. Ticks queued
     * from the worker thread therefore still run there.
     */
    public Handler handler = new Handler();

    /**
     * Runs once, after scanning ends. rbAll is checked before the radio listener is attached, so
     * that first check does not trigger the reset logic in the listener.
     */
    public final void setupListeners() {

        // 设置点击监听器
        adapter.setNewData(allFiles);
        adapter.setCallback(new NewScanFileAdapter.Callback() {
            @Override
            public void onItemClick(NewScanFileAdapter adapter, int position, boolean isChecked) {
                // 更新已选数量显示
                int checkedCount = adapter.getCheckedItemCount();
                binding.tvSelectNum.setText("已选中" + checkedCount + "个文件");
                Drawable rightDrawable;
                // The label and icon mirror the adapter's state: "取消全选" with icon_close2 when
                // everything is checked, otherwise "全选" with icon_ringchecked. setBounds is
                // required because setCompoundDrawables draws using the drawable's current bounds.
                if (adapter.isAllChecked()) {
                    binding.tvSlectAll.setText("取消全选");
                    rightDrawable = getDrawable(R.drawable.icon_close2);
                } else {
                    binding.tvSlectAll.setText("全选");
                    rightDrawable = getDrawable(R.drawable.icon_ringchecked);
                }
                // 设置Drawable的边界
                rightDrawable.setBounds(
                        0,
                        0,
                        rightDrawable.getIntrinsicWidth(),
                        rightDrawable.getIntrinsicHeight()
                );

                // 设置到TextView的左侧
                binding.tvSlectAll.setCompoundDrawables(
                        rightDrawable,
                        null,
                        null,
                        null
                );
            }
        });

        binding.rbAll.setChecked(true);

        // 按类型切换显示的列表
        binding.rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching type clears the selection and resets the label first, so a selection
                // made in one list is not carried into the next one.
                binding.tvSlectAll.setText("全选");
                Drawable rightDrawable = getDrawable(R.drawable.icon_ringchecked);
                // 设置Drawable的边界
                rightDrawable.setBounds(
                        0,
                        0,
                        rightDrawable.getIntrinsicWidth(),
                        rightDrawable.getIntrinsicHeight()
                );

                // 设置到TextView的左侧
                binding.tvSlectAll.setCompoundDrawables(
                        rightDrawable,
                        null,
                        null,
                        null
                );
                adapter.unSelectAll();
                binding.tvSelectNum.setText("已选中" + adapter.getCheckedItemCount() + "个文件");
                // The checks are separate, but checkedId matches at most one button, so at most
                // one list is set.
                if (checkedId == R.id.rb_all) {
                    adapter.setNewData(allFiles);
                }
                if (checkedId == R.id.rb_wx) {
                    adapter.setNewData(wxFiles);
                }
                if (checkedId == R.id.rb_qq) {
                    adapter.setNewData(qqFiles);
                }
                if (checkedId == R.id.rb_dd) {
                    adapter.setNewData(ddFiles);
                }
            }
        });

        LoadingManager.getInstance().dismiss();

        // 设置全选/取消全选按钮
        binding.tvSlectAll.setOnClickListener(view -> {
            TextView selectAllText = (TextView) view;
            if (selectAllText.getText().toString().equals("全选")) {
                selectAllText.setText("取消全选");
                adapter.selectAll();
                Drawable rightDrawable = getDrawable(R.drawable.icon_close2);
                // 设置Drawable的边界
                rightDrawable.setBounds(
                        0,
                        0,
                        rightDrawable.getIntrinsicWidth(),
                        rightDrawable.getIntrinsicHeight()
                );

                // 设置到TextView的左侧
                selectAllText.setCompoundDrawables(
                        rightDrawable,
                        null,
                        null,
                        null
                );
                // After selectAll the count shown is the item count, e.g. 12 items in the current
                // list shows 12.
                binding.tvSelectNum.setText("已选中" + adapter.getItemCount() + "个文件");
            } else {
                selectAllText.setText("全选");
                adapter.unSelectAll();
                Drawable rightDrawable = getDrawable(R.drawable.icon_ringchecked);
                // 设置Drawable的边界
                rightDrawable.setBounds(
                        0,
                        0,
                        rightDrawable.getIntrinsicWidth(),
                        rightDrawable.getIntrinsicHeight()
                );

                // 设置到TextView的左侧
                selectAllText.setCompoundDrawables(
                        rightDrawable,
                        null,
                        null,
                        null
                );
                binding.tvSelectNum.setText("已选中0个文件");
            }
        });

        // 设置添加按钮
        binding.tvImport.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                confirmSelection();
            }
        });

    }

    /**
     * Copies the path of each checked entry, in adapter order, into the result. An empty or null
     * selection shows a toast, and the screen stays open.
     */
    public final void confirmSelection() {
        // 获取选中的文件
        List<SearchEntity> toImport = adapter.getCheckedItems();
        if (toImport == null || toImport.size() == 0) {
            ToastUtils.showShort(FileScanCommonAppActivity.this, "还未选择文件哦");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < toImport.size(); i++) {
            String path = toImport.get(i).path;
            paths.add(path);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除所有待办消息
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Polls every 1.5 s on the handler's thread and starts at most one directory scan per tick.
     * scanDirectory runs on a worker thread, and the next tick is only queued once the
     * walk returns.
     */
    public final void scheduleScan() {
        // 延迟1.5秒执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 1. 距上次访问文件超过3秒才扫描下一个目录
                if (System.currentTimeMillis() - lastScanTime > 3000L) {
                    // 2. 执行扫描操作
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        setupListeners();
                        return;
                    }
                    if (dirIndex >= scanDirs.length) {
                        setupListeners();
                        return;
                    }
                    String scanDir = scanDirs[dirIndex];
                    // scanDir is read before the thread starts, so the walk uses this tick's
                    // folder even though dirIndex changes afterwards.
                    new Thread(() -> {
                        scanDirectory(scanDir);
                        dirIndex++;
                        // Once the activity is finishing, no further tick is queued and
                        // setupListeners is never reached.
                        if (!isFinishing()) {
                            scheduleScan();
                        }
                    }).start();
                    return;
                }
                // 3. 再次调度 scheduleScan
                scheduleScan();
            }
        }, 1500L);
    }

    /**
     * Walks the whole tree under dirPath recursively. It keeps regular files of at least 1000
     * bytes whose names end in one of the listed extensions.
     */
    public final void scanDirectory(String dirPath) {
        Path dir = Paths.get(dirPath);
        try {
            // A missing or unreadable root is passed to visitFileFailed and skipped, leaving the
            // lists as they were. visitFileFailed skips the entry, so one unreadable file does
            // not end the walk of this whole directory.
            Files.walkFileTree(dir, new SimpleFileVisitor<Path>() {
                // Scratch fields that are overwritten for each visited file. Entries already added
                // to the lists keep their own objects.
                public String filePath;
                public File currentFile;
                public SearchEntity entry;

                // Returns CONTINUE even when exc is non-null, so an error in one folder does not
                // abort the walk.
                @Override
                public FileVisitResult postVisitDirectory(Path dir, IOException exc) {
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult preVisitDirectory(
                        Path dir, BasicFileAttributes attrs)
                        throws IOException {
                    return super.preVisitDirectory(dir, attrs);
                }

                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                    // Updated before any filter, so skipped files also count as scan activity for
                    // the scheduler's quiet period.
                    lastScanTime = System.currentTimeMillis();
                    if (isFinishing()) {
                        return FileVisitResult.TERMINATE;
                    }
                    // Files under 1000 bytes are skipped. length() also returns 0 for a file that
                    // cannot be read, so such files are skipped too.
                    if (file.toFile().length() < 1000L) {
                        return FileVisitResult.CONTINUE;
                    }
                    currentFile = file.toFile();
                    filePath = currentFile.getAbsolutePath();
                    if (filePath.endsWith(".nomedia")) {
                        return FileVisitResult.CONTINUE;
                    }
                    // endsWith is case-sensitive: "report.pdf" is kept, but "REPORT.PDF" is
                    // skipped.
                    if (filePath.endsWith(".pdf") || filePath.endsWith(".xlsx") || filePath.endsWith(".xls") || filePath.endsWith(".doc") || filePath.endsWith(".docx") || filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) {
                        entry = new SearchEntity();
                        entry.path = filePath;
                        // Example: "/x/y/report.pdf" gives the title "report.pdf".
                        entry.title = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                        // 大小以KB为单位
                        entry.size = (currentFile.length() > 0L ? currentFile.length() : 0L) / 1024L;
                        // lastModified returns 0 when the time is unknown, so this stores 0 in
                        // that case.
                        entry.createTime = currentFile.lastModified() > 0L ? currentFile.lastModified() : 0L;
                        allFiles.add(entry);
                        // Any folder that is neither scanDirs[0] nor scanDirs[1] falls into
                        // ddFiles.
                        if (dirPath.equals(scanDirs[0])) {
                            wxFiles.add(entry);
                        } else if (dirPath.equals(scanDirs[1])) {
                            qqFiles.add(entry);
                        } else {
                            ddFiles.add(entry);
                        }
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (Exception e) {
        }
    }

}
