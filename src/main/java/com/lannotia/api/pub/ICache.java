/*
 * Interface for a store of cached resources.
 */
package com.lannotia.api.pub;

import java.util.ArrayList;

public abstract interface ICache
{
  public abstract ArrayList<String> getCacheResIds();

  public abstract void setCacheResUrls(ArrayList<String> paramArrayList, int paramInt);
}
