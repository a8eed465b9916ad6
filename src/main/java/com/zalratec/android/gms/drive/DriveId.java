/*
 * Identifies a Drive resource by four values and turns them into a prefixed, URL-safe Base64
 * string, a parcel, or back again. encodeToString writes a version int, a presence flag for the
 * resource id, the id itself, the two longs and the type. decodeFromString reads them in that
 * order and rejects a missing prefix, another version or a short buffer. equals compares all four
 * fields, while hashCode mixes only the local id and the resource id, which equal ids always
 * share.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;
import com.zalratec.android.gms.internal.DriveFileImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Names a Drive resource: its server resource id (null until known), the local id the service
 * gave it, the service instance and the resource type. encodeToString gives a string that
 * decodeFromString turns back into an equal id.
 */
public class DriveId extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DriveId> CREATOR = new DriveIdCreator();
    /**
     * Every encoded string starts with this; decodeFromString strips it by its length before
     * Base64 decoding.
     */
    private static final String PREFIX = "DriveId:";

    private final String resourceId;
    private final long localId;
    private final long instanceId;
    private final int resourceType;

    public DriveId(String resourceId, long localId, long instanceId, int resourceType) {
        this.resourceId = resourceId;
        this.localId = localId;
        this.instanceId = instanceId;
        this.resourceType = resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public final DriveFile asDriveFile() {
        return new DriveFileImpl(this);
    }

    public final String encodeToString() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // Format version; decodeFromString accepts only 1, so a change to the layout below
            // must change this value and that check together.
            out.writeInt(1);
            // The presence flag lets a null resource id come back as null; writeUTF would throw on
            // null.
            out.writeBoolean(resourceId != null);
            if (resourceId != null) {
                out.writeUTF(resourceId);
            }
            out.writeLong(localId);
            out.writeLong(instanceId);
            out.writeInt(resourceType);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Without padding or line wraps, the string stays on one line and holds no '+', '/' or
        // '='.
        return PREFIX + Base64.encodeToString(bytes.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Throws IllegalArgumentException for a string encodeToString did not make. */
    public static DriveId decodeFromString(String encoded) {
        if (encoded == null || !encoded.startsWith(PREFIX)) {
            throw new IllegalArgumentException("Invalid DriveId: " + encoded);
        }
        try {
            // A body that is not valid Base64 makes Base64.decode throw IllegalArgumentException
            // itself, which is not caught here.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.decode(encoded.substring(PREFIX.length()), Base64.URL_SAFE)));
            if (in.readInt() != 1) {
                throw new IllegalArgumentException("Unsupported DriveId version: " + encoded);
            }
            // Fields are read in the order encodeToString wrote them; a string that ends early
            // raises EOFException, which is turned into IllegalArgumentException below.
            String resourceId = in.readBoolean() ? in.readUTF() : null;
            // Java evaluates arguments left to right, so the first long read becomes localId and
            // the second becomes instanceId.
            return new DriveId(resourceId, in.readLong(), in.readLong(), in.readInt());
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid DriveId: " + encoded, e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DriveId)) {
            return false;
        }
        DriveId other = (DriveId) obj;
        return localId == other.localId && instanceId == other.instanceId && resourceType == other.resourceType
                && (resourceId == null ? other.resourceId == null : resourceId.equals(other.resourceId));
    }

    @Override
    public int hashCode() {
        // For example, localId 5 with a null resourceId gives (5 ^ 0) * 31 + 0 = 155; instanceId
        // and resourceType play no part.
        return (int) (localId ^ (localId >>> 32)) * 31 + (resourceId == null ? 0 : resourceId.hashCode());
    }

    @Override
    public String toString() {
        // Logging an id shows the same string that decodeFromString accepts.
        return encodeToString();
    }

    /** Fields 2-5 as DriveIdCreator reads them. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, resourceId, false);
        SafeParcelWriter.writeLong(parcel, 3, localId);
        SafeParcelWriter.writeLong(parcel, 4, instanceId);
        SafeParcelWriter.writeInt(parcel, 5, resourceType);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
