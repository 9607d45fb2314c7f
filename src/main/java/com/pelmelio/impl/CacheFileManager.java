/*
 * Shares one manager whose setContext prepares the video cache directory.
 */
package com.pelmelio.impl;

import android.content.Context;
import android.os.Looper;

import com.pelmelio.impl.videocache.config.CacheConfig;

import java.io.File;

/**
 * Places the SDK's cache files: once it has a context, the video cache lives in the app's cache
 * directory.
 */
public final class CacheFileManager {
    public static final CacheFileManager sInstance = new CacheFileManager();
    public Context context;

    public static CacheFileManager getInstance() {
        return sInstance;
    }

    public void setContext(Context context, Looper looper) {
        this.context = context;
        // The directory name comes from CacheConfig, so a rename there moves the cache.
        File root = new File(context.getCacheDir(), CacheConfig.CACHE_DIR_NAME);
        FileUtil.mkdirs(root);
        // FileUtil.clearRootDir works on this path and does nothing while it is null.
        CacheConfig.cacheRoot = root.getPath();
    }
}
