package com.zalratec.android.gms.internal;

/**
 * 回调失败的返回值。
 */
public interface ErrorListener2 {

    /** Callback method that an error has occurred. */
    void onError(RequestError error);
}
