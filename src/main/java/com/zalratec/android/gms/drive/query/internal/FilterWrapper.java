/*
 * Wraps one filter in a FilterHolder and turns it into that filter's negation. accept visits the
 * held filter and hands the result to visitNot. writeToParcel stores the holder as field 1, which
 * FilterWrapperCreator reads back.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.query.Filter;
import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class FilterWrapper extends AbstractFilter {
    public static final Parcelable.Creator<FilterWrapper> CREATOR = new FilterWrapperCreator();
    private FilterHolder filterHolder;

    public FilterWrapper(Filter filter) {
        this(new FilterHolder(filter));
    }

    FilterWrapper(FilterHolder filterHolder) {
        this.filterHolder = filterHolder;
    }

    @Override
    public final <T> T accept(FilterVisitor<T> filterVisitor) {
        // The inner filter is visited before visitNot is called, so the visitor sees operands
        // bottom-up.
        return filterVisitor.visitNot(this.filterHolder.getFilter().accept(filterVisitor));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.filterHolder, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
