package com.pelmelio.base.dev.util;

public final class VideoPrepareTask implements Runnable {
  public final QVideoPlayer player;

  public VideoPrepareTask(QVideoPlayer qVideoPlayer) {
    this.player = qVideoPlayer;
  }

  @Override
  public final void run() {
    QVideoPlayer qVideoPlayer = this.player;
    // The listener is read once into a local, so it cannot change between the check and the call.
    QVideoPlayer.IEventListener listener = qVideoPlayer.eventListener;
    if (listener != null) {
      listener.onPrepared(qVideoPlayer);
    }

  }
}
