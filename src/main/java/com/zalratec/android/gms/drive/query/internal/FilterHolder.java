/*
 * Wraps one filter of any kind so it can cross a parcel. Each of the nine kinds has its own slot
 * and field id, and the slot that is set tells the reader which kind arrived. The public
 * constructor sorts a filter into its slot by instanceof and passes the other slots as null. The
 * package constructor, which the reader also uses, keeps every slot, picks the first non-null one
 * as the held filter, and fails when none is set.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.query.Filter;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/** Carries one filter of any kind: each kind has its own parcel field, 1 to 9 as FilterHolderCreator reads them. */
public final class FilterHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FilterHolder> CREATOR = new FilterHolderCreator();
    private final ComparisonFilter<?> comparisonFilter;
    private final FieldPresentFilter fieldPresentFilter;
    private final CompoundFilter compoundFilter;
    private final FilterWrapper filterWrapper;
    private final ContainsFilter<?> containsFilter;
    private final MatchAllFilter matchAllFilter;
    private final FieldValueFilter<?> fieldValueFilter;
    private final TagFilter tagFilter;
    private final MatchNoneFilter matchNoneFilter;
    private final Filter filter;

    FilterHolder(ComparisonFilter<?> comparisonFilter, FieldPresentFilter fieldPresentFilter, CompoundFilter compoundFilter, FilterWrapper filterWrapper, ContainsFilter<?> containsFilter, MatchAllFilter matchAllFilter, FieldValueFilter<?> fieldValueFilter, TagFilter tagFilter, MatchNoneFilter matchNoneFilter) {
        this.comparisonFilter = comparisonFilter;
        this.fieldPresentFilter = fieldPresentFilter;
        this.compoundFilter = compoundFilter;
        this.filterWrapper = filterWrapper;
        this.containsFilter = containsFilter;
        this.matchAllFilter = matchAllFilter;
        this.fieldValueFilter = fieldValueFilter;
        this.tagFilter = tagFilter;
        this.matchNoneFilter = matchNoneFilter;
        // The array follows the parameter order, so when more than one slot is set the earliest
        // wins. With both a comparison filter and a tag filter set, getFilter returns the
        // comparison filter, while writeToParcel still writes both.
        Filter[] filters = {comparisonFilter, fieldPresentFilter, compoundFilter, filterWrapper, containsFilter, matchAllFilter, fieldValueFilter, tagFilter, matchNoneFilter};
        Filter held = null;
        for (Filter each : filters) {
            if (each != null) {
                held = each;
                break;
            }
        }
        // A null filter, or a filter of none of the nine kinds, leaves every slot null and ends
        // here.
        if (held == null) {
            throw new IllegalArgumentException("At least one filter must be set.");
        }
        this.filter = held;
    }

    /** Throws IllegalArgumentException for a filter of no known kind. */
    public FilterHolder(Filter filter) {
        // Each argument is the filter cast to that kind, or null when the filter is not of that
        // kind.
        this(filter instanceof ComparisonFilter ? (ComparisonFilter<?>) filter : null,
                filter instanceof FieldPresentFilter ? (FieldPresentFilter) filter : null,
                filter instanceof CompoundFilter ? (CompoundFilter) filter : null,
                filter instanceof FilterWrapper ? (FilterWrapper) filter : null,
                filter instanceof ContainsFilter ? (ContainsFilter<?>) filter : null,
                filter instanceof MatchAllFilter ? (MatchAllFilter) filter : null,
                filter instanceof FieldValueFilter ? (FieldValueFilter<?>) filter : null,
                filter instanceof TagFilter ? (TagFilter) filter : null,
                filter instanceof MatchNoneFilter ? (MatchNoneFilter) filter : null);
    }

    /**
     * Never null, since the constructor throws when no slot is set.
     */
    public final Filter getFilter() {
        return filter;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 9 follow the constructor's parameter order, and FilterHolderCreator must map
        // them back the same way.
        SafeParcelWriter.writeParcelable(parcel, 1, comparisonFilter, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, fieldPresentFilter, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, compoundFilter, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, filterWrapper, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, containsFilter, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, matchAllFilter, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, fieldValueFilter, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, tagFilter, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, matchNoneFilter, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
