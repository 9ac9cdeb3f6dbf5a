package recorder;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import proj.base.PrivacyApplication;

/**
 * Records from the microphone into one file per recording, which can be paused and resumed.
 */
public class AudioRecorder {

    public static final AudioRecorder INSTANCE = new AudioRecorder();

    public MediaRecorder recorder;
    public String recordPath;
    public boolean paused;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a new recording, or goes on with a paused one.
     */
    public void resume() {
        if (recorder != null) {
            if (paused) {
                recorder.resume();
                paused = false;
            }
            return;
        }
        File dir = PrivacyApplication.getApp().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        recordPath = new File(dir, "REC_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordPath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | IllegalStateException e) {
            recorder.release();
            recorder = null;
            recordPath = null;
        }
    }

    public void pause() {
        if (recorder != null && !paused) {
            recorder.pause();
            paused = true;
        }
    }

    /**
     * Ends the recording; its file stays at getRecordPath. With nothing recording, there is no
     * path: a recording that an earlier stop ended is not handed on again.
     */
    public void stop() {
        if (recorder == null) {
            recordPath = null;
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was recorded: there is no file
            recordPath = null;
        }
        recorder.release();
        recorder = null;
        paused = false;
    }

    public String getRecordPath() {
        return recordPath;
    }
}
