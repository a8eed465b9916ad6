/*
 * A filter that holds one tag string. A visitor gets only the tag, through visitTag, and the
 * parcel carries it under field id 1.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelWriter;

/** Matches resources that carry the tag. */
public final class TagFilter extends AbstractFilter {
    public static final Parcelable.Creator<TagFilter> CREATOR = new TagFilterCreator();
    private final String tag;

    public TagFilter(String tag) {
        // The tag is stored as given; a null tag is not rejected.
        this.tag = tag;
    }

    @Override
    public final <F> F accept(FilterVisitor<F> visitor) {
        // FilterStringifier, for example, turns tag x into tag(x).
        return visitor.visitTag(tag);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
