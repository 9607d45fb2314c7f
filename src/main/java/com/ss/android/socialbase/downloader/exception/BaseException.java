/*
 * A checked failure that carries a numeric error code next to its cause.
 */
package com.ss.android.socialbase.downloader.exception;

/**
 * A download failure with its error code, such as 1054 for a failed seek in the temp file.
 */
public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode, Throwable cause) {
        // The message is built from the code, so code 1053 reads "download error 1053".
        super("download error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
