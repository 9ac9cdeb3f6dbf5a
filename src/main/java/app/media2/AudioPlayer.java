/*
 * Plays one audio source at a time through a single MediaPlayer held by a lazily created shared
 * instance. play prepares the source asynchronously behind a loading indicator and starts it once
 * prepared; completion, error and the IOException path each end in reset, which releases the
 * player and clears the path and stored callbacks. Starting a different source, or calling stop,
 * first runs the stored error callback so the caller of the earlier play learns that its playback
 * ended.
 */
package app.media2;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

import app.ui.ToastUtils;
import proj.base.PrivacyApplication;
import util.LoadingManager;

public class AudioPlayer {
    public MediaPlayer player;
    public String path;
    public static AudioPlayer instance;
    /**
     * Callbacks of the current play call; kept so play and stop can notify the previous caller,
     * and cleared by reset.
     */
    public Runnable completeCallback, preparedCallback, errorCallback;

    public static AudioPlayer getInstance() {
        if (instance == null)
            instance = new AudioPlayer();
        return instance;
    }

    public void play(Context context, final String path, final Runnable completeCallback, final Runnable preparedCallback, final Runnable errorCallback) {
        // Calling again with the path already playing or preparing does nothing, so the same
        // source is not restarted.
        if (!TextUtils.isEmpty(this.path) && this.path.equals(path))
            return;
        // the previous playback is cut off, so notify its error callback
        if (player != null) {
            if (this.errorCallback != null)
                this.errorCallback.run();
            reset();
        }
        this.path = path;
        player = new MediaPlayer();
        player.setScreenOnWhilePlaying(true);
        this.preparedCallback = preparedCallback;
        this.completeCallback = completeCallback;
        this.errorCallback = errorCallback;
        try {
            LoadingManager.getInstance().show(context);
            player.setDataSource(path);
            // Preparation is asynchronous; the listeners below start playback, hide the loader and
            // report the outcome.
            player.prepareAsync();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mediaPlayer) {
                    // The listeners use the method parameters rather than the fields, because
                    // reset sets the fields to null before the callback runs.
                    reset();
                    if (completeCallback != null)
                        completeCallback.run();
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    getPlayer(AudioPlayer.this).start();
                    LoadingManager.getInstance().dismiss();
                    if (preparedCallback != null)
                        preparedCallback.run();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
                    LoadingManager.getInstance().dismiss();
                    ToastUtils.showLong(PrivacyApplication.getApp(), "播放失败");
                    reset();
                    if (errorCallback != null)
                        errorCallback.run();
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            LoadingManager.getInstance().dismiss();
            ToastUtils.showLong(PrivacyApplication.getApp(), "播放失败");
            reset();
            if (errorCallback != null)
                errorCallback.run();
        }
    }

    public static MediaPlayer getPlayer(AudioPlayer player) {
        return player.player;
    }

    public void pause() {
        if (player != null && player.isPlaying())
            player.pause();
    }

    public void resume() {
        if (player != null && !player.isPlaying())
            player.start();
    }

    /**
     * Like reset, but first runs the stored error callback so the current caller learns that
     * playback was cut off.
     */
    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
            if (errorCallback != null)
                errorCallback.run();
        }
        this.path = null;
        completeCallback = preparedCallback = errorCallback = null;
    }

    /**
     * Stops and releases the player, ignoring an IllegalStateException from stop, then clears path
     * and callbacks without notifying anyone.
     */
    public void reset() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
        this.path = null;
        completeCallback = preparedCallback = errorCallback = null;
    }

    public String getPath() {
        return path;
    }

    /**
     * Resets only when path equals the current source; path must not be null, since equals is
     * called on it.
     */
    public void stopIfSource(String path) {
        if (path.equals(this.path))
            reset();
    }
}
