package com.qq.e.comm.compliance;

import android.app.Activity;

/**
 * Stand-in for the GDT (Tencent) ad SDK: asked before an ad's app download starts.
 */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
