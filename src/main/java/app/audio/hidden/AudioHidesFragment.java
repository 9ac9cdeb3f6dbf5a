/*
 * Shows the hidden audio entries stored in the app database and lets the user play, delete or
 * restore each one. Database reads and deletes run on BackgroundExecutor, and each job posts its
 * result back through runOnUiThread, which edits the shared audioList, hands it to the adapter and
 * switches between the list and the empty image. The static needReload flag, set in initData and
 * cleared in onResume, makes the list load on the first resume after init and not again until the
 * flag is set once more. Playback goes through the shared AudioPlayer, and delete and restore stop
 * it when it holds the removed entry's path.
 */
package app.audio.hidden;

import executor.BackgroundExecutor;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.media.FileNameEncoder;
import app.media.MusicLibrary;
import app.media2.AudioPlayer;
import app.tracking.EventReporter;
import app.binding.FileListBinding;
import app.dialog2.CommonConfirmDialog;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;

import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Audio;
import com.yq.privacyapp.ui.activity.audio.AudioListActivity;
import com.yq.privacyapp.ui.activity.file.FileActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.AudioHidesAdapter;
import com.yqtech.common.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import proj.base.PrivacyApplication;

import prefs.PreferenceUtils;
import util.JsonUtil;
import util.LoadingManager;

public class AudioHidesFragment extends BaseFragment {

