/*
 * Decides how an APK download starts and runs it: download checks the network and may ask first,
 * continueDownload fetches the file on a new thread, reports each step to the callback, and
 * installs on success.
 */
package com.pelmelio.legacy.download;

import android.content.Context;

import com.calnevel.common.DeviceUtil;
import com.mg.ad.HttpClient;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Downloads ad APKs and hands them to the installer. Over mobile data it asks first.
 */
public final class DownloadManagerImpl {
    public final Context context;
    public final ManagerCallback managerCallback;
    public final InstallManager installManager;

    public DownloadManagerImpl(Context context, ManagerCallback managerCallback) {
        this.context = context;
        this.managerCallback = managerCallback;
        // The installer shares the callback, so download and install states reach one listener.
        this.installManager = new InstallManager(context, managerCallback);
    }

    /**
     * Off Wi-Fi the dialog asks: confirm goes on with continueDownload, cancel only closes it. A
     * dialog that cannot be shown leaves the task waiting for Wi-Fi.
     */
    public void download(DownloadTask task) {
        if (DeviceUtil.isWifiConnected(context)) {
            continueDownload(task);
            return;
        }
        // Each download off Wi-Fi gets a new dialog, stored on its task.
        task.downloadDialog = new DefaultDownloadDialog(context);
        task.downloadDialog.setBtnClickListener(new DismissTaskRunnable(this, task), new DismissDialogRunnable(task));
        if (!task.downloadDialog.showDialog()) {
            // The wait state is reported with success false.
            managerCallback.onTaskStateChanged(ManagerCallback.STEP_DOWNLOAD, ManagerCallback.STATE_DOWNLOAD_WAIT_WIFI, false, task.url, task);
        }
    }

    /**
     * Fetches the APK on a worker thread, then queues its install.
     */
    public void continueDownload(final DownloadTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // START is reported before the file opens, so it appears even when opening fails.
                managerCallback.onTaskStateChanged(ManagerCallback.STEP_DOWNLOAD, ManagerCallback.STATE_DOWNLOAD_START, true, task.url, task);
                // try-with-resources closes the file on success and failure alike.
                try (OutputStream out = new FileOutputStream(task.file)) {
                    HttpClient.get(task.url, null, out);
                } catch (Exception e) {
                    // On failure the error message goes where the URL would, and the return skips
                    // install.
                    managerCallback.onTaskStateChanged(ManagerCallback.STEP_DOWNLOAD, ManagerCallback.STATE_DOWNLOAD_FINISH, false, e.getMessage(), task);
                    return;
                }
                // FINISH with success is reported before install is queued.
                managerCallback.onTaskStateChanged(ManagerCallback.STEP_DOWNLOAD, ManagerCallback.STATE_DOWNLOAD_FINISH, true, task.url, task);
                installManager.install(task);
            }
        }, "apk-download").start();
    }
}
