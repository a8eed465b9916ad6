/*
 * Declares one lookup that turns a string into a ValueMapper.
 */
package com.zalratec.android.gms.tagmanager;

interface LoaderProvider {
    ValueMapper getLoader(String str);
}
