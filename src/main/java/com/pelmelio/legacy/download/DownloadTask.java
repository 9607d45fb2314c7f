/*
 * Holds one APK download and its install progress, for InstallManager to share: the source URL,
 * the target file, the package name that keys the task, and a count of install tries.
 */
package com.pelmelio.legacy.download;

import java.io.File;

/**
 * One APK download: where it comes from and goes to, and its install state (2 to install, 3
 * installing or being checked).
 */
public final class DownloadTask {
    public final String url;
    public final File file;
    public final String srcPkgName;
    public IDownloadDialog downloadDialog;
    public int installState;
    /**
     * startInstall adds one here before each launch of the installer, so a launch that throws is
     * counted too.
     */
    public int installRepeatCnt;
    public int installMaxRepeatCnt = 3;

    public DownloadTask(String url, File file, String srcPkgName) {
        this.url = url;
        this.file = file;
        this.srcPkgName = srcPkgName;
    }
}
