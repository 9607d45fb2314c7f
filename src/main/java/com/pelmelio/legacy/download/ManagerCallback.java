/*
 * Callback contract for task progress: onTaskStateChanged pairs a STEP_ code with a STATE_ code, a
 * success flag and a message. Most state codes sit in the tens block of their step (20s for the
 * middle page, 30s for download, 40s for install). STATE_DOWNLOADING, STATE_INSTALLING and
 * STATE_INSTALLED instead use 0 to 2, which overlap the STEP_ values, so a state code is only
 * meaningful together with its step.
 */
package com.pelmelio.legacy.download;

public interface ManagerCallback {
    int STEP_REQUEST = 0;
    int STEP_MIDDLE_PAGE = 1;
    int STEP_DOWNLOAD = 2;
    int STEP_INSTALL = 3;

    int STATE_REQUEST = 10;

    int STATE_MIDDLE_PAGE_START = 20;
    int STATE_MIDDLE_PAGE_FINISH = 21;

    int STATE_DOWNLOAD_START = 30;
    int STATE_DOWNLOAD_WAIT_WIFI = 31;
    int STATE_DOWNLOADING = 0;
    int STATE_DOWNLOAD_PAUSED = 32;
    int STATE_DOWNLOAD_CANCELED = 33;
    int STATE_DOWNLOAD_FINISH = 34;
    int STATE_DOWNLOAD_ERROR_SDCARD = 35;

    int STATE_INSTALL_START = 40;
    int STATE_INSTALL_FINISH = 41;
    int STATE_INSTALLING = 1;
    int STATE_INSTALLED = 2;

    int INSTALL_NORMAL = 50;
    int INSTALL_SILENT = 51;

    void onDownloadProcess(DownloadTask paramDownloadTask, long paramLong1, long paramLong2);

    void onTaskStateChanged(int step, int state, boolean success, String message, DownloadTask task);
}
