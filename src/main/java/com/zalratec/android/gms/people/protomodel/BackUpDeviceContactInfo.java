/*
 * A getters-only, parcelable and freezable record of a device id, a label, a contact source list
 * and two nullable Long seen times.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcelable;

import com.zalratec.android.gms.common.data.Freezable;

import java.util.List;

public interface BackUpDeviceContactInfo extends Parcelable, Freezable<BackUpDeviceContactInfo> {
    List<ContactSourceInfo> getContactSourceInfos();

    String getDeviceId();

    Long getFirstSeenTime();

    String getLabel();

    Long getLastSeenTime();
}
