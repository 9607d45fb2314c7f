/*
 * Contract for the mobile-data download prompt: a Chinese title, message and button labels as
 * constants, plus show, dismiss and button wiring.
 */
package com.pelmelio.legacy.download;

public abstract interface IDownloadDialog {
    String DIALOG_TITLE = "流量提示";
    String DIALOG_MESSAGE = "当前为移动数据网络，可能消耗较多流量，是否继续下载？";
    String BTN_OK = "继续下载";
    String BTN_CANCEL = "取消";

    /**
     * Returns whether the dialog was actually put on screen.
     */
    public abstract boolean showDialog();

    public abstract void dismissDialog();

    public abstract void setBtnClickListener(Runnable confirm, Runnable cancel);
}
