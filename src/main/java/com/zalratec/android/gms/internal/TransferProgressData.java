package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.drive.DriveId;

import java.util.Arrays;

/**
 * Class that holds information about a transfer operation.
 */
public final class TransferProgressData extends AbstractSafeParcelable {
    /**
     * Creator for {@link TransferProgressData} objects in parcels.
     */
    public static final Parcelable.Creator<TransferProgressData> CREATOR = new TransferProgressDataCreator();

    /**
     * The type of the specified file transfer.
     */
    final int transferType;
    /**
     * The {@link DriveId} of the file specified by this transfer.
     */
    final DriveId driveId;
    /**
     * The status of the specified file transfer.
     */
    final int status;
    /**
     * The number of bytes transferred.
     */
    final long bytesTransferred;
    /**
     * The current total number of bytes to be transferred.
     */
    final long totalBytes;

    /**
     * No validation is done here. A parcel without field 3 produces a null driveId.
     */
    public TransferProgressData(int transferType, DriveId driveId, int status, long bytesTransferred, long totalBytes) {
        this.transferType = transferType;
        this.driveId = driveId;
        this.status = status;
        this.bytesTransferred = bytesTransferred;
        this.totalBytes = totalBytes;
    }

    /**
     * Checks if the two objects are {@link TransferProgressData} objects representing
     * the same file transfer and the same transfer progress.
     */
    @Override
    public boolean equals(Object obj) {
        if ((obj == null) || (obj.getClass() != getClass())) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        TransferProgressData transferProgressData = (TransferProgressData) obj;
        // Unlike TransferState, progress counts take part in equality, so each progress update is
        // a distinct value.
        return transferType == transferProgressData.transferType
                && Objects.equal(driveId, transferProgressData.driveId)
                && status == transferProgressData.status
                && bytesTransferred == transferProgressData.bytesTransferred
                && totalBytes == transferProgressData.totalBytes;
    }

    @Override
    public int hashCode() {
        // The values are boxed into an Object array; a null driveId contributes 0.
        return Arrays.hashCode(new Object[]{
                transferType, driveId, status, bytesTransferred, totalBytes});
    }

    /**
     * Returns a string representation of the {@link TransferProgressData} object.
     */
    @Override
    public String toString() {
        return String.format(
                "TransferProgressData[TransferType: %d, DriveId: %s, status: %d, " +
                        "bytes transferred: %d, total bytes: %d]",
                transferType, driveId, status, bytesTransferred, totalBytes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids 2 to 6 must match the cases in TransferProgressDataCreator. The header opened
        // here is closed by finishObjectHeader, so a reader can find where the object ends.
        int dataPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, this.transferType);
        SafeParcelWriter.writeParcelable(dest, 3, this.driveId, flags, false);
        SafeParcelWriter.writeInt(dest, 4, this.status);
        SafeParcelWriter.writeLong(dest, 5, this.bytesTransferred);
        SafeParcelWriter.writeLong(dest, 6, this.totalBytes);
        SafeParcelWriter.finishObjectHeader(dest, dataPosition);
    }

}
