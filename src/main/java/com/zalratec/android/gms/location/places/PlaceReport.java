/*
 * Holds a place report as four final values and writes every one of them, in numbered order, into
 * one safe-parcel object; CREATOR rebuilds instances from a parcel.
 */
package com.zalratec.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * A report that the user is at a place: the place id, a tag and the source of the report.
 */
public class PlaceReport extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceReport> CREATOR = new PlaceReportCreator();
    private final int versionCode;
    private final String placeId;
    private final String tag;
    private final String source;

    /**
     * No argument is checked here, so a null place id, tag or source is stored and later passed to
     * writeString unchanged.
     */
    PlaceReport(int versionCode, String placeId, String tag, String source) {
        this.versionCode = versionCode;
        this.placeId = placeId;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every field is written each time with no presence check: field 1 the version code, then
        // fields 2 to 4 the strings.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeString(parcel, 2, this.placeId, false);
        SafeParcelWriter.writeString(parcel, 3, this.tag, false);
        SafeParcelWriter.writeString(parcel, 4, this.source, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
