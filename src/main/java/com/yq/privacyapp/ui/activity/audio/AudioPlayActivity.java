/*
 * Plays one audio file whose path and title arrive in the launch intent, with a play/pause button,
 * a seek bar counted in whole seconds and elapsed and total time labels. initData builds a
 * MediaPlayer that prepares asynchronously, and its prepared callback sets the total time and the
 * seek bar range. Play and seek requests do nothing until that callback has set the prepared flag.
 * While playing, a main-looper Handler ticks once a second to move the bar and the elapsed label,
 * and the chain ends by itself once playback pauses or finishes. onDestroy stops and releases the
 * player.
 */
package com.yq.privacyapp.ui.activity.audio;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.yq.privacyapp.luban.R;

import base.BaseActivity;
import app.clicks.DebouncedClickListener;
import app.binding.VideoPlayerBinding;
import app.ui.ToastUtils;

import proj.base.PrivacyApplication;

public class AudioPlayActivity extends BaseActivity {

    private VideoPlayerBinding binding;

    private String title;
    private String path;
    private MediaPlayer mediaPlayer;
    /**
     * Set only by the prepared callback and never reset, because each screen creates its player
     * once.
     */
    private boolean prepared = false;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());

    public static void start(Context context, String name, String path) {
        Intent starter = new Intent(context, AudioPlayActivity.class);
        starter.putExtra("KEY_AUDIO_TITLE", name);
        starter.putExtra("KEY_AUDIO_PATH", path);
        context.startActivity(starter);
    }

    /**
     * Formats whole seconds as zero-padded mm:ss, so 125 gives fen 2 and miao 5, or "02:05";
     * minutes are not capped, so 6000 gives "100:00".
     */
    private String formatTime(int time) {
        int fen = time / 60;
        int miao = time - fen * 60;

        StringBuilder ss = new StringBuilder();
        ss.append(fen < 10 ? ("0" + fen) : (fen + ""));
        ss.append(":");
        ss.append(miao < 10 ? ("0" + miao) : (miao + ""));
        return ss.toString();
    }

    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        // Before preparation play() does nothing and prepared is false, so the icon stays on play.
        if (mediaPlayer.isPlaying()) {
            pausePlayer();
            binding.startButton.setImageResource(R.drawable.icon_play1);
        } else {
            play();
            if (prepared) {
                binding.startButton.setImageResource(R.drawable.icon_pause);
            }
        }
    }

    /**
     * progress is in seconds because the bar max is the duration in seconds, and seekTo takes
     * milliseconds, hence the factor of 1000; play() runs first so a paused player resumes at the
     * new spot.
     */
    private void seekAndPlay(int progress) {
        play();
        if (mediaPlayer != null && prepared) {
            binding.startButton.setImageResource(R.drawable.icon_pause);
            mediaPlayer.seekTo(progress * 1000);
            refreshProgress();
        }
    }

    private void stopProgressUpdates() {
        removeProgressCallbacks();
    }


    private void pausePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    private void preparePlayer() {
        // Without a path no player is created, and mediaPlayer stays null, so every control
        // handler returns early.
        if (path == null) return;

        binding.titleText.setText(title);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        try {

            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.startButton.setImageResource(R.drawable.icon_play1);
                    binding.seekBar.setProgress(0);
                    binding.curProgressText.setText("00:00");
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    binding.curProgressText.setText("00:00");

                    // Duration is truncated to whole seconds, so 185400 ms becomes 185 and shows
                    // "03:05"; the same 185 becomes the bar max, making one step equal one second.
                    int duration = mp.getDuration() / 1000;
                    // 将总时长转换为分钟和秒的字符串形式
                    int fen = duration / 60;
                    int miao = duration - fen * 60;
                    String min = fen < 10 ? ("0" + fen) : (fen + "");
                    String max = miao < 10 ? ("0" + miao) : (miao + "");
                    binding.maxProgressText.setText(min + ":" + max);
                    binding.seekBar.setMax(duration);

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtils.showLong(PrivacyApplication.getApp(), "播放失败");
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // resets the button, the bar and the elapsed label.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong(PrivacyApplication.getApp(), "播放失败");
        }

    }

    private void refreshProgress() {


        // Callers reach this only with a non-null player; the label is updated now rather than
        // waiting for the first one-second tick.
        if (mediaPlayer.isPlaying()) {
            // 更新播放时间
            int curMin = mediaPlayer.getCurrentPosition() / 1000;
            binding.curProgressText.setText(formatTime(curMin));
        }
        // This clears pending progress ticks on the dedicated progress handler, so only one tick
        // chain runs.
        progressHandler.removeCallbacksAndMessages(null);

        scheduleProgressUpdate();
    }

    /**
     * Each tick reschedules itself only while playing, so a pause or the end of playback ends the
     * chain, and play() or seekAndPlay must call refreshProgress to restart it.
     */
    private void scheduleProgressUpdate() {
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once releasePlayer has nulled the field in onDestroy, a pending tick exits here
                // instead of touching the released player.
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    // 更新播放时间和进度条的进度
                    int curMin = mediaPlayer.getCurrentPosition() / 1000;
                    binding.seekBar.setProgress(curMin);
                    binding.curProgressText.setText(formatTime(curMin));
                    scheduleProgressUpdate();
                }
            }
        }, 1000);
    }

    private void removeProgressCallbacks() {
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // stop() runs before release(), and nulling the field lets the other methods see that
            // the player is gone.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void play() {

        // Blocks starting before preparation and restarting a player that is already running.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            refreshProgress();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audioplay;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("KEY_AUDIO_TITLE");
        path = getIntent().getStringExtra("KEY_AUDIO_PATH");

        preparePlayer();
        binding.startButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                togglePlayback();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 处理进度条改变事件，用于更新音频播放位置
                if (fromUser) {
                    seekAndPlay(progress);
                }
            }

            // The next user-driven seekAndPlay restarts the ticks through refreshProgress;
            // onStopTrackingTouch does nothing, so a drag that ends with no progress change leaves
            // the ticks stopped.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 在拖动开始时停止定时器，避免影响拖动体验
                stopProgressUpdates();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initView(View view) {
        binding = VideoPlayerBinding.bind(view);
        binding.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                finish();
            }
        });


    }
}
