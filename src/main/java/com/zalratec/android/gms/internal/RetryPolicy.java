package com.zalratec.android.gms.internal;

/**
 * 重试机制.
 */
public interface RetryPolicy {

    /** 返回当前的超时时间。 */
    int getCurrentTimeout();

    /** 返回当前尝试的次数. */
    int getCurrentRetryCount();

    /** 处理一次重试；不能重试时抛出该错误。 */
    void retry(RequestError error) throws RequestError;
}
