/*
 * Sends a caught throwable's full stack trace to the error log under the tag "QStrict".
 */
package com.pelmelio.base.dev.util;

import android.util.Log;

import com.calnevel.common.Logger;

/**
 * Where the SDK's caught errors go: they are logged and never reach the host.
 */
public final class QStrict {
    public static void neverException(Throwable throwable) {
        Logger.e("QStrict", Log.getStackTraceString(throwable));
    }
}
