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
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.internal.ContentsMode;
import com.zalratec.android.gms.internal.ContentsRequest;
import com.zalratec.android.gms.internal.CreateFileRequest;
import com.zalratec.android.gms.internal.DriveIdHolder;
import com.zalratec.android.gms.internal.DriveIdRequest;
import com.zalratec.android.gms.internal.DriveServiceCallbacks;
import com.zalratec.android.gms.internal.EmptyRequest;
import com.zalratec.android.gms.internal.EventCallback;
import com.zalratec.android.gms.internal.EventSubscriptionRequest;
import com.zalratec.android.gms.internal.FetchContentsRequest;
import com.zalratec.android.gms.internal.FetchSharedRequest;
import com.zalratec.android.gms.internal.FetchThumbnailRequest;
import com.zalratec.android.gms.internal.FileMetadataRequest;
import com.zalratec.android.gms.internal.IntentSenderOptionsParcel;
import com.zalratec.android.gms.internal.LocalDriveService;
import com.zalratec.android.gms.internal.OpenContentsResponse;
import com.zalratec.android.gms.internal.OpenFileRequest;
import com.zalratec.android.gms.internal.QueryChangesRequest;
import com.zalratec.android.gms.internal.QueryChildrenRequest;
import com.zalratec.android.gms.internal.UpdateMetadataRequest;
import com.zalratec.android.gms.internal.zzbqu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DriveServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.drive.internal.IDriveService";
    public static final String ACTION_PICK = "com.zalratec.android.gms.drive.PICK_FILE";
    public static final String EXTRA_MIME_TYPES = "mimeTypes";
    private static final long INSTANCE_ID = 1L;
    /** The resource id of the app folder; it holds no files here. */
    private static final String APP_FOLDER = "appDataFolder";

    private final Context context;
    private final File folder;
    private final Map<String, Long> localIds = new HashMap<>();
    /** The working copy of each file opened for writing, by title. */
    private final Map<String, File> workingCopies = new HashMap<>();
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
        String title = driveId.getResourceId();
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

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private final class DriveBinder extends Binder implements LocalDriveService {
        DriveBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public IntentSender getOpenIntentSender(String[] mimeTypes) {
            synchronized (DriveServiceHost.this) {
                pickMimeTypes = mimeTypes;
            }
            Intent intent = new Intent(ACTION_PICK).setPackage("com.zalratec.android.gms").putExtra(EXTRA_MIME_TYPES, mimeTypes);
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        }

        @Override
        public DriveId getAppFolderId() {
            return new DriveId(APP_FOLDER, 0L, INSTANCE_ID, 1);
        }

        @Override
        public Bundle fetchFileMetadata(DriveId driveId) {
            File file = fileOf(driveId);
            if (file == null) {
                return null;
            }
            Bundle metadata = new Bundle();
            metadata.putString("title", file.getName());
            metadata.putLong("fileSize", file.length());
            metadata.putString("mimeType", mimeTypeOf(file));
            metadata.putLong("modifiedTime", file.lastModified());
            metadata.putParcelable("driveId", driveIdOf(file.getName()));
            return metadata;
        }

        @Override
        public ParcelFileDescriptor openContents(DriveId driveId, int mode) {
            File file = fileOf(driveId);
            if (file == null) {
                return null;
            }
            try {
                if (mode == DriveFile.MODE_READ_ONLY) {
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }
                File copy = File.createTempFile("drive", ".contents", folder.getParentFile());
                if (mode == DriveFile.MODE_READ_WRITE) {
                    copy(file, copy);
                }
                synchronized (DriveServiceHost.this) {
                    workingCopies.put(file.getName(), copy);
                }
                return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_WRITE);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public boolean commitContents(DriveId driveId, ParcelFileDescriptor contents, Bundle changes) {
            File file = fileOf(driveId);
            File copy = takeWorkingCopy(driveId);
            try {
                contents.close();
                if (file == null || copy == null) {
                    return false;
                }
                copy(copy, file);
                String title = changes == null ? null : changes.getString("title");
                return title == null || title.contains(File.separator) || file.renameTo(new File(folder, title));
            } catch (IOException e) {
                return false;
            } finally {
                if (copy != null) {
                    copy.delete();
                }
            }
        }

        @Override
        public void discardContents(DriveId driveId, ParcelFileDescriptor contents) {
            File copy = takeWorkingCopy(driveId);
            try {
                contents.close();
            } catch (IOException ignored) {
                // already closed
            }
            if (copy != null) {
                copy.delete();
            }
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
        public void getMetadata(FetchContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void listParents(DriveIdHolder request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void openContents(zzbqu request, DriveServiceCallbacks callbacks) throws RemoteException {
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
        public IntentSender openFileIntentSender(IntentSenderOptionsParcel request) throws RemoteException {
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
        public OpenContentsResponse openFileContents(zzbqu request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
            return new OpenContentsResponse(null);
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
        public void commitContents(FileMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void requestTransferPreferences(DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void closeContents(ContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        @Override
        public void deleteResource(DriveIdRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
            notOffered(callbacks);
        }

        private void notOffered(DriveServiceCallbacks callbacks) throws RemoteException {
            // Code 10: the call is not available on this service.
            callbacks.onError(new Status(10, "Not offered by this host"));
        }
    }

    private synchronized File takeWorkingCopy(DriveId driveId) {
        return workingCopies.remove(driveId.getResourceId());
    }
}
