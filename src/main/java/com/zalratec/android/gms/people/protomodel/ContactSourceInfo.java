/*
 * A read-only view of one contact source: a source string and a boxed integer type.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcelable;

import com.zalratec.android.gms.common.data.Freezable;

public interface ContactSourceInfo extends Parcelable, Freezable<ContactSourceInfo> {
    String getSource();

    Integer getSourceType();
}