    /**
     * Bound in initView; every listener and background result touches views through it, so it must
     * be set before any of them run.
     */
    public FileListBinding binding;
    public AudioHidesAdapter adapter;
    /**
     * Holds the entries the adapter shows; background jobs read entries from it by adapter
     * position, while changes to it are made only inside runOnUiThread actions.
     */
    public List<Audio> audioList = new ArrayList();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio;
    }

    // Set on init; the list is reloaded on the next resume.
    public static boolean needReload;

    @Override
    public void initData() {
        // Makes the first onResume after init call refreshList.
        needReload=true;

    }
    @Override
    public void initView() {
        binding = FileListBinding.bind(findViewById(R.id.csl_content));
        binding.tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileActivity.start(getActivity());
                EventReporter.trackClick(getContext(), "yp-more");
            }
        });
        binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // Only a parsed login that is not VIP goes to the VIP page; when loginInfo is null
                // the list activity opens, the same as for a VIP user.
                String loginInfoStr = PreferenceUtils.getString(getActivity(), "KEY_LOGIN_INFO");
                LoginEntity loginInfo = JsonUtil.fromJson(loginInfoStr, LoginEntity.class);
                if (loginInfo != null && !loginInfo.isVip()) {
                    ToastUtils.showLong(getActivity(), "请续费");
                    VipActivity.startVipActivity(getActivity());
                } else {
                    AudioListActivity.start(getActivity());
                }
                EventReporter.trackClick(getContext(), "yp-tj");
            }
        });

        adapter = new AudioHidesAdapter();
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // Positions passed to these callbacks index audioList, which matches the rows as long as
        // the adapter is given audioList itself.
        adapter.setCallback(new AudioHidesAdapter.Callback() {
            @Override public void onDel(int position) {
                confirmDelete(position);
                EventReporter.trackClick(getContext(), "yp-yc-sc");
            }
            @Override public void onRecovery(int position) {
                recoverHidden(position);
                EventReporter.trackClick(getContext(), "yp-yc-hy");
            }
            @Override public void onPlay(int position) {
                playAudio(position);
                EventReporter.trackClick(getContext(), "yp-yc-bf");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the flag is static, clearing it here does not block a new instance, whose
        // initData sets it again.
        needReload=false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared after the check, so later resumes keep the current list instead of
        // querying the database again.
        if (needReload) {
            refreshList();
        }
        needReload = false;
        EventReporter.trackClick(getContext(), "yp-ks");
    }





    /**
     * Drops the action when the fragment has no activity, so results that arrive after detach
     * change no views.
     */
    private void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    public final void confirmDelete(int position) {
        // The dialog is shown first; its message and the action that runs deleteHidden are set on
        // it afterwards.
        CommonConfirmDialog dialog = new CommonConfirmDialog(getContext());
        dialog.show();
        dialog.setMessage("删除后不能恢复，请谨慎操作！");
        dialog.setCancelAction(() -> deleteHidden(position));
    }

    /**
     * Shows the loading view, then off the main thread removes the file at newPath if it exists
     * and deletes the database row, before the UI step removes the entry and dismisses the loading
     * view.
     */
    public final void deleteHidden(int position) {
        LoadingManager.getInstance().show(getContext());
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                File file = new File(audioList.get(position).newPath);
                if (file.exists()) {
                    file.delete();
                }
                PrivacyApplication.getInstance().getDatabase().audioDao().delete(audioList.get(position));

                // The entry is kept so its path can be checked against the player; it leaves the
                // list on the main thread. The position was captured when the item was tapped.
                Audio audio = audioList.get(position);
                // Compares the entry's path with the path the player holds, so only the entry that
                // is loaded in the player stops it.
                if(audio.newPath.equals(AudioPlayer.getInstance().getPath())){
                    AudioPlayer.getInstance().stop();
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes by object rather than by index, so the UI step removes the entry
                        // that was captured, whatever index it holds by then.
                        audioList.remove(audio);
                        adapter.setNewData(audioList);
                        LoadingManager.getInstance().dismiss();
                        // Shows the list when entries remain and the empty image otherwise, e.g.
                        // deleting the last of one entry leaves size 0 and shows ivNone.
                        if (audioList.size() > 0) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.ivNone.setVisibility(View.GONE);
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.ivNone.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Runs after the UI step is posted, so it may run before or after that step.
                AudioPlayer.getInstance().stopIfSource(audio.newPath);


            }
        });
    }
    /**
     * Hides the play button and tags it idle before starting; of the three actions passed to play,
     * the first and third hide the button and the second shows it with the playing icon and tag,
     * and only the third posts itself to the main thread.
     */
    public final void playAudio(int position) {
        binding.ivPlay.setVisibility(View.GONE);
        binding.ivPlay.setTag("idle");
        AudioPlayer.getInstance().play(getContext(), audioList.get(position).newPath, new Runnable() {
            @Override
            public void run() {
                binding.ivPlay.setVisibility(View.GONE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                binding.ivPlay.setVisibility(View.VISIBLE);
                binding.ivPlay.setImageResource(R.drawable.icon_playing);
                binding.ivPlay.setColorFilter(0xff4A79EB, PorterDuff.Mode.ADD);
                binding.ivPlay.setTag("playing");
            }
        }, new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.ivPlay.setVisibility(View.GONE);
                    }
                });

            }
        });

        // Toggles between pause and resume; the tag holds the current state.
        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any tag other than "playing" resumes: with "playing" a tap sets "pause" and
                // pauses, a second tap sets "playing" and resumes, and a tap while still "idle"
                // also resumes.
                if (v.getTag().equals("playing")) {
                    binding.ivPlay.setTag("pause");
                    binding.ivPlay.setImageResource(R.drawable.icon_pause);
                    binding.ivPlay.setColorFilter(0xff4A79EB, PorterDuff.Mode.ADD);
                    AudioPlayer.getInstance().pause();

                } else {
                    binding.ivPlay.setTag("playing");
                    binding.ivPlay.setImageResource(R.drawable.icon_playing);
                    binding.ivPlay.setColorFilter(0xff4A79EB, PorterDuff.Mode.ADD);
                    AudioPlayer.getInstance().resume();                }
            }
        });
    }

    public final void recoverHidden(int position) {
        LoadingManager.getInstance().show(getContext());
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // When the decoded name of newPath is empty, only the loading view is dismissed
                // and the entry stays in both the list and the database.
                if (TextUtils.isEmpty(FileNameEncoder.decodeName(audioList.get(position).newPath))) {
                    runOnUiThread(() -> LoadingManager.getInstance().dismiss());
                    return;
                }

                // Unlike deleteHidden, no file is removed here; the row is deleted and
                // originalPath is passed to MusicLibrary.addName.
                PrivacyApplication.getInstance().getDatabase().audioDao().delete(audioList.get(position));
                Audio audio = audioList.get(position);

                if(audio.newPath.equals(AudioPlayer.getInstance().getPath())){
                    AudioPlayer.getInstance().stop();
                }

                MusicLibrary.getInstance().addName(audio.originalPath);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioList.remove(audio);
                        adapter.setNewData(audioList);
                        LoadingManager.getInstance().dismiss();
                        // Same empty-state switch as after a delete, run after the restored entry
                        // leaves the list.
                        if (audioList.size() > 0) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.ivNone.setVisibility(View.GONE);
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.ivNone.setVisibility(View.VISIBLE);
                        }
                    }
                });

                AudioPlayer.getInstance().stopIfSource(audio.newPath);

            }
        });
    }
    /**
     * Loads every row off the main thread, then replaces the contents of audioList in place with
     * clear and addAll, so the adapter and any holder of audioList keep the same list object.
     */
    public final void refreshList() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                List<Audio> audios = PrivacyApplication.getInstance().getDatabase().audioDao().getAll();



                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioList.clear();
                        audioList.addAll(audios);
                        adapter.setNewData(audioList);
                        if (audioList.size() > 0) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.ivNone.setVisibility(View.GONE);
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.ivNone.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });
    }
}
