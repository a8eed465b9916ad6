package com.zalratec.android.gms.internal;

/**
 * 用于分发Response的消息。
 * Encapsulates a parsed response for delivery.
 */
public final class ApiResult<T> {

    /** 解析后返回的的返回值. Returns a successful response containing the parsed result and cache entry. */
    public static <T> ApiResult<T> success(T result, CacheEntry cacheEntry) {
        return new ApiResult<T>(result, cacheEntry);
    }

    /** 返回一个Error的错误. Returns a failed response containing the given error. */
    public static <T> ApiResult<T> error(RequestError error) {
        return new ApiResult<T>(error);
    }

    /** 解析后Response的数据 */
    public final T result;

    /** 缓存 */
    public final CacheEntry cacheEntry;

    /** 错误信息 */
    public final RequestError error;

    public boolean delivered = false;

    /**
     * Only the success path sets result and cacheEntry; error stays null, so a null error marks
     * success even when result itself is null.
     */
    private ApiResult(T result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    /**
     * The failure path leaves result and cacheEntry null and keeps only the given error.
     */
    private ApiResult(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
