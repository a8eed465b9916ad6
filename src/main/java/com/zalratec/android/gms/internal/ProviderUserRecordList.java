/*
 * Wraps a list of ProviderUserRecord and writes it as a typed list. ProviderUserRecordListCreator
 * reads it back and passes it to the list constructor. zza builds a mutable copy, while the list
 * constructor keeps an unmodifiable view.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a list of ProviderUserRecord entries, written as field id 2.
 */
public final class ProviderUserRecordList extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ProviderUserRecordList> CREATOR = new ProviderUserRecordListCreator();
    private List<ProviderUserRecord> zzmcp;

    public ProviderUserRecordList() {
        zzmcp = new ArrayList<>();
    }

    /**
     * Null or empty input becomes Collections.emptyList(). Otherwise the list is wrapped rather
     * than copied, so later changes to the caller's list show through, and the wrapper rejects
     * add.
     */
    public ProviderUserRecordList(List<ProviderUserRecord> list) {
        if (list == null || list.isEmpty()) {
            zzmcp = Collections.emptyList();
        } else {
            zzmcp = Collections.unmodifiableList(list);
        }
    }

    /**
     * Copies into the new instance's ArrayList, so the result is mutable even when the source held
     * an unmodifiable or empty list. For example, a two-entry source yields a new ArrayList of
     * those two entries. The entries themselves are shared.
     */
    public static ProviderUserRecordList zza(ProviderUserRecordList providerUserInfoList) {
        List<ProviderUserRecord> list = providerUserInfoList.zzmcp;
        ProviderUserRecordList copy = new ProviderUserRecordList();
        if (list != null) {
            copy.zzmcp.addAll(list);
        }
        return copy;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 2, zzmcp, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    /**
     * Returns the stored list itself; whether a caller can modify it depends on which constructor
     * built this object.
     */
    public final List<ProviderUserRecord> zzbqc() {
        return zzmcp;
    }
}
