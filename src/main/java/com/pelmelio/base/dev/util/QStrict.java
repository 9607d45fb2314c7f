package com.pelmelio.base.dev.util;

import android.util.Log;

import com.calnevel.common.Logger2;

/**
 * Where the SDK's caught errors go: they are logged and never reach the host.
 */
public final class QStrict {
    public static void neverException(Throwable throwable) {
        Logger2.e("QStrict", Log.getStackTraceString(throwable));
    }
}
