/*
 * MediaPlayer size-change callback bound to a QVideoPlayer that ignores the new width and height.
 */
package com.pelmelio.base.dev.util;

import android.media.MediaPlayer;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
  public final QVideoPlayer player;

  public VideoSizeChangedListener(QVideoPlayer player) {
    this.player = player;
  }

  @Override
  public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
    // This only dereferences player, so a null player throws NullPointerException here.
    this.player.getClass();
  }
}
