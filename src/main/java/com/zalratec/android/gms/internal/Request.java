package com.zalratec.android.gms.internal;

/**
 * An HTTP request that parses its response into a T and hands it to its listener.
 */
public abstract class Request<T> {
    private final int method;
    private final String url;
    private final ErrorListener2 errorListener;

    public Request(int method, String url, ErrorListener2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract ApiResult<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(RequestError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
