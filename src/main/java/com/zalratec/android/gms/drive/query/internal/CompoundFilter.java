/*
 * A filter that joins child filters under one Operator. Children are kept as FilterHolder
 * wrappers, and these are parcelled at id 2 after the operator at id 1. accept visits each child
 * first, then hands their results, in order, to visitCompound.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.query.Filter;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class CompoundFilter extends AbstractFilter {
    public static final Parcelable.Creator<CompoundFilter> CREATOR = new CompositeFilterCreator();
    private List<FilterHolder> filterHolders;
    private List<Filter> filters;
    private Operator scope;

    /**
     * The first filter is a separate parameter, so this form always has at least one child; both
     * lists get that filter first and then each extra one in order.
     */
    public CompoundFilter(Operator scope, Filter filter, Filter... filterArray) {
        this.scope = scope;
        this.filterHolders = new ArrayList(filterArray.length + 1);
        this.filterHolders.add(new FilterHolder(filter));
        this.filters = new ArrayList(filterArray.length + 1);
        this.filters.add(filter);
        for (Filter filter1 : filterArray) {
            this.filterHolders.add(new FilterHolder(filter1));
            this.filters.add(filter1);
        }
    }

    public CompoundFilter(Operator scope, Iterable<Filter> iterable) {
        this.scope = scope;
        this.filters = new ArrayList();
        this.filterHolders = new ArrayList();
        for (Filter filter : iterable) {
            this.filters.add(filter);
            this.filterHolders.add(new FilterHolder(filter));
        }
    }

    /**
     * Only filterHolders is set here; writeToParcel and accept read only that list.
     */
    CompoundFilter(Operator scope, List<FilterHolder> filters) {
        this.scope = scope;
        this.filterHolders = filters;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.scope, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.filterHolders, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final <T> T accept(FilterVisitor<T> visitor) {
        List<T> results = new ArrayList<>();
        // Example: with operator op over children A and B, the result is visitCompound(op, [result
        // of A, result of B]).
        for (FilterHolder holder : this.filterHolders) {
            results.add(holder.getFilter().accept(visitor));
        }
        return visitor.visitCompound(this.scope, results);
    }
}
