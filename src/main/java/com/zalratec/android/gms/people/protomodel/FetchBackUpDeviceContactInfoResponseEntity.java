/*
 * Wraps the list of backup entries the service returned, hands callers a copy of it, and writes
 * the list back as field 2 of a safe-parcel object.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device contact backups the service answered with.
 */
public final class FetchBackUpDeviceContactInfoResponseEntity extends AbstractSafeParcelable implements FetchBackUpDeviceContactInfoResponse {
    public static final Parcelable.Creator<FetchBackUpDeviceContactInfoResponseEntity> CREATOR = new FetchBackUpDeviceContactInfoResponseEntityCreator();
    private final List<BackUpDeviceContactInfoEntity> rawInfos;

    public FetchBackUpDeviceContactInfoResponseEntity(List<BackUpDeviceContactInfoEntity> list) {
        this.rawInfos = list;
    }

    @Override
    public final List<BackUpDeviceContactInfo> getBackUpDeviceContactInfos() {
        // A new list is made on each call, so callers can change it without touching rawInfos; the
        // entries themselves are shared, and a null list stays null.
        return this.rawInfos == null ? null : new ArrayList<BackUpDeviceContactInfo>(this.rawInfos);
    }

    @Override
    public final FetchBackUpDeviceContactInfoResponse freeze() {
        // No copy is made: the frozen value is this same object.
        return this;
    }

    @Override
    public final boolean isDataValid() {
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The list is the only field and is numbered 2; no field 1 is written.
        SafeParcelWriter.writeTypedList(parcel, 2, this.rawInfos, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
