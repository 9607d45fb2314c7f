/*
 * The fields every server reply shares: a textual state code and a message, with getCodeInt for a
 * numeric view of the state.
 */
package com.xiaochushuo.base.entity;

/**
 * What every server answer carries: a state code as text ("200" or "0" for success, depending on
 * the endpoint) and a message.
 */
public class BaseResponse {
    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The state as a number, or -1 when it is missing or not a number.
     */
    public int getCodeInt() {
        try {
            // "200" gives 200. A null state, "abc" or " 200" with a space all throw
            // NumberFormatException and so give -1.
            return Integer.parseInt(state);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
