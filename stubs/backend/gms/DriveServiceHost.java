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

import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.internal.DriveService;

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

    private final class DriveBinder extends Binder implements DriveService {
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
    }

    private synchronized File takeWorkingCopy(DriveId driveId) {
        return workingCopies.remove(driveId.getResourceId());
    }
}
