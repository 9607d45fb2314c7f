package com.qq.e.comm.util;

/**
 * Stand-in for the GDT (Tencent) ad SDK's error. standInFail makes every GDT load in this
 * stand-in report "no ad".
 */
public class AdError {
    public static boolean standInFail;
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
