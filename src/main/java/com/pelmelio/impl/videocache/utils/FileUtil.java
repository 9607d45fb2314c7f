/*
 * Removes cached files without removing the cache directory.
 */
package com.pelmelio.impl.videocache.utils;

import com.pelmelio.impl.videocache.config.CacheConfig;

import java.io.File;

public final class FileUtil {
    /**
     * Deletes everything under CacheConfig.cacheRoot and keeps the directory.
     */
    public static void clearRootDir() {
        if (CacheConfig.cacheRoot != null) {
            deleteContents(new File(CacheConfig.cacheRoot));
        }
    }

    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first so a directory is empty when deleted; listFiles gives null for
                // plain files, which ends the recursion.
                deleteContents(file);
                file.delete();
            }
        }
    }
}
