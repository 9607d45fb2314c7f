/*
 * Logging abstraction with warn, info, error and debug levels, each taking a tag and a message.
 */
package com.lannotia.api.pub;

public abstract interface ILog
{
  public abstract void w(String tag, String message);

  public abstract void i(String tag, String message);

  public abstract void e(String tag, String message);

  public abstract void d(String tag, String message);
}
