/*
 * Helpers for a download's output file. One opens it, creating the folder, and maps any I/O
 * failure to a BaseException code. The other closes any Closeable and ignores both null and
 * failure.
 */
package com.ss.android.socialbase.downloader.utils;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.FileHolder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class DownloadUtils {

    /**
     * Opens (creating it and its folder when missing) the file name in path; a file that cannot
     * be opened surfaces as BaseException 1053.
     */
    public static FileHolder createOutputFile(DownloadInfo downloadInfo, String path, String name, int bufferSize) throws BaseException {
        File dir = new File(path);
        try {
            // isDirectory comes first, so an existing folder never reaches mkdirs. A false from
            // mkdirs is turned into an IOException so that it takes the same 1053 path as an open
            // failure.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // FileHolder opens the file in "rw" mode, which creates it when it is missing.
            return new FileHolder(new File(dir, name), bufferSize);
        } catch (IOException e) {
            throw new BaseException(1053, e);
        }
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
