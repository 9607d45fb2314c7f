/*
 * A Runnable that closes a task's dialog and then passes the task back to
 * DownloadManagerImpl.continueDownload. This order removes the prompt before downloading goes on.
 */
package com.pelmelio.legacy.download;

public final class DismissTaskRunnable implements Runnable
{
    public final DownloadManagerImpl manager;
    public final DownloadTask task;

    public DismissTaskRunnable(DownloadManagerImpl manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {

        this.task.downloadDialog.dismissDialog();
        this.manager.continueDownload(this.task);
    }
}
