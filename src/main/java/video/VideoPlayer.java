/*
 * Plays one video URL into a SurfaceView through a MediaPlayer, usually through a lazily created
 * shared instance. play creates the player, sets the data source and registers a surface callback.
 * Once the surface exists, the player is attached and prepared asynchronously; when preparation
 * finishes, the view is resized to the video's aspect ratio and playback starts. Completion runs
 * the caller's listener, tapping the surface toggles pause and play, and destroying the surface
 * releases everything.
 */
package video;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import util.LoadingManager;
import app.ui.ScreenUtils;

public class VideoPlayer {

    public MediaPlayer mediaPlayer;
    public SurfaceView surfaceView;
    public Runnable completionListener;

    /**
     * Filled in onPrepared from the size the player reports.
     */
    public int videoWidth, videoHeight;
    public SurfaceHolder.Callback surfaceCallback;


    /**
     * Created on the first getInstance call and never cleared by this class.
     */
    public static VideoPlayer instance;

    public static VideoPlayer getInstance(){
        if(instance == null){
            instance = new VideoPlayer();
        }
        return instance;
    }

    public VideoPlayer() { }

    /**
     * Playback starts only after the surface exists: prepareAsync runs in surfaceCreated and start
     * runs in onPrepared. On an IOException the player is released and the completion listener runs.
     */
    public void play(String url, SurfaceView surfaceView, Runnable completionListener) {
        // Each call builds a fresh player and replaces the surface and listener fields that the
        // callbacks read.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        this.surfaceView = surfaceView;
        this.completionListener = completionListener;
        try {
            LoadingManager.getInstance().show(surfaceView.getContext());
            mediaPlayer.setDataSource(url);
            // Deprecated and ignored since API 11
            surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            setupSurface();
            setupTouchListener();
        } catch (IOException e) {
            e.printStackTrace();
            LoadingManager.getInstance().dismiss();
            // The listener is copied first because release sets the field to null.
            Runnable listener = this.completionListener;
            release();
            if (listener != null) {
                listener.run();
            }
        }
    }

    /**
     * Stops the player only if it is playing, then resets and releases it. The fields are nulled,
     * so a repeated call skips the player.
     */
    public void release() {
        if (mediaPlayer != null){
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The surface keeps its callbacks; an old one would prepare the next player a second time.
        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        surfaceView = null;
        completionListener = null;
    }

    public final void setupSurface() {
        // The callback is kept in surfaceCallback so that release can remove it from the holder.
        surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Attaches the player to the new surface before asynchronous preparation begins.
                mediaPlayer.setDisplay(holder);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (completionListener != null){
                            completionListener.run();
                        }

                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        videoHeight = mp.getVideoHeight();
                        videoWidth = mp.getVideoWidth();
                        // Scale the view height so the video fills the screen width
                        float s1 = ScreenUtils.getScreenWidth(surfaceView.getContext()) * 1.0f / videoWidth;
                        int newHeight = (int) (videoHeight * s1);
                        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                        params.height = newHeight;
                        surfaceView.setLayoutParams(params);
                        mediaPlayer.start();
                        // The loading indicator shown in play is hidden only here or on the
                        // IOException path.
                        LoadingManager.getInstance().dismiss();
                    }
                });
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { Log.e("tag", "surfaceChanged"); }

            // Releasing here also removes this callback and clears surfaceView.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) { release(); }
        });
        surfaceView.setVisibility(View.VISIBLE);
    }

    public final void setupTouchListener() {
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Each event delivered here toggles playback. Returning false lets the view's own
                // touch handling run as well.
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                return false;
            }
        });
    }
}
