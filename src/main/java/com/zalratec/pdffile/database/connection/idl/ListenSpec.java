package com.zalratec.pdffile.database.connection.idl;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.RangeMerge;

import java.util.List;

/**
 * The range of a range merge as it crosses the binder: start and end path. Its value travels
 * beside it, and createMerge joins the two again.
 */
public final class ListenSpec implements Parcelable {
    public static final Parcelable.Creator<ListenSpec> CREATOR = new Parcelable.Creator<ListenSpec>() {
        @Override
        public ListenSpec createFromParcel(Parcel parcel) {
            return new ListenSpec(parcel.createStringArrayList(), parcel.createStringArrayList());
        }

        @Override
        public ListenSpec[] newArray(int size) {
            return new ListenSpec[size];
        }
    };

    private final List<String> start;
    private final List<String> end;

    public ListenSpec(List<String> start, List<String> end) {
        this.start = start;
        this.end = end;
    }

    public static RangeMerge createMerge(ListenSpec spec, Object value) {
        return new RangeMerge(spec.start, spec.end, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(start);
        parcel.writeStringList(end);
    }
}
