/*
 * Sends downloaded APKs to the system installer and reports each step to a ManagerCallback.
 * install records the task under its package name, marks it 2 and posts message 1 to a handler on
 * the main looper. startInstall opens the installer, then posts message 0 for a check
 * CHECK_DELAY_MS later. checkApkInstalled asks the PackageManager whether a package is present.
 * onApkInstalled and onApkNotInstalled report the result, and onApkInstalled drops the task from
 * the map. The map is only touched under the InstallManager.class lock, which is one lock for
 * every instance.
 */
package com.pelmelio.legacy.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import java.util.HashMap;

/**
 * Installs downloaded APKs through the system installer. Each try is re-checked after
 * CHECK_DELAY_MS by the handler, which tries again until installMaxRepeatCnt.
 */
public final class InstallManager {
    public static final long CHECK_DELAY_MS = 10000;
    public final Context context;
    public final ManagerCallback managerCallback;
    public final InstallHandler handler;
    /**
     * Keyed by srcPkgName, so a second task for the same package replaces the first.
     */
    public final HashMap<String, DownloadTask> tasks = new HashMap<>();

    public InstallManager(Context context, ManagerCallback managerCallback) {
        this.context = context;
        this.managerCallback = managerCallback;
        // The main looper means every message, including the delayed check, is handled on the UI
        // thread.
        this.handler = new InstallHandler(this, Looper.getMainLooper());
    }

    public void install(DownloadTask task) {
        synchronized (InstallManager.class) {
            tasks.put(task.srcPkgName, task);
            task.installState = 2;
        }
        // Posted outside the lock; the task is already in the map and marked 2 when message 1 is
        // handled.
        handler.obtainMessage(1, task).sendToTarget();
    }

    public boolean checkApkInstalled(String pkgName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the installer on the task's APK, counts the try and schedules its check.
     */
    public boolean startInstall(DownloadTask task) {
        task.installRepeatCnt++;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(task.file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // A failed launch ends the try at once with a failure report; no check is scheduled.
            managerCallback.onTaskStateChanged(ManagerCallback.STEP_INSTALL, ManagerCallback.STATE_INSTALL_FINISH, false, "install failed:" + e, task);
            return false;
        }
        managerCallback.onTaskStateChanged(ManagerCallback.STEP_INSTALL, ManagerCallback.STATE_INSTALL_START, true, task.srcPkgName, task);
        // Message 0 with arg1 1 arrives 10000 ms (10 s) after the installer opens.
        handler.sendMessageDelayed(handler.obtainMessage(0, 1, 0, task), CHECK_DELAY_MS);
        return true;
    }

    /**
     * With report false the task is left as it is and nothing is sent.
     */
    public void onApkNotInstalled(DownloadTask task, boolean report) {
        if (report) {
            managerCallback.onTaskStateChanged(ManagerCallback.STEP_INSTALL, ManagerCallback.STATE_INSTALL_FINISH, false, "not installed,package=" + task.srcPkgName, task);
        }
    }

    public static void onApkInstalled(InstallManager manager, String pkgName) {
        DownloadTask task;
        synchronized (InstallManager.class) {
            // HashMap.remove gives null for a package with no task, and that null goes to the
            // callback as the task.
            task = manager.tasks.remove(pkgName);
        }
        manager.managerCallback.onTaskStateChanged(ManagerCallback.STEP_INSTALL, ManagerCallback.STATE_INSTALLED, true, pkgName, task);
    }
}
