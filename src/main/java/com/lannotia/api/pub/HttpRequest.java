/*
 * Describes one HTTP call by its URL, method, multi-valued headers and optional body. It is built
 * from an HttpRequestBuilder whose public fields callers set directly, with the header map passed
 * through unchanged.
 */
package com.lannotia.api.pub;

import java.util.ArrayList;
import java.util.HashMap;

public final class HttpRequest
{
  public static final int METHOD_POST = 1;
  public static final int METHOD_GET = 2;
  /**
   * Each header name maps to a list, so one name can carry several values.
   */
  public final HashMap<String, ArrayList<String>> headers;
  public byte[] body = null;
  public final String url;
  public final int method;

  public HttpRequest(HttpRequestBuilder builder)
  {
    this.url = HttpRequestBuilder.getUrl(builder);
    this.headers = HttpRequestBuilder.getHeaders(builder);
    this.body = HttpRequestBuilder.getBody(builder);
    this.method = HttpRequestBuilder.getMethod(builder);
  }

  public static final class HttpRequestBuilder
  {
    /**
     * method starts at 0, which matches neither METHOD_POST nor METHOD_GET until a caller assigns
     * it.
     */
    public int method;
    public String url;
    public final HashMap<String, ArrayList<String>> headers = new HashMap();
    public byte[] body;

    public static String getUrl(HttpRequestBuilder builder)
    {
      return builder.url;
    }

    public static HashMap getHeaders(HttpRequestBuilder builder)
    {
      return builder.headers;
    }

    public static byte[] getBody(HttpRequestBuilder builder)
    {
      return builder.body;
    }

    public static int getMethod(HttpRequestBuilder builder)
    {
      return builder.method;
    }
  }
}
