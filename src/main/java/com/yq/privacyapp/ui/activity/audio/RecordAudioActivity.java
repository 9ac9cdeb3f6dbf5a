/*
 * Drives a recording session through the AudioRecorder singleton and shows elapsed time as
 * hh:mm:ss. The start button toggles between resume and pause, and starts or cancels a
 * self-reposting one-second tick on the shared main handler. The OK button stops recording and
 * returns the recorder's path under "KEY_PATH". Back, cancel and the back key stop recording
 * without a path, and every exit cancels the tick.
 */
package com.yq.privacyapp.ui.activity.audio;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.binding.ImagePreviewBinding;
import app.clicks.DebouncedClickListener;
import app.ui.ToastUtils;

import recorder.AudioRecorder;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;

/**
 * Recording for Audio.
 */
public class RecordAudioActivity extends BaseActivity {
    public ImagePreviewBinding binding;
    /**
     * Seconds counted while recording; it is never reset, so after pause and resume the count
     * continues.
     */
    public int time;

    /**
     * Kept as one instance so removeCallbacks in cancelTimer can match the posted tick.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tickTimer();
        }
    };

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RecordAudioActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Pads to two digits: 7 gives "07", 12 stays "12"; 100 or more is not truncated.
     */
    public final String t2(int t) {
        return t < 10 ? "0" + t : t + "";
    }

    /**
     * Example: time 3725 gives hour 1, minute (3725-3600)/60 = 2, second 3725-3600-120 = 5, shown
     * as "01:02:05".
     */
    public final void tickTimer() {
        time++;
        int hour = time / (60 * 60);
        int minute = (time - (hour * 60 * 60)) / 60;
        int second = time - hour * 3600 - minute * 60;
        String time = t2(hour) + ":" + t2(minute) + ":" + t2(second);
        binding.timeLenText.setText("" + time);

        // Reposting itself keeps the tick running until cancelTimer removes it.
        ToastUtils.getMainHandler().postDelayed(tickRunnable, 1000);
    }

    /**
     * The first tick lands one second later; the start toggle alternates this with cancelTimer so
     * only one chain is queued.
     */
    public void startTimer() {
        ToastUtils.getMainHandler().postDelayed(tickRunnable, 1000);
    }

    public final void cancelTimer() {
        // Removes only this screen's pending ticks from the shared main handler.
        ToastUtils.getMainHandler().removeCallbacks(tickRunnable);
    }

    @Override
    protected void onDestroy() {
        // Cancels before super so no pending tick touches this screen's views afterwards.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops recording and ticking, then lets super handle the key, which finishes with no
        // result set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AudioRecorder.getInstance().stop();
            cancelTimer();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recordaudio;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        binding = ImagePreviewBinding.bind(rootView);
        binding.backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                AudioRecorder.getInstance().stop();
                cancelTimer();
                finish();
            }
        });

        binding.cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                AudioRecorder.getInstance().stop();
                cancelTimer();
                finish();
            }
        });

        binding.okView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                AudioRecorder.getInstance().stop();
                cancelTimer();
                Intent intent = new Intent();
                // The path is read after stop so it refers to the finished recording.
                intent.putExtra("KEY_PATH", AudioRecorder.getInstance().getRecordPath());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding.startView.setOnClickListener(new DebouncedClickListener() {
            // Starts false, so the first tap calls resume(); this screen makes no separate start
            // call.
            public boolean playing = false;

            @Override
            public void onDoClick(View v) {
                playing = !playing;
                if (playing) {
                    binding.startView.setImageResource(R.drawable.icon_pause);
                    AudioRecorder.getInstance().resume();
                    startTimer();
                } else {
                    binding.startView.setImageResource(R.drawable.icon_play1);
                    AudioRecorder.getInstance().pause();
                    cancelTimer();
                }
            }
        });
    }
}
