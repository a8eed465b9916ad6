package com.zalratec.android.gms.internal;

/**
 * 回调正确的返回值。
 *
 * @param <T> Parsed type of this response
 */
public interface ResultListener<T> {

    /** receives the parsed response from the request.    */
    void onResponse(T response);
}
