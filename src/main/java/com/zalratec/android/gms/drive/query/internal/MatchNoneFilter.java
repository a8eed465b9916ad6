/*
 * A parameterless filter that matches nothing: accept reports visitFalse to the visitor, and
 * writeToParcel writes an empty object.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class MatchNoneFilter extends AbstractFilter {
    public static final Parcelable.Creator<MatchNoneFilter> CREATOR = new MatchNoneFilterCreator();

    public MatchNoneFilter() {
    }

    @Override
    public final <F> F accept(FilterVisitor<F> filterVisitor) {
        // No operands are passed, so the result depends only on how the visitor handles the false
        // case.
        return filterVisitor.visitFalse();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Nothing is written between SafeParcelWriter.beginObjectHeader and SafeParcelWriter.finishObjectHeader, so the parcel holds an empty
        // object.
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
