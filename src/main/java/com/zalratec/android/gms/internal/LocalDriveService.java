package com.zalratec.android.gms.internal;

import android.content.IntentSender;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.zalratec.android.gms.drive.DriveId;

/**
 * The calls a Drive service in this process answers directly, beside the DriveService calls
 * that DriveServiceProxy sends to a service in another process.
 */
public interface LocalDriveService extends DriveService {

    /** The picker; it answers with the chosen file's DriveId in "response_drive_id". */
    IntentSender getOpenIntentSender(String[] mimeTypes) throws RemoteException;

    /** The DriveId of the folder the service keeps for this app's own data. */
    DriveId getAppFolderId() throws RemoteException;

    /** The file's metadata: "title", "fileSize", "mimeType", "modifiedTime", "driveId"; null if unknown. */
    Bundle fetchFileMetadata(DriveId driveId) throws RemoteException;

    /** A descriptor on the file's contents (read-only) or on a working copy (write modes). */
    ParcelFileDescriptor openContents(DriveId driveId, int mode) throws RemoteException;

    /** Writes the working copy back to the file and applies the metadata changes. */
    boolean commitContents(DriveId driveId, ParcelFileDescriptor contents, Bundle changes) throws RemoteException;

    /** Lets the opened contents go without writing them back. */
    void discardContents(DriveId driveId, ParcelFileDescriptor contents) throws RemoteException;
}
