/*
 * Rebuilds a FilterHolder from a safe parcel in which each of ids 1 to 9 carries one kind of
 * filter, decoded by that filter class's CREATOR. Every slot starts null, and only the ids present
 * in the parcel fill their slots. The FilterHolder constructor then receives all nine slots,
 * whether set or null.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class FilterHolderCreator implements Parcelable.Creator<FilterHolder> {
    @Override
    public final FilterHolder createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // One slot for each filter kind; none of them is required.
        ComparisonFilter comparisonFilter = null;
        FieldPresentFilter fieldPresentFilter = null;
        CompoundFilter compoundFilter = null;
        FilterWrapper filterWrapper = null;
        ContainsFilter containsFilter = null;
        MatchAllFilter matchAllFilter = null;
        FieldValueFilter fieldValueFilter = null;
        TagFilter tagFilter = null;
        MatchNoneFilter matchNoneFilter = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                // Id map: 1 comparison, 2 field present, 3 compound, 4 wrapper, 5 contains, 6
                // match all, 7 field value, 8 tag, 9 match none. A repeated id overwrites its
                // slot, while different ids fill separate slots.
                case 1:
                    comparisonFilter = SafeParcelReader.createParcelable(parcel, readInt, ComparisonFilter.CREATOR);
                    break;
                case 2:
                    fieldPresentFilter = SafeParcelReader.createParcelable(parcel, readInt, FieldPresentFilter.CREATOR);
                    break;
                case 3:
                    compoundFilter = SafeParcelReader.createParcelable(parcel, readInt, CompoundFilter.CREATOR);
                    break;
                case 4:
                    filterWrapper = SafeParcelReader.createParcelable(parcel, readInt, FilterWrapper.CREATOR);
                    break;
                case 5:
                    containsFilter = SafeParcelReader.createParcelable(parcel, readInt, ContainsFilter.CREATOR);
                    break;
                case 6:
                    matchAllFilter = SafeParcelReader.createParcelable(parcel, readInt, MatchAllFilter.CREATOR);
                    break;
                case 7:
                    fieldValueFilter = SafeParcelReader.createParcelable(parcel, readInt, FieldValueFilter.CREATOR);
                    break;
                case 8:
                    tagFilter = SafeParcelReader.createParcelable(parcel, readInt, TagFilter.CREATOR);
                    break;
                case 9:
                    matchNoneFilter = SafeParcelReader.createParcelable(parcel, readInt, MatchNoneFilter.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, leaving every slot as it was.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order 1 through 9, so a new filter kind needs its id, slot and
        // argument kept in that same order.
        return new FilterHolder(comparisonFilter, fieldPresentFilter, compoundFilter, filterWrapper, containsFilter, matchAllFilter, fieldValueFilter, tagFilter, matchNoneFilter);
    }

    @Override
    public final FilterHolder[] newArray(int i) {
        return new FilterHolder[i];
    }
}
