/*
 * Decides whether a given URL string is accepted.
 */
package com.zalratec.android.gms.tagmanager;

public interface UrlFilter {
    boolean accepts(String url);
}
