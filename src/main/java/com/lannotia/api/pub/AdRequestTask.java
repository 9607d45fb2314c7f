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

/**
 * Builds and sends one ad request, or parses a preset rawJson instead. It reports onStart, then
 * onFinish, by posting to the handler.
 */
public final class AdRequestTask
  implements Runnable
{
  public final Context context;
  public final AdRequest request;
  public final AdResponse response;
  public final AdRequester requester;
  public final Handler handler;
  public final AdRequester.ICallback callback;

  public AdRequestTask(AdRequester paramAdRequester, AdRequest paramAdRequest, Context paramContext, AdResponse paramAdResponse, Handler paramHandler, AdCallbackAdapter paramAdCallbackAdapter)
  {
    this.requester = paramAdRequester;
    this.request = paramAdRequest;
    this.context = paramContext;
    this.response = paramAdResponse;
    this.handler = paramHandler;
    this.callback = paramAdCallbackAdapter;
  }

  public final void run()
  {
    // The bidId must exist before makeReqStr runs, so the payload carries it.
    if (TextUtils.isEmpty(this.request.bidId))
      this.request.bidId = AdPayloadUtil.makeBid(this.context);
    // Set before onStart is posted. costTime is measured from this point.
    this.response.startTime = System.currentTimeMillis();
    this.handler.post(new Runnable()
    {
      public final void run()
      {
        AdRequestTask.this.callback.onStart(AdRequestTask.this.requester, AdRequestTask.this.request, AdRequestTask.this.response);
      }
    });
    AdRequest localAdRequest = this.request;
    AdResponse localAdResponse = this.response;
    // A preset rawJson skips the network entirely and is parsed as if it were the server reply.
    if (localAdRequest.rawJson == null)
    {
      String str = AdPayloadUtil.makeReqStr(localAdRequest, this.context);
      if (TextUtils.isEmpty(str))
      {
        // Error codes set below: 9002 empty payload, 9001 no URL, 9005 null or failed HTTP reply,
        // 9003 encoding, 9004 bad JSON, 9006 any other throwable, 1001 no ads found.
        localAdResponse.errorCode = 9002L;
      }
      else
      {
        String localUrl = Api.getConfig(2);
        if (TextUtils.isEmpty(localUrl))
        {
          localAdResponse.errorCode = 9001L;
        }
        else
        {
          try
          {
            ServiceLocator.sLog.i("AdRequester", "req url = " + localUrl + " false");
            ServiceLocator.sLog.i("AdRequester", "req = " + str);
            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("Content-Encrypt", "AES");
            localHashMap.put("Content-Type", "application/json");
            byte[] arrayOfByte = str.getBytes("UTF-8");
            HttpResponse localHttpResponse = ServiceLocator.sHttp.post(localUrl, arrayOfByte, localHashMap);
            if ((localHttpResponse == null) || (!localHttpResponse.success))
            {
              localAdResponse.errorCode = 9005L;
              AdRequester.handleFailedResponse(localHttpResponse);
            }
            else
            {
              // The body is decoded only for the log line. If decoding fails, it logs null and the
              // request does not fail.
              String localBody = null;
              try
              {
                if (localHttpResponse.body != null)
                  localBody = new String(localHttpResponse.body, "UTF-8");
              }
              catch (Exception localException)
              {
                localBody = null;
              }
              ServiceLocator.sLog.i("AdRequester", "resp = " + localBody);
              JSONObject localJSONObject = localHttpResponse.parseJson();
              // success is set before getAds; an empty or null ad array downgrades the result to
              // 1001, and a throw while reading it to 9006.
              localAdResponse.success = true;
              localAdResponse.errorCode = 0L;
              localAdResponse.json = localJSONObject;
              AdCreative[] arrayOfAdCreative = localAdResponse.getAds();
              if ((arrayOfAdCreative == null) || (arrayOfAdCreative.length == 0))
              {
                localAdResponse.success = false;
                localAdResponse.errorCode = 1001L;
              }
            }
          }
          catch (UnsupportedEncodingException localUnsupportedEncodingException)
          {
            localUnsupportedEncodingException.printStackTrace();
            localAdResponse.errorCode = 9003L;
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
            localAdResponse.errorCode = 9004L;
          }
          catch (Throwable localThrowable)
          {
            localThrowable.printStackTrace();
            localAdResponse.success = false;
            localAdResponse.errorCode = 9006L;
          }
        }
      }
    }
    else
    {
      try
      {
        JSONObject localJSONObject = localAdRequest.rawJson;
        localAdResponse.success = true;
        localAdResponse.errorCode = 0L;
        localAdResponse.json = localJSONObject;
        AdCreative[] arrayOfAdCreative = localAdResponse.getAds();
        if ((arrayOfAdCreative == null) || (arrayOfAdCreative.length == 0))
        {
          localAdResponse.success = false;
          localAdResponse.errorCode = 1001L;
        }
      }
      catch (Throwable localThrowable2)
      {
        localAdResponse.success = false;
        localAdResponse.errorCode = 9006L;
        localThrowable2.printStackTrace();
      }
    }
    localAdResponse.costTime = (System.currentTimeMillis() - localAdResponse.startTime);
    // The outcome is captured before locking. If the timeout marked the response first, this
    // outcome is dropped and success is forced to false.
    boolean bool = localAdResponse.success;
    // Only the first of timeout and finish marks the response
    synchronized (localAdResponse)
    {
      if (localAdResponse.markStatus != 0)
      {
        if (localAdResponse.timedOut)
          localAdResponse.success = false;
      }
      else
      {
        localAdResponse.markStatus = 1;
        localAdResponse.timedOut = false;
        localAdResponse.success = bool;
      }
    }
    // onFinish is posted even when the timeout won, so callers may receive both onTimeout and
    // onFinish.
    this.handler.post(new Runnable()
    {
      public final void run()
      {
        AdRequestTask.this.callback.onFinish(AdRequestTask.this.requester, AdRequestTask.this.request, AdRequestTask.this.response);
      }
    });
  }
}
