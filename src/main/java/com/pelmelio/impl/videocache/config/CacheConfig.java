/*
 * Holds shared constants and mutable static settings for the video cache proxy and its storage.
 */
package com.pelmelio.impl.videocache.config;

/**
 * 缓存相关配置
 */
public class CacheConfig {

    public static final String SP_VIDEO_CACHE_CONFIG = "sp_video_cache_config";

    /**
     * 本地代理服务端地址
     */
    public static final String PROXY_HOST = "127.0.0.1";
    /**
     * Mutable static starting at 0; cacheRoot has no initial value and stays null until assigned.
     */
    public static int port = 0;
    public static String cacheRoot;

    public static final int DEFAULT_BUFFER_SIZE = 8 * 1024;
    /**
     * The 1000L makes the product long: 30 days is 2,592,000,000 ms, above Integer.MAX_VALUE.
     */
    public static final long MAX_NOT_OPT_CACHE_TIME = 30 * 24 * 60 * 60 * 1000L; // 30 daays
    public static final String CACHE_FILE_TMP_SUFFIX = "_tmp";
    public static final String CACHE_DIR_NAME = "zk_video_cache";
    /**
     * 268,435,456 bytes; not final, so it can be changed at runtime.
     */
    public static long maxVideoCacheSize = 256 * 1024 * 1024; //default 256M
}
