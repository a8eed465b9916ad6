package com.zalratec.android.gms.drive.query;

import android.os.Parcelable;

import com.zalratec.android.gms.drive.query.internal.FilterVisitor;

/** A query condition; a visitor turns it into a result of its own kind. */
public interface Filter extends Parcelable {

    <T> T accept(FilterVisitor<T> visitor);
}
