/*
 * Base for filter classes: it adds Filter to safe-parcel support and prints any filter by running
 * a FilterStringifier visitor over it.
 */
package com.zalratec.android.gms.drive.query.internal;

import com.zalratec.android.gms.drive.query.Filter;
import com.zalratec.android.gms.drive.query.FilterStringifier;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;

public abstract class AbstractFilter extends AbstractSafeParcelable implements Filter {
    @Override
    public String toString() {
        // A stringifier result s prints as Filter[s].
        return String.format("Filter[%s]", accept(new FilterStringifier()));
    }
}
