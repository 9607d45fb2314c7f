/*
 * Formats error codes: 20006 gives "[20006]ad load timeout" and any other code "[code]ad error".
 */
package com.pelmelio.internal;

public final class AdErrorCode {
    public static final int LOAD_TIMEOUT = 20006;

    public static String getFormatErrMsg(int code) {
        return "[" + code + "]" + (code == LOAD_TIMEOUT ? "ad load timeout" : "ad error");
    }
}
