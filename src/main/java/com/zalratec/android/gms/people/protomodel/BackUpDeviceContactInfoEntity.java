/*
 * A value object with final fields that crosses process boundaries as a safe parcel: writeToParcel
 * emits fields 2 to 6, and BackUpDeviceContactInfoCreator reads them back into the constructor.
 * Equality and hashing go through the getters, so it compares equal to any BackUpDeviceContactInfo
 * with the same values. Contact sources are held as ContactSourceInfoEntity and exposed as
 * ContactSourceInfo through a lazily built copy.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BackUpDeviceContactInfoEntity extends AbstractSafeParcelable implements BackUpDeviceContactInfo {
    public static final Parcelable.Creator<BackUpDeviceContactInfoEntity> CREATOR = new BackUpDeviceContactInfoCreator();
    /**
     * Built on the first call to getContactSourceInfos and reused after that; it stays null while
     * rawContactInfos is null.
     */
    private List<ContactSourceInfo> contactSourceInfoCache;
    private final String deviceId;
    private final Long firstSeenTime;
    private final String label;
    private final Long lastSeenTime;
    private final List<ContactSourceInfoEntity> rawContactInfos;

    public BackUpDeviceContactInfoEntity(String str, List<ContactSourceInfoEntity> list, String str2, Long l2, Long l3) {
        this.deviceId = str;
        this.rawContactInfos = list;
        this.label = str2;
        this.firstSeenTime = l2;
        this.lastSeenTime = l3;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or foreign-typed argument fails here, before the identity shortcut.
        if (!(obj instanceof BackUpDeviceContactInfo)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        BackUpDeviceContactInfo backUpDeviceContactInfo = (BackUpDeviceContactInfo) obj;
        return Objects.equal(getDeviceId(), backUpDeviceContactInfo.getDeviceId()) && Objects.equal(getContactSourceInfos(), backUpDeviceContactInfo.getContactSourceInfos()) && Objects.equal(getLabel(), backUpDeviceContactInfo.getLabel()) && Objects.equal(getFirstSeenTime(), backUpDeviceContactInfo.getFirstSeenTime()) && Objects.equal(getLastSeenTime(), backUpDeviceContactInfo.getLastSeenTime());
    }

    @Override
    public final BackUpDeviceContactInfo freeze() {
        return this;
    }

    @Override
    public final String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five getter values that equals compares, so equal objects give equal
        // hashes.
        return Arrays.hashCode(new Object[]{getDeviceId(), getContactSourceInfos(), getLabel(), getFirstSeenTime(), getLastSeenTime()});
    }

    @Override
    public final boolean isDataValid() {
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.deviceId, false);
        // Goes through the getter rather than the raw field, so the cached copy is built here if
        // it does not exist yet.
        SafeParcelWriter.writeTypedList(parcel, 3, getContactSourceInfos(), false);
        SafeParcelWriter.writeString(parcel, 4, this.label, false);
        SafeParcelWriter.writeLongObject(parcel, 5, this.firstSeenTime, false);
        SafeParcelWriter.writeLongObject(parcel, 6, this.lastSeenTime, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final List<ContactSourceInfo> getContactSourceInfos() {
        // Copies each entity into a List<ContactSourceInfo>. The copy is taken only once, so
        // entries added to the raw list afterward do not appear.
        if (this.contactSourceInfoCache == null && this.rawContactInfos != null) {
            this.contactSourceInfoCache = new ArrayList(this.rawContactInfos.size());
            for (ContactSourceInfo contactSourceInfo : this.rawContactInfos) {
                this.contactSourceInfoCache.add(contactSourceInfo);
            }
        }
        return this.contactSourceInfoCache;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final Long getFirstSeenTime() {
        return this.firstSeenTime;
    }

    @Override
    public final Long getLastSeenTime() {
        return this.lastSeenTime;
    }
}
