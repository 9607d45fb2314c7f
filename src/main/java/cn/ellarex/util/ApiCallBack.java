/*
 * Carries the class used to parse the answer, together with the success hook.
 */
package cn.ellarex.util;

/**
 * Answer of an ApiUtil request, parsed into the given class.
 */
public abstract class ApiCallBack<T> {
    /**
     * Package-private so that ApiUtil can pass it to Gson.
     */
    final Class<T> type;

    public ApiCallBack(Class<T> type) {
        this.type = type;
    }

    public abstract void onSuccess(T result);
}
