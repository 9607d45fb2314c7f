/*
 * Runs one ad request off the calling thread and reports progress through callbacks posted to a
 * Handler. It fills in a missing bid id and records the start time. It then either posts a built
 * payload over HTTP or uses the JSON already on the request, and parses ads from the result. Each
 * failure sets a distinct error code. At the end it competes with AdTimeoutTask, under the
 * response's lock, to mark the shared AdResponse, and then posts onFinish.
 */
package com.lannotia.api.pub;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pelmelio.internal.AdCallbackAdapter;
import com.lannotia.api.Api;
import com.lannotia.api.internal.ServiceLocator;
import com.lannotia.api.pub.bean.AdCreative;
import com.lannotia.api.pub.bean.AdPayloadUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestTask
  implements Runnable
{
  public final Context context;
  public final AdRequest request;
  public final AdResponse response;
  public final AdRequester requester;
  public final Handler handler;
  public final AdRequester.ICallback callback;

  /**
   * The callback arrives as an AdCallbackAdapter but is stored as AdRequester.ICallback, which
   * compiles only because the adapter implements that interface.
   */
  public AdRequestTask(AdRequester requester, AdRequest request, Context context, AdResponse response, Handler handler, AdCallbackAdapter callback)
  {
    this.requester = requester;
    this.request = request;
    this.context = context;
    this.response = response;
    this.handler = handler;
    this.callback = callback;
  }

  public final void run()
  {
    // The generated id is written back onto the request, so it is included when the payload is
    // built below.
    if (TextUtils.isEmpty(this.request.bidId))
      this.request.bidId = AdPayloadUtil.makeBid(this.context);
    this.response.startTime = System.currentTimeMillis();
    // onStart and onFinish are posted to the same handler in that order, so onStart is queued
    // ahead of onFinish.
    this.handler.post(new Runnable()
    {
      public final void run()
      {
        AdRequestTask.this.callback.onStart(AdRequestTask.this.requester, AdRequestTask.this.request, AdRequestTask.this.response);
      }
    });
    // When the request already carries rawJson, the network path is skipped and only ad parsing
    // runs.
    if (request.rawJson == null)
    {
      String payload = AdPayloadUtil.makeReqStr(request, this.context);
      if (TextUtils.isEmpty(payload))
      {
        // An empty or null payload stops the request before any network call, leaving success at
        // its prior value.
        response.errorCode = 9002L;
      }
      else
      {
        // An empty endpoint from config index 2 gives 9001, and nothing is sent.
        String url = Api.getConfig(2);
        if (TextUtils.isEmpty(url))
        {
          response.errorCode = 9001L;
        }
        else
        {
          try
          {
            ServiceLocator.sLog.i("AdRequester", "req url = " + url + " false");
            ServiceLocator.sLog.i("AdRequester", "req = " + payload);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Encrypt", "AES");
            headers.put("Content-Type", "application/json");
            byte[] body = payload.getBytes("UTF-8");
            HttpResponse httpResponse = ServiceLocator.sHttp.post(url, body, headers);
            // A null response and a response that is not marked successful both map to 9005.
            if ((httpResponse == null) || (!httpResponse.success))
            {
              response.errorCode = 9005L;
              AdRequester.handleFailedResponse(httpResponse);
            }
            else
            {
              // The body text is decoded only for the log line, and a decoding failure just logs
              // null.
              String bodyText = null;
              try
              {
                if (httpResponse.body != null)
                  bodyText = new String(httpResponse.body, "UTF-8");
              }
              catch (Exception e)
              {
                bodyText = null;
              }
              ServiceLocator.sLog.i("AdRequester", "resp = " + bodyText);
              JSONObject json = httpResponse.parseJson();
              // success is set before getAds; an empty or null ad array downgrades the result to
              // 1001, and a throw while reading it to 9006.
              response.success = true;
              response.errorCode = 0L;
              response.json = json;
              AdCreative[] ads = response.getAds();
              if ((ads == null) || (ads.length == 0))
              {
                response.success = false;
                response.errorCode = 1001L;
              }
            }
          }
          catch (UnsupportedEncodingException e)
          {
            e.printStackTrace();
            // Both exceptions come from getBytes or parseJson, which run before success is set to
            // true, so success keeps its prior value on these paths.
            response.errorCode = 9003L;
          }
          catch (JSONException e)
          {
            e.printStackTrace();
            response.errorCode = 9004L;
          }
          catch (Throwable t)
          {
            t.printStackTrace();
            response.success = false;
            response.errorCode = 9006L;
          }
        }
      }
    }
    else
    {
      try
      {
        JSONObject json = request.rawJson;
        response.success = true;
        response.errorCode = 0L;
        response.json = json;
        // getAds parses lazily from the JSON just stored, so a parse failure surfaces here and is
        // caught as 9006.
        AdCreative[] ads = response.getAds();
        if ((ads == null) || (ads.length == 0))
        {
          response.success = false;
          response.errorCode = 1001L;
        }
      }
      catch (Throwable t)
      {
        response.success = false;
        response.errorCode = 9006L;
        t.printStackTrace();
      }
    }
    // costTime covers the whole run, from the start time set above through parsing, in
    // milliseconds.
    response.costTime = (System.currentTimeMillis() - response.startTime);
    // The outcome is saved before locking, so that it can be written back only if this task claims
    // the response first.
    boolean success = response.success;
    // Only the first of timeout and finish marks the response
    synchronized (response)
    {
      if (response.markStatus != 0)
      {
        // For example, if the timeout task claimed the response first, timedOut is true and
        // success is forced to false, even though ads were parsed.
        if (response.timedOut)
          response.success = false;
      }
      else
      {
        response.markStatus = 1;
        response.timedOut = false;
        response.success = success;
      }
    }
    // onFinish is posted on every path, including after a timeout already posted onTimeout, so a
    // callback can receive both, with success false in that case.
    this.handler.post(new Runnable()
    {
      public final void run()
      {
        AdRequestTask.this.callback.onFinish(AdRequestTask.this.requester, AdRequestTask.this.request, AdRequestTask.this.response);
      }
    });
  }
}
