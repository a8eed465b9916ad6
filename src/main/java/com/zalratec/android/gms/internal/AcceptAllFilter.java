/*
 * A filter whose test accepts every object, returning true whatever it is given.
 */
package com.zalratec.android.gms.internal;

final class AcceptAllFilter implements Filter2<Object> {
    @Override
    public final boolean test(Object obj) {
        return true;
    }
}
