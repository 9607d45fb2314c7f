/*
 * Wraps one MediaPlayer, wiring its prepared, completion, error and size-change events when built.
 */
package com.pelmelio.base.dev.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.pelmelio.base.dev.videoplayer.IPlayer;

/**
 * An ad's video player over MediaPlayer. The event listener hears of a prepared video on the main
 * thread.
 */
public final class QVideoPlayer implements IPlayer, MediaPlayer.OnPreparedListener {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public IEventListener eventListener;

    public QVideoPlayer() {
        // Listeners are wired before the player leaves the constructor, so no event arrives
        // unheard.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener());
        mediaPlayer.setOnErrorListener(new VideoErrorListener());
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // MediaPlayer calls back on the looper of its creating thread, or the main looper; posting
        // moves the work to the main thread either way.
        handler.post(new VideoPrepareTask(this));
    }

    public interface IEventListener {
        void onPrepared(QVideoPlayer player);
    }
}
