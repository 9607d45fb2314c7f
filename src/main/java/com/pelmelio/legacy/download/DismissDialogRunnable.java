/*
 * A Runnable that closes the dialog held by a DownloadTask and leaves the task itself alone. It
 * reads task.downloadDialog when run, not when built.
 */
package com.pelmelio.legacy.download;

public final class DismissDialogRunnable implements Runnable
{
    public final DownloadTask task;

    public DismissDialogRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.downloadDialog.dismissDialog();
    }
}
