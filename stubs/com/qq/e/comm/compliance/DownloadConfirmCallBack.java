package com.qq.e.comm.compliance;

/**
 * Stand-in for the GDT (Tencent) ad SDK: the user's answer to an app download prompt.
 */
public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
