/*
 * Fires when an ad request's time limit runs out and tries to claim the shared AdResponse before
 * AdRequestTask does. Both tasks check markStatus under the response's lock, so only one sets it
 * from 0 to 1.
 */
package com.lannotia.api.pub;

import android.os.Handler;

import com.pelmelio.internal.AdCallbackAdapter;

public final class AdTimeoutTask
  implements Runnable
{
  public final AdRequester requester;
  public final AdResponse response;
  public final Handler handler;
  public final AdRequester.ICallback callback;
  public final AdRequest request;

  public AdTimeoutTask(AdRequester requester, AdResponse response, Handler handler, AdCallbackAdapter callback, AdRequest request)
  {
    this.requester = requester;
    this.response = response;
    this.handler = handler;
    this.callback = callback;
    this.request = request;
  }

  public final void run()
  {
    int claimed;
    // Only the first of timeout and finish marks the response
    synchronized (response)
    {
      claimed = 0;
      if (response.markStatus != 0)
      {
        if (response.timedOut)
          response.success = false;
      }
      else
      {
        response.markStatus = 1;
        response.success = false;
        response.timedOut = true;
        claimed = 1;
      }
    }
    // onTimeout is posted only when this task made the claim; if the request finished first,
    // markStatus is already 1 with timedOut false, and nothing happens.
    if (claimed != 0)
      this.handler.post(new Runnable()
      {
        public final void run()
        {
          AdTimeoutTask.this.callback.onTimeout(AdTimeoutTask.this.requester, AdTimeoutTask.this.request, AdTimeoutTask.this.response);
        }
      });
  }
}
