package com.lannotia.api.pub;

/**
 * One method per log level: warn, info, error, debug. The arguments are the tag, then the message.
 */
public abstract interface ILog
{
  public abstract void w(String paramString1, String paramString2);

  public abstract void i(String paramString1, String paramString2);

  public abstract void e(String paramString1, String paramString2);

  public abstract void d(String paramString1, String paramString2);
}
