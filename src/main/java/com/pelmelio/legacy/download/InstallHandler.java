/*
 * Runs an install-and-verify loop for DownloadTask objects on the given Looper. Message 0 checks a
 * task whose installState is 3 against InstallManager.checkApkInstalled and either reports the
 * result or queues a retry. Message 1 starts an install for a task in state 2 and moves it to 3
 * when startInstall succeeds. installState changes happen under the InstallManager class lock,
 * which is shared with any other code locking that class.
 */
package com.pelmelio.legacy.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class InstallHandler extends Handler
{
    public final InstallManager installManager;

    public InstallHandler(InstallManager manager, Looper looper) {
        super(looper);
        this.installManager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        Object obj;
        switch (message.what)
        {
            // Check message. Only a DownloadTask in state 3 is acted on; anything else is dropped.
            // arg1 chooses what happens when the package is still missing.
            case 0:
                obj = message.obj;
                if ((obj != null) && ((obj instanceof DownloadTask)))
                {

                    DownloadTask task = (DownloadTask)obj;
                    // When arg1 is 0, a missing package goes to onApkNotInstalled with true
                    // instead of being retried here.
                    if (message.arg1 == 0)
                    {
                        if (task.installState == 3)
                        {
                            if (!this.installManager.checkApkInstalled(task.srcPkgName)) {
                                this.installManager.onApkNotInstalled(task, true);
                            } else {
                                InstallManager.onApkInstalled(this.installManager, task.srcPkgName);
                            }
                        }
                    }
                    else if (task.installState == 3) {
                        if (this.installManager.checkApkInstalled(task.srcPkgName))
                        {
                            InstallManager.onApkInstalled(this.installManager, task.srcPkgName);
                        }
                        else
                        {
                            synchronized (InstallManager.class)
                            {
                                // Retry limit: once installRepeatCnt reaches installMaxRepeatCnt
                                // (for example 3 of 3), the callback receives STEP_INSTALL and
                                // STATE_INSTALL_FINISH with success false. This handler reads the
                                // counter but never changes it.
                                if (task.installRepeatCnt >= task.installMaxRepeatCnt) {
                                    this.installManager.managerCallback.onTaskStateChanged(ManagerCallback.STEP_INSTALL, ManagerCallback.STATE_INSTALL_FINISH, false, "task install retry>=" + task.installMaxRepeatCnt + ",package=" + task.srcPkgName, task); } else {
                                    // Setting the state back to 2 before posting message 1 is what
                                    // lets case 1 accept the task. Sending through this handler
                                    // keeps the retry on the same Looper.
                                    task.installState = 2;

                                    sendMessage(obtainMessage(1, task));
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                obj = message.obj;
                if ((obj != null) && ((obj instanceof DownloadTask)))
                {
                    DownloadTask task = (DownloadTask)obj;
                    synchronized (InstallManager.class)
                    {
                        // The state becomes 3 only when startInstall returns true. A false result
                        // leaves it at 2, so a later check message ignores the task.
                        if ((task.installState == 2) && (this.installManager.startInstall(task))) {
                            task.installState = 3;
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
