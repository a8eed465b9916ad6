package com.zalratec.android.gms.common.internal;

import android.os.Parcelable;

/** A Parcelable whose class is found again by reflection when a Bundle holding it is read. */
public interface ReflectedParcelable extends Parcelable {
}
