/*
 * Abstracts device information for its callers: identifiers, location coordinates and installed
 * package names, along with boolean queries that report whether a permission or feature is
 * available, such as installing APKs, writing storage, reading phone state, multi-process support
 * or HTTPS support.
 */
package com.lannotia.api.pub;

import java.util.List;

public abstract interface IDevice
{
  public abstract String getAndroidId();

  public abstract boolean isCanInstallApk();

  public abstract boolean canWriteExternalStorage();

  public abstract double getLongitude();

  public abstract double getLatitude();

  public abstract String getMacAddress();

  public abstract String getImei();

  public abstract String getDevImsi();

  public abstract String getOaid();

  public abstract List<String> getInstalledPackages();

  public abstract boolean canReadPhoneState();

  public abstract boolean canGetWifiState();

  public abstract boolean canGetLocation();

  public abstract boolean canReadAppList();

  public abstract boolean canReadRunningApps();

  public abstract boolean supportMulitProcess();

  public abstract boolean supportHttps();
}
