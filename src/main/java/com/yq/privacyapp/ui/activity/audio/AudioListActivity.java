/*
 * Lists the device's audio files from the media store, lets the user tick a limited number of
 * them, and imports the ticked ones on a background thread before closing the screen. initView
 * works out how many picks remain: the stored KEY_COUNT_DISMISS total is subtracted from a limit
 * for non-VIP users, and VIP users get 100. initData builds the list and its callbacks and uses
 * the binding set in initView, so initView must run first. The save button turns ticked positions
 * into paths for importFiles, which writes an Audio row per file, adds the batch size to the
 * stored total and sends the new rows through the FileUploader presenter.
 */
package com.yq.privacyapp.ui.activity.audio;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Audio;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.AudioAdapter;

import app.media2.AudioPlayer;
import app.media2.FileUploader;
import base.BaseActivity;
import app.clicks.AppConstants;
import app.binding.NoteListBinding;
import executor.BackgroundExecutor;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;
import app.audio.hidden.AudioHidesFragment;
import app.media.FileNameEncoder;
import app.media.MusicLibrary;
import mvp.BasePresenter;
import app.util.PermissionUtil;
import prefs.PreferenceUtils;
import app.tracking.EventReporter;
import util.JsonUtil;
import util.LoadingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proj.base.PrivacyApplication;

public class AudioListActivity extends BaseActivity {

    private NoteListBinding binding;

    private AudioAdapter adapter;
    /**
     * Paths from MusicLibrary as shown by the adapter; selectedIndices holds positions into this
     * list.
     */
    private List<String> filePaths;

    private List<Integer> selectedIndices = new ArrayList<>();
    /**
     * Picks still allowed on this visit; it can drop below zero when the user ticks past the
     * limit.
     */
    private int remainingCount = 0;

    /**
     * Created lazily by createPresenter, and uploadAudioInfo depends on that having happened.
     */
    private FileUploader presenter = null;

