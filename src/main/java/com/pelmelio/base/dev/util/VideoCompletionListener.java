/*
 * MediaPlayer completion callback that ignores the event, so the end of playback triggers nothing
 * here.
 */
package com.pelmelio.base.dev.util;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
  }
}
