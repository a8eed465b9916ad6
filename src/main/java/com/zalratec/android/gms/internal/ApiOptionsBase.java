/*
 * Base for API options that are cloned through a copy each subclass supplies.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;

public abstract class ApiOptionsBase implements Api.ApiOptions, Cloneable {
    boolean closed;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copyOptions, so Object's field-by-field clone is not used here.
        return copyOptions();
    }

    public abstract ApiOptionsBase copyOptions();
}
