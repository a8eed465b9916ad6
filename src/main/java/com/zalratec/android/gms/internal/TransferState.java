package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.drive.DriveId;

import java.util.Arrays;

/**
 * Class that holds and represents information about a transfer operation.
 */
public final class TransferState {
    /**
     * The type of the specified file transfer.
     */
    private final int transferType;
    /**
     * The {@link DriveId} of the file specified by this transfer.
     */
    private final DriveId driveId;
    /**
     * The status of the specified file transfer.
     */
    private final int status;

    /**
     * Constructs a new {@link TransferState} object.
     *
     * @param transferProgressData {@link TransferProgressData} object.
     */
    public TransferState(TransferProgressData transferProgressData) {
        // Only the type, id and status are copied; the byte counts are dropped. Two progress
        // updates of the same transfer therefore give equal TransferState objects.
        driveId = transferProgressData.driveId;
        transferType = transferProgressData.transferType;
        status = transferProgressData.status;
    }

    /**
     * Checks if the two objects are {@link TransferState} objects representing the same file transfer.
     */
    @Override
    public boolean equals(Object obj) {
        // Uses an exact class match rather than instanceof, so a subclass instance never equals
        // this.
        if ((obj == null) || (obj.getClass() != getClass())) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        TransferState transferState = (TransferState) obj;
        return Objects.equal(driveId, transferState.driveId) &&
                transferType == transferState.transferType &&
                status == transferState.status;
    }

    /**
     * Returns the hash code for this {@link TransferState} file transfer.
     */
    @Override
    public int hashCode() {
        // The ints are boxed into the array. A null driveId hashes as 0, which is how
        // Arrays.hashCode treats null elements.
        return Arrays.hashCode(new Object[]{driveId, transferType, status});
    }

    /**
     * Returns a string representation of the {@link TransferState} object.
     */
    @Override
    public String toString() {
        return String.format(
                "FileTransferState[TransferType: %d, DriveId: %s, status: %d]",
                transferType, driveId, status);
    }
}
