/*
 * Holds the outcome of an HTTP call: a success flag, status code, message and raw body bytes.
 */
package com.lannotia.api.pub;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpResponse
{
  public boolean success = false;
  public byte[] body = null;
  public String message = null;
  public int code = 0;

  /**
   * A null body gives null, malformed JSON rethrows JSONException, and any other failure while
   * decoding also returns null.
   */
  public final JSONObject parseJson()
    throws JSONException
  {
    byte[] body = this.body;
    if (body != null)
    {
      try
      {
        return new JSONObject(new String(body, "UTF-8"));
      }
      catch (JSONException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        return null;
      }
    }
    return null;
  }

  public final String toString()
  {
    return "[s:" + this.success + ",code:" + this.code + ",m:" + this.message + ']';
  }
}
