package cn.briroren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.briroren";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 2025062401;
  public static final String VERSION_NAME = "6.4.0";
  public static final String RECIPE_LIST_POSID = "88ae3300d33bd06c15";
}
