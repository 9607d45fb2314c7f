/*
 * Forwards a prepared notification to the player's current listener, read when run. It does
 * nothing if the listener is null.
 */
package com.pelmelio.base.dev.util;

public final class VideoPrepareTask implements Runnable {
  public final QVideoPlayer player;

  public VideoPrepareTask(QVideoPlayer player) {
    this.player = player;
  }

  @Override
  public final void run() {
    QVideoPlayer.IEventListener listener = this.player.eventListener;
    if (listener != null) {
      listener.onPrepared(this.player);
    }

  }
}
