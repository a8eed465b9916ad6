package com.zalratec.android.gms.internal;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request {
  /** Listener to receive the String response. */
  private final ResultListener<String> listener;

  /**
   * Creates a new request with the given URL.
   *
   * @param method the HTTP method to use
   * @param url URL to fetch the string at
   * @param listener Listener to receive the String response
   * @param errorListener Error listener
   */
  public StringRequest(int method, String url, ResultListener<String> listener,
          ErrorListener2 errorListener) {
    super(method, url, errorListener);
    this.listener = listener;
  }


  @Override
  protected final ApiResult<String> parseNetworkResponse(
          NetworkResponse response) {
    String parsed;
    try {
      // Decodes the body using the charset named in the response headers.
      parsed = new String(response.data,
              HttpHeaderParser.parseCharset(response.headers));
    } catch (UnsupportedEncodingException e) {
      // An unsupported charset falls back to the platform default instead of failing the request.
      parsed = new String(response.data);
    }
    // Cache metadata comes from the same response headers.
    return ApiResult.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
  }

  @Override
  protected final void deliverResponse(Object response) {
    String object = (String) response;
    // The listener is optional; with a null listener the parsed string is dropped.
    if (listener != null) {
      listener.onResponse(object);
    }
  }
}
