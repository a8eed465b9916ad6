package com.zalratec.android.gms.internal;

/**
 * 管理请求数据的分发。
 */
public interface ResponseDelivery {

    /**
     * 分发Response。
     */
    void postResponse(Request<?> request, ApiResult<?> response);

    /**
     * 分发Response，附带一个Runnable.
     */
    void postResponseAndRun(Request<?> request, ApiResult<?> response, Runnable runnable);

    /**
     * 分发error.
     */
    void postError(Request<?> request, RequestError error);
}
