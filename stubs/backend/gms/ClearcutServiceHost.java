// Stands in for the device's clearcut logger service, the host that ClearcutLoggerClient binds to:
// it reads each submitted batch's log event (its time and extension bytes) and records it under its
// log source, then answers the upload status: success, or code 10 for a batch whose event it
// cannot read.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.ClearcutLoggerCallbacks;
import com.zalratec.android.gms.internal.ClearcutLoggerService;
import com.zalratec.android.gms.internal.LogEventBatch;
import com.zalratec.android.gms.internal.SafeParcelReader;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClearcutServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.clearcut.internal.IClearcutLoggerService";

    /** One logged event as the service recorded it. */
    public static final class LoggedEvent {
        public final String logSourceName;
        public final long eventTimeMillis;
        public final byte[] extensionBytes;

        LoggedEvent(String logSourceName, long eventTimeMillis, byte[] extensionBytes) {
            this.logSourceName = logSourceName;
            this.eventTimeMillis = eventTimeMillis;
            this.extensionBytes = extensionBytes;
        }
    }

    private final List<LoggedEvent> events = new ArrayList<>();

    private final Binder binder = new ClearcutBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The events logged so far, oldest first. */
    public synchronized List<LoggedEvent> getEvents() {
        return new ArrayList<>(events);
    }

    private final class ClearcutBinder extends Binder implements ClearcutLoggerService {
        ClearcutBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The event is field 3: event time, uptime and time zone offset, then the extension's length and bytes (the client visual elements follow, unread). */
        @Override
        public void submitLogRequest(ClearcutLoggerCallbacks callbacks, LogEventBatch request) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            int header = DriveServiceHost.field(parcel, request, 3);
            byte[] event = header == 0 ? null : SafeParcelReader.createByteArray(parcel, header);
            parcel.recycle();
            LoggedEvent logged = null;
            if (event != null) {
                try {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(event));
                    long eventTime = in.readLong();
                    in.readLong();
                    in.readLong();
                    byte[] extension = new byte[in.readInt()];
                    in.readFully(extension);
                    logged = new LoggedEvent(request.playLoggerContext.logSourceName, eventTime, extension);
                } catch (IOException | NegativeArraySizeException e) {
                    logged = null;
                }
            }
            if (logged == null) {
                callbacks.onUploadComplete(new Status(10, "Unreadable log event"));
                return;
            }
            synchronized (ClearcutServiceHost.this) {
                events.add(logged);
            }
            callbacks.onUploadComplete(Status.RESULT_SUCCESS);
        }
    }
}
