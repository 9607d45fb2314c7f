/*
 * Holds what every platform controller shares: the activity, the position id, an index set after
 * construction, and a destroy flag that subclasses check before acting. isPlatformAdInit ties the
 * controller to the manager's set of set-up platforms through getAdPlatform.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;
import android.app.AlertDialog;

import com.belrivel.adsdk.BelrivelAdManager;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * One platform's controller for one ad position: init() sets up the SDK object, then the
 * subclass's load reports to its callback.
 */
public abstract class BelrivelBaseAdController {
    protected Activity mActivity;
    protected String posId;
    protected int index;
    protected boolean isDestroy;

    public BelrivelBaseAdController(Activity activity, String posId) {
        this.mActivity = activity;
        this.posId = posId;
    }

    public void setAdIndex(int index) {
        this.index = index;
    }

    /**
     * Only forwards to doInit; a controller built by the factory is not set up until this runs.
     */
    public void init() {
        doInit();
    }

    protected abstract void doInit();

    public boolean isPlatformAdInit() {
        return BelrivelAdManager.instance().isPlatformInit(getAdPlatform());
    }

    public abstract String getAdPlatform();

    public abstract void notifyAdLoadFailed(String code, String msg);

    public void destroy() {
        // Only the flag is set here; subclasses clear their own callbacks and state.
        isDestroy = true;
    }

    /**
     * Asks the user before an ad's app download starts.
     */
    protected void showDownloadDialog(Activity activity, final DownloadConfirmCallBack callBack) {
        // Each button passes the choice to the SDK's callback. A dialog dismissed any other way
        // calls neither.
        new AlertDialog.Builder(activity)
                .setMessage("确认下载该应用？")
                .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                .show();
    }
}
