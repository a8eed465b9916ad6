/*
 * Holds an open file descriptor together with the request id, mode, DriveId, write flag and tag,
 * and sends them across a Parcel. ParcelableContentsCreator rebuilds it from the field ids that
 * writeToParcel writes. The stream getters wrap that one descriptor, so every stream they return
 * shares the same open file.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ParcelableContents extends AbstractSafeParcelable {
    
    /**
     * Set in the static block to a ParcelableContentsCreator, which reads the fields back.
     */
    public static final Parcelable.Creator<ParcelableContents> CREATOR;
    private ParcelFileDescriptor parcelFileDescriptor;
    private int mode;
    private DriveId driveId;
    private boolean writeAllowed;
    /**
     * Package-visible and final, unlike the other fields.
     */
    final int requestId;
    /**
     * Written to the parcel as field 8, but no getter here returns it.
     */
    private String tag;
    
    static {
        CREATOR = new ParcelableContentsCreator();
    }
    
    public ParcelableContents(final ParcelFileDescriptor parcelFileDescriptor, final int requestId, final int mode, final DriveId driveId, final boolean writeAllowed, final String tag) {
        this.parcelFileDescriptor = parcelFileDescriptor;
        this.requestId = requestId;
        this.mode = mode;
        this.driveId = driveId;
        this.writeAllowed = writeAllowed;
        this.tag = tag;
    }
    
    public final DriveId getDriveId() {
        return this.driveId;
    }
    
    public final InputStream getInputStream() {
        // Each call wraps the same descriptor in a new stream. A null descriptor throws
        // NullPointerException, and closing a FileInputStream built on a FileDescriptor also
        // closes that descriptor.
        return new FileInputStream(this.parcelFileDescriptor.getFileDescriptor());
    }
    
    public final int getMode() {
        return this.mode;
    }
    
    public final OutputStream getOutputStream() {
        // Writes go to the same descriptor the input streams read from. Closing this stream closes
        // that descriptor too.
        return new FileOutputStream(this.parcelFileDescriptor.getFileDescriptor());
    }
    
    public final ParcelFileDescriptor getParcelFileDescriptor() {
        return this.parcelFileDescriptor;
    }
    
    public final int getRequestId() {
        return this.requestId;
    }
    
    public final boolean isWriteAllowed() {
        return this.writeAllowed;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // The flags argument n is passed to the descriptor and the DriveId as they are written.
        SafeParcelWriter.writeParcelable(parcel, 2, this.parcelFileDescriptor, n, false);
        SafeParcelWriter.writeInt(parcel, 3, this.requestId);
        SafeParcelWriter.writeInt(parcel, 4, this.mode);
        SafeParcelWriter.writeParcelable(parcel, 5, this.driveId, n, false);
        // Field id 6 is not written; the write flag uses 7 and the tag uses 8.
        SafeParcelWriter.writeBoolean(parcel, 7, this.writeAllowed);
        SafeParcelWriter.writeString(parcel, 8, this.tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
