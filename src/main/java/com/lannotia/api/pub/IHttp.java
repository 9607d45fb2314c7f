/*
 * Single-method HTTP abstraction that turns an HttpRequest into an HttpResponse.
 */
package com.lannotia.api.pub;

public abstract interface IHttp
{
  public abstract HttpResponse request(HttpRequest request);
}
