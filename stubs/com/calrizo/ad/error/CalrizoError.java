/*
 * Stand-in for the Calrizo floating ad SDK, which loads a placeholder ad: why a load failed (the
 * placeholder never fails).
 */
package com.calrizo.ad.error;

public class CalrizoError {
    private final int code;
    private final String message;

    public CalrizoError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "CalrizoError{code=" + code + ", message='" + message + "'}";
    }
}