    /**
     * Read once and cleared by isStatusBarEnabled.
     */
    private boolean permissionMissing = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, AudioListActivity.class);
        context.startActivity(starter);
    }

    /**
     * 在后台导入选中的文件
     */
    private void importFiles(final List<String> paths) {
        // 创建匿名Runnable处理文件导入
        Runnable importTask = new Runnable() {
            @Override
            public void run() {
                // 检查输入参数
                if (paths == null || paths.size() == 0) {
                    return;
                }

                int totalFiles = paths.size();
                List<Audio> uploadModels = new ArrayList<>();

                // 循环处理每个文件
                for (int i = 0; i < totalFiles; i++) {
                    // 获取处理后的新路径
                    String newPath = FileNameEncoder.encodeName(paths.get(i));

                    // An empty encoded path means the file was not taken in, so its entry is
                    // dropped from the library and the media store and no Audio row is written.
                    if (TextUtils.isEmpty(newPath)) {
                        // 处理失败，移除该文件记录
                        MusicLibrary.getInstance().removeName(paths.get(i));
                        MusicLibrary.getInstance().deleteFromMediaStore(paths.get(i), AudioListActivity.this);
                        continue;
                    }

                    Audio model = new Audio();
                    model.id = System.currentTimeMillis();
                    model.newPath = newPath;
                    model.originalPath = paths.get(i);
                    // The title is the text after the last slash, so "/sdcard/Music/a.mp3" gives
                    // "a.mp3"; a path with no slash gives lastIndexOf -1, so substring(0) keeps
                    // the whole string.
                    model.title = paths.get(i).substring(paths.get(i).lastIndexOf("/") + 1);
                    PrivacyApplication.getApp().getDatabase().audioDao().insert(model);
                    Log.e("tag","newPath="+newPath);
                    uploadModels.add(model);
                    MusicLibrary.getInstance().removeName(model.originalPath);
                }

                //处理结束后上传文件信息
                uploadAudioInfo(uploadModels);
                //更新已用次数，关闭加载框和页面，并标记列表需要刷新
                String needDismissCount = PreferenceUtils.getString(AudioListActivity.this, "KEY_COUNT_DISMISS");
                // The stored total grows by every requested path, including those skipped above: a
                // stored "2" plus 3 paths writes "5", and with nothing stored it starts at the
                // batch size. initView subtracts this total from AppConstants.maxPwdErrors.
                int dismissCount = TextUtils.isEmpty(needDismissCount) ? paths.size() : (Integer.valueOf(needDismissCount) + paths.size());
                PreferenceUtils.putString(AudioListActivity.this, "KEY_COUNT_DISMISS", dismissCount + "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingManager.getInstance().dismiss();
                    }
                });
                // Static flag on AudioHidesFragment marking its list for reload; the screen then
                // finishes itself from this background task.
                AudioHidesFragment.needReload = true;
                finish();
            }
        };

        // 提交到后台执行
        BackgroundExecutor.getInstance().execute(importTask);
    }

    /**
     * Each Audio is serialized by JsonUtil and parsed back into a JSONObject, so the array holds
     * nested objects rather than JSON strings. A parse failure is rethrown unchecked, which on the
     * import thread ends the task before the count is updated and the loading dialog is dismissed.
     */
    private void uploadAudioInfo(List<Audio> uploadModels){
        HashMap<String,Object> params=new HashMap<>();
        JSONArray list=new JSONArray();
        try {
            for (int i = 0; i < uploadModels.size(); i++) {
                list.put(new JSONObject(JsonUtil.toJson(uploadModels.get(i))));
            }
        }catch (JSONException e){
            throw new RuntimeException(e);
        }
        params.put("fileInfoList",list);
        presenter.upload(this,params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 重置音频播放器
        AudioPlayer.getInstance().reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData has already loaded the list, so this reload happens only when that load came
        // back empty.
        if (filePaths == null || filePaths.size() == 0) {
            filePaths = MusicLibrary.getInstance().loadNamesFromMediaStore(this);
            adapter.setNewData(filePaths);

        }
    }

    @Override
    public BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new FileUploader();
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audiolist;
    }

    @Override
    public void initData() {
        adapter = new AudioAdapter();
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(llm);

        filePaths = MusicLibrary.getInstance().loadNamesFromMediaStore(this);
        adapter.setNewData(filePaths);
        adapter.setCallback(new AudioAdapter.Callback() {
            @Override
            public void onPlay(View view, int position) {
                AudioPlayer.getInstance().play(AudioListActivity.this, filePaths.get(position), null, null, null);
            }

            @Override
            public void onSelect(CompoundButton buttonView, int position, boolean isChecked) {
                // Unticking removes the first matching position and gives one pick back; ticking
                // always records the position and spends one pick.
                if (!isChecked) {
                    for (int i = 0; i < selectedIndices.size(); i++) {
                        if ((selectedIndices.get(i)).intValue() == position) {
                            selectedIndices.remove(i);
                            remainingCount++;
                            break;
                        }
                    }
                } else {
                    selectedIndices.add(new Integer(position));
                    remainingCount--;
                    // With 1 pick left, one tick brings the count to 0 and a second tick to -1, so
                    // that second box is unticked at once.
                    if (remainingCount < 0) {
                        buttonView.setChecked(false);
                    }
                }
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle drops rapid repeat taps, so a burst of taps does not start two
                // imports.
                if (ClickThrottle.isRapidClick()) return;
                convertSelected();
                EventReporter.trackClick(AudioListActivity.this, "yp-yc");
            }

        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public void initView(View view) {
        binding = NoteListBinding.bind(view);
        LoginEntity loginEntity=JsonUtil.fromJson(PreferenceUtils.getString(this,"KEY_LOGIN_INFO"),LoginEntity.class);
        boolean isVip=loginEntity.isVip();
        if(!isVip){
            String needDismissCount=PreferenceUtils.getString(this,"KEY_COUNT_DISMISS");
            if(TextUtils.isEmpty(needDismissCount)){
                // With no imports recorded, the full AppConstants.maxPwdErrors allowance is
                // available; otherwise the stored total is subtracted, so a limit of 5 with "3"
                // stored leaves 2.
                remainingCount=AppConstants.maxPwdErrors;
            }else{
                remainingCount=AppConstants.maxPwdErrors-Integer.valueOf(needDismissCount);
            }
            // When no picks remain, the VIP screen opens and the method returns early, so
            // permissionMissing is not computed on that path.
            if(remainingCount<=0){
                ToastUtils.showLong(this,"试用机会已用完，请开通VIP");
                VipActivity.startVipActivity(this);
                return;
            }else{
                ToastUtils.showLong(this,"还剩"+remainingCount+"个机会");
            }
        }else{
            // VIP users get a fixed allowance of 100 ticks per visit.
            remainingCount=100;
        }

        permissionMissing = !PermissionUtil.hasStoragePermission(this);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Read-and-clear: the first call after initView found permission missing returns false,
        // and every later call returns true.
        boolean missing = permissionMissing;
        permissionMissing = false;
        return !missing;
    }

    /**
     * 导入选中的文件
     */
    private void convertSelected() {
        if (filePaths == null) {
            return;
        }

        // 创建一个列表，用于存放选中的文件路径
        List<String> selectedPaths = new ArrayList<>();
        // 遍历所有选中的文件索引
        for (int i = 0; i < selectedIndices.size(); i++) {
            // 根据索引获取文件路径，并添加到选中列表中
            selectedPaths.add(filePaths.get(selectedIndices.get(i)));
        }

        // 如果没有选中任何文件，则结束当前活动
        if (selectedPaths.size() == 0) {
            finish();
            return;
        }

        // 显示加载指示器
        LoadingManager.getInstance().show(this);
        // 开始导入选中的文件
        importFiles(selectedPaths);
    }


}
