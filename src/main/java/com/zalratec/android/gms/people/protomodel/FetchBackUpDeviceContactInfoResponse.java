/*
 * A parcelable, freezable holder whose only getter returns a list of BackUpDeviceContactInfo
 * entries.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcelable;

import com.zalratec.android.gms.common.data.Freezable;

import java.util.List;

public interface FetchBackUpDeviceContactInfoResponse extends Parcelable, Freezable<FetchBackUpDeviceContactInfoResponse> {
    List<BackUpDeviceContactInfo> getBackUpDeviceContactInfos();
}
