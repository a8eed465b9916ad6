/*
 * Holds a change sequence as three longs, checks them on construction, and sends them across a
 * Parcel. Equality and hashing both compare all three values. toString builds its text once,
 * Base64-encodes it, and keeps it for later calls. ChangeSequenceNumberCreator reads back the
 * field ids 2, 3 and 4 that writeToParcel writes.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;
import com.zalratec.android.gms.internal.VersionedSequenceInfo;
import com.zalratec.android.gms.internal.FieldMerger;

public class ChangeSequenceNumber extends AbstractSafeParcelable {
    
    public static final Parcelable.Creator<ChangeSequenceNumber> CREATOR = new ChangeSequenceNumberCreator();
    /**
     * Stored in VersionedSequenceInfo.endTime when toString encodes this value.
     */
    private long generation;
    /**
     * Stored in VersionedSequenceInfo.lastAccessTime when toString encodes this value.
     */
    private long modificationNumber;
    private long sequenceNumber;
    // Lazily built string form, see toString()
    private volatile String cachedString;
    
    public ChangeSequenceNumber(final long sequenceNumber, final long generation, final long modificationNumber) {
        this.cachedString = null;
        // -1 is rejected for each of the three values, so no instance can hold it.
        Preconditions.checkArgument(sequenceNumber != -1L);
        Preconditions.checkArgument(generation != -1L);
        Preconditions.checkArgument(modificationNumber != -1L);
        this.sequenceNumber = sequenceNumber;
        this.generation = generation;
        this.modificationNumber = modificationNumber;
    }
    
    @Override
    public boolean equals(final Object o) {
        boolean b = true;
        if (o != null) {
            // The classes must match exactly, so an instance of a subclass never equals a plain
            // ChangeSequenceNumber.
            if (o.getClass() != ChangeSequenceNumber.class) {
                b = false;
            }
            else {
                final ChangeSequenceNumber changeSequenceNumber = (ChangeSequenceNumber)o;
                if (changeSequenceNumber.generation != this.generation || changeSequenceNumber.modificationNumber != this.modificationNumber || changeSequenceNumber.sequenceNumber != this.sequenceNumber) {
                    b = false;
                }
            }
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public int hashCode() {
        final String value = String.valueOf(this.sequenceNumber);
        final String value2 = String.valueOf(this.generation);
        final String value3 = String.valueOf(this.modificationNumber);
        // Hashes the three decimal strings joined with no separator, so different triples can
        // share a hash: (1, 23, 4) and (12, 3, 4) both become "1234". Equal objects still always
        // hash alike.
        return new StringBuilder(value.length() + 0 + value2.length() + value3.length()).append(value).append(value2).append(value3).toString().hashCode();
    }
    
    @Override
    public String toString() {
        // The field is volatile, so other threads see the built string. Two threads may both build
        // it, but they produce the same text.
        if (this.cachedString == null) {
            final VersionedSequenceInfo versionedSequenceInfo = new VersionedSequenceInfo();
            versionedSequenceInfo.versionCode = 1;
            versionedSequenceInfo.sequenceNumber = this.sequenceNumber;
            versionedSequenceInfo.endTime = this.generation;
            versionedSequenceInfo.lastAccessTime = this.modificationNumber;
            // Flag 10 is Base64.URL_SAFE (8) combined with Base64.NO_WRAP (2), so the text has no
            // line breaks and uses - and _ in place of + and /.
            final String encodeToString = Base64.encodeToString(FieldMerger.toByteArray(versionedSequenceInfo), 10);
            final String value = String.valueOf("ChangeSequenceNumber:");
            final String value2 = String.valueOf(encodeToString);
            // The prefix "ChangeSequenceNumber:" is joined to the encoded bytes; an empty encoding
            // leaves just the prefix.
            this.cachedString = ((value2.length() != 0) ? value.concat(value2) : new String(value));
        }
        return this.cachedString;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // beginObjectHeader returns the header's start, and finishObjectHeader needs that position
        // to close the object.
        final int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 2, this.sequenceNumber);
        SafeParcelWriter.writeLong(parcel, 3, this.generation);
        SafeParcelWriter.writeLong(parcel, 4, this.modificationNumber);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
