package com.lannotia.api.pub;

import android.os.Handler;

import com.pelmelio.internal.AdCallbackAdapter;

/**
 * Runs when a request takes too long. It posts onTimeout only if it marks the response before
 * AdRequestTask's finish step does.
 */
public final class AdTimeoutTask
  implements Runnable
{
  public final AdRequester requester;
  public final AdResponse response;
  public final Handler handler;
  public final AdRequester.ICallback callback;
  public final AdRequest request;

  public AdTimeoutTask(AdRequester paramAdRequester, AdResponse paramAdResponse, Handler paramHandler, AdCallbackAdapter paramAdCallbackAdapter, AdRequest paramAdRequest)
  {
    this.requester = paramAdRequester;
    this.response = paramAdResponse;
    this.handler = paramHandler;
    this.callback = paramAdCallbackAdapter;
    this.request = paramAdRequest;
  }

  public final void run()
  {
    AdResponse localAdResponse = this.response;
    int i;
    // Only the first of timeout and finish marks the response
    synchronized (localAdResponse)
    {
      i = 0;
      // The response is already marked. success is cleared only if it was marked as timed out, and
      // no callback is posted.
      if (localAdResponse.markStatus != 0)
      {
        if (localAdResponse.timedOut)
          localAdResponse.success = false;
      }
      else
      {
        localAdResponse.markStatus = 1;
        localAdResponse.success = false;
        localAdResponse.timedOut = true;
        i = 1;
      }
    }
    // The post happens outside the lock, so onTimeout never runs while the response is locked.
    if (i != 0)
      this.handler.post(new Runnable()
      {
        public final void run()
        {
          AdTimeoutTask.this.callback.onTimeout(AdTimeoutTask.this.requester, AdTimeoutTask.this.request, AdTimeoutTask.this.response);
        }
      });
  }
}
