// Stands in for the device's Drive service, the host the Drive client binds to: it keeps the files
// of one folder on this machine as the Drive (each file's DriveId carries its name), answers their
// metadata (title, size, mime type, modified time), opens them for reading or on a working copy for
// writing, writes the copy back on commit, and plays the file picker: the user's choice is made with
// pick(), which answers the picker's request with the chosen file's DriveId.
package backend.gms;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.ParcelableContents;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.ChangeListEvent;
import com.zalratec.android.gms.internal.ContentsMode;
import com.zalratec.android.gms.internal.ContentsReadyEvent;
import com.zalratec.android.gms.internal.ContentsRequest;
import com.zalratec.android.gms.internal.CreateFileRequest;
import com.zalratec.android.gms.internal.DriveIdHolder;
import com.zalratec.android.gms.internal.DriveIdRequest;
import com.zalratec.android.gms.internal.DriveService;
import com.zalratec.android.gms.internal.DriveServiceCallbacks;
import com.zalratec.android.gms.internal.EmptyRequest;
import com.zalratec.android.gms.internal.EventCallback;
import com.zalratec.android.gms.internal.EventSubscriptionRequest;
import com.zalratec.android.gms.internal.FetchContentsRequest;
import com.zalratec.android.gms.internal.FetchSharedRequest;
import com.zalratec.android.gms.internal.FetchThumbnailRequest;
import com.zalratec.android.gms.internal.FileMetadataRequest;
import com.zalratec.android.gms.internal.IntentSenderOptionsParcel;
import com.zalratec.android.gms.internal.MetadataImpl;
import com.zalratec.android.gms.internal.OpenContentsResponse;
import com.zalratec.android.gms.internal.OpenFileRequest;
import com.zalratec.android.gms.internal.QueryChangesRequest;
import com.zalratec.android.gms.internal.QueryChildrenRequest;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.StatusEvent;
import com.zalratec.android.gms.internal.UpdateMetadataRequest;
import com.zalratec.android.gms.internal.OpenContentsRequest;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DriveServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.drive.internal.IDriveService";
    public static final String ACTION_PICK = "com.zalratec.android.gms.drive.PICK_FILE";
    public static final String EXTRA_MIME_TYPES = "mimeTypes";
    private static final long INSTANCE_ID = 1L;

    private final Context context;
    private final File folder;
    private final Map<String, Long> localIds = new HashMap<>();
    /** The working copy of each file opened for writing, by the contents' request id. */
    private final Map<Integer, File> workingCopies = new HashMap<>();
    private int lastRequestId;
    private String[] pickMimeTypes;

    public DriveServiceHost(Context context, File folder) {
        this.context = context;
        this.folder = folder;
    }

    private final Binder binder = new DriveBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The DriveId of a file in the folder. */
    public synchronized DriveId driveIdOf(String title) {
        Long localId = localIds.get(title);
        if (localId == null) {
            localId = (long) localIds.size() + 1;
            localIds.put(title, localId);
        }
        return new DriveId(title, localId, INSTANCE_ID, 0);
    }

    /**
     * The answer of the picker last asked for when the user chooses the file of this title: the
     * result data with the file's DriveId, or null if no such file of an asked-for mime type is in
     * the folder.
     */
    public Intent pick(String title) {
        File file = new File(folder, title);
        String[] mimeTypes;
        synchronized (this) {
            mimeTypes = pickMimeTypes;
        }
        if (!file.isFile() || (mimeTypes != null && !Arrays.asList(mimeTypes).contains(mimeTypeOf(file)))) {
            return null;
        }
        return new Intent().putExtra("response_drive_id", driveIdOf(title));
    }

    private File fileOf(DriveId driveId) {
        String title = driveId == null ? null : driveId.getResourceId();
        if (title == null || title.contains(File.separator)) {
            return null;
        }
        File file = new File(folder, title);
        return file.isFile() ? file : null;
    }

    private static String mimeTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * The request as the service reads it off the wire: its parcel, positioned after the header of
     * the given field; 0 when the request carries no such field.
     */
    static int field(Parcel parcel, Parcelable request, int id) {
        if (parcel.dataSize() == 0) {
            request.writeToParcel(parcel, 0);
        }
        parcel.setDataPosition(0);
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((header & 0xffff) == id) {
                return header;
            }
            SafeParcelReader.skipUnknownField(parcel, header);
        }
        return 0;
    }

    private static DriveId driveIdIn(Parcel parcel, Parcelable request) {
        int header = field(parcel, request, 2);
        return header == 0 ? null : SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
    }

    private static int intIn(Parcel parcel, Parcelable request, int id) {
        int header = field(parcel, request, id);
        return header == 0 ? 0 : SafeParcelReader.readInt(parcel, header);
    }

    private final class DriveBinder extends Binder implements DriveService {
        DriveBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The picker for the mime types of field 3. */
        @Override
        public IntentSender openFileIntentSender(IntentSenderOptionsParcel request) {
            Parcel parcel = Parcel.obtain();
            int header = field(parcel, request, 3);
            String[] mimeTypes = header == 0 ? null : SafeParcelReader.createStringArray(parcel, header);
            parcel.recycle();
            synchronized (DriveServiceHost.this) {
                pickMimeTypes = mimeTypes;
            }
            Intent intent = new Intent(ACTION_PICK).setPackage("com.zalratec.android.gms").putExtra(EXTRA_MIME_TYPES, mimeTypes);
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        }

        /** The metadata of the file of field 2. */
        @Override
        public void getMetadata(FetchContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            File file = fileOf(driveIdIn(parcel, request));
            parcel.recycle();
            if (file == null) {
                notFound(callbacks);
                return;
            }
            Bundle metadata = new Bundle();
            metadata.putString("title", file.getName());
            metadata.putLong("fileSize", file.length());
            metadata.putString("mimeType", mimeTypeOf(file));
            metadata.putLong("modifiedTime", file.lastModified());
            metadata.putParcelable("driveId", driveIdOf(file.getName()));
            callbacks.onContentsReady(new ContentsReadyEvent(new MetadataBundle(metadata)));
        }

        /**
         * Opens the file of field 2 in the mode of field 3: read-only on the file itself, else on a
         * working copy kept under the contents' request id. The whole file is there at once, so
         * there is nothing to cancel.
         */
        @Override
        public OpenContentsResponse openFileContents(OpenContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            DriveId driveId = driveIdIn(parcel, request);
            int mode = intIn(parcel, request, 3);
            parcel.recycle();
            File file = fileOf(driveId);
            if (file == null) {
                notFound(callbacks);
                return new OpenContentsResponse(null);
            }
            ParcelFileDescriptor descriptor;
            int requestId;
            try {
                synchronized (DriveServiceHost.this) {
                    requestId = ++lastRequestId;
                }
                if (mode == DriveFile.MODE_READ_ONLY) {
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                } else {
                    File copy = File.createTempFile("drive", ".contents", folder.getParentFile());
                    if (mode == DriveFile.MODE_READ_WRITE) {
                        FileUtils.copyFile(file, copy, false);
                    }
                    synchronized (DriveServiceHost.this) {
                        workingCopies.put(requestId, copy);
                    }
                    descriptor = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_WRITE);
                }
            } catch (IOException e) {
                // Code 8: the service could not open the file.
                callbacks.onError(new Status(8, "Open failed"));
                return new OpenContentsResponse(null);
            }
            callbacks.onChangeList(new ChangeListEvent(file.length(), file.length(), 0, null));
            callbacks.onCompletion(new StatusEvent(new ParcelableContents(descriptor, requestId, mode, driveIdOf(file.getName()), mode != DriveFile.MODE_READ_ONLY, null), false));
            return new OpenContentsResponse(null);
        }

        /**
         * Writes the working copy of the request id in field 8 back to the file of field 2 and
         * applies the title of the metadata in field 3.
         */
        @Override
        public void commitContents(FileMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            File file = fileOf(driveIdIn(parcel, request));
            File copy = takeWorkingCopy(intIn(parcel, request, 8));
            int header = field(parcel, request, 3);
            String title = header == 0 ? null : new MetadataImpl(SafeParcelReader.createParcelable(parcel, header, MetadataBundle.CREATOR)).getTitle();
            parcel.recycle();
            boolean written = false;
            try {
                if (file != null && copy != null) {
                    FileUtils.copyFile(copy, file, false);
                    written = title == null || title.contains(File.separator) || file.renameTo(new File(folder, title));
                }
            } catch (IOException e) {
                written = false;
            } finally {
                if (copy != null) {
                    copy.delete();
                }
            }
            if (written) {
                callbacks.onSuccess();
            } else {
                // Code 8: the service could not write the file back.
                callbacks.onError(new Status(8, "Commit failed"));
            }
        }

        /** Lets the working copy of the request id in field 4 go. */
        @Override
        public void closeContents(ContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            File copy = takeWorkingCopy(intIn(parcel, request, 4));
            parcel.recycle();
            if (copy != null) {
                copy.delete();
            }
            callbacks.onSuccess();
        }

        // The calls of the library's other operations: the app's jobs make none of them, and this
        // host answers them as a service that does not offer them.

        @Override
        public void addListener(EventSubscriptionRequest request, EventCallback listener, String rationale, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void subscribe(EventSubscriptionRequest request, EventCallback listener, String rationale, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void createContents(ContentsMode request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void createFile(CreateFileRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void createFolder(UpdateMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void listParents(DriveIdHolder request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void openContents(OpenContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void updateMetadata(UpdateMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void fetchSharedResource(FetchSharedRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void fetchThumbnail(FetchThumbnailRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public IntentSender createIntentSender(OpenFileRequest request) throws RemoteException {
            throw new RemoteException("Not offered by this host");
        }

        @Override
        public void setParents(QueryChangesRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void query(QueryChildrenRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void getRootFolder(DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void releaseContents(EmptyRequest request) throws RemoteException {
            throw new RemoteException("Not offered by this host");
        }

        @Override
        public void requestTransferPreferences(DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void deleteResource(DriveIdRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        private void notFound(DriveServiceCallbacks callbacks) throws RemoteException {
            // Code 1502: the service holds no such resource.
            callbacks.onError(new Status(1502, "Drive item not found"));
        }

        private void notOffered(DriveServiceCallbacks callbacks) throws RemoteException {
            // Code 10: the call is not available on this service.
            callbacks.onError(new Status(10, "Not offered by this host"));
        }
    }

    private synchronized File takeWorkingCopy(int requestId) {
        return workingCopies.remove(requestId);
    }
}
