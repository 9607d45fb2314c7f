/*
 * MediaPlayer error callback that treats every error as unhandled.
 */
package com.pelmelio.base.dev.util;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
    // completion listener.
    return false;
  }
}
