// Stand-in for the JiaoZiVideoPlayer library (cn.jzvd), which no registry serves: the members this
// project calls, written from its callers.
package cn.jzvd;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * A video player: an android.widget.VideoView with a start button over it. setUp gives the URL; a tap
 * on startButton plays it, or pauses it while it plays. A tap on the picture shows or hides the
 * controls (the button); subclasses hear of it in setControlsVisible. One player plays at a time.
 */
public class JZVideoPlayer extends FrameLayout implements View.OnClickListener {

    private static JZVideoPlayer sCurrentPlayer;

    public ImageView startButton;
    protected VideoView mVideoView;
    protected String mUrl;
    protected int mScreen;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(this);
        setOnClickListener(this);
        mVideoView.setOnCompletionListener(mp -> setControlsVisible(true));
    }

    /** Takes the URL to play; screen is the window mode (only the normal one, 0, is shown here). */
    public void setUp(String url, int screen) {
        if (sCurrentPlayer == this) {
            releaseAllVideos();
        }
        mUrl = url;
        mScreen = screen;
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                setControlsVisible(true);
                return;
            }
            if (sCurrentPlayer != this) {
                releaseAllVideos();
                mVideoView.setVideoURI(Uri.parse(mUrl));
                sCurrentPlayer = this;
            }
            mVideoView.start();
            setControlsVisible(false);
        } else if (v == this) {
            setControlsVisible(startButton.getVisibility() != VISIBLE);
        }
    }

    /** Shows or hides the controls over the picture. */
    protected void setControlsVisible(boolean visible) {
        startButton.setImageResource(mVideoView.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        startButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Handles a back press for a full-screen or small-window player; this one only plays in place, so never. */
    public static boolean backPress() {
        // In the JiaoZiVideoPlayer library this call closes a full-screen or tiny-window player
        // and returns true when one was open; this stub has no such windows and always returns
        // false, so a back press never stops at the player here.
        return false;
    }

    /** Stops the player that is playing, if any. */
    public static void releaseAllVideos() {
        JZVideoPlayer player = sCurrentPlayer;
        if (player != null) {
            sCurrentPlayer = null;
            player.mVideoView.stopPlayback();
            player.setControlsVisible(true);
        }
    }
}
