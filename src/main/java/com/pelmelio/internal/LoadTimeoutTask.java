/*
 * Runnable that, when run, reports LOAD_TIMEOUT with its formatted message to the container's load
 * listener, but only if the container's loadFinished flag is not yet set.
 */
package com.pelmelio.internal;

public final class LoadTimeoutTask implements Runnable {

  public final NonInstantAdContainer.TimeoutCallback callback;

  public LoadTimeoutTask(NonInstantAdContainer.TimeoutCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    if (!callback.container.loadFinished.get()) {
      callback.container.loadListener.onError(AdErrorCode.LOAD_TIMEOUT, AdErrorCode.getFormatErrMsg(AdErrorCode.LOAD_TIMEOUT));
    }
  }
}
