// Stands in for the device's analytics service, the host that the analytics client binds to: it
// takes the hits sent over its binder and records them so they can be read back.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.AppInfoParcel;
import com.zalratec.android.gms.internal.BinderStub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AnalyticsServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.analytics.internal.IAnalyticsService";

    /** One hit as the service received it. */
    public static final class ReceivedHit {
        public final Map<String, String> params;
        public final long time;
        public final String path;

        ReceivedHit(Map<String, String> params, long time, String path) {
            this.params = params;
            this.time = time;
            this.path = path;
        }
    }

    /**
     * Hits are kept only in this in-memory list, where getHits reads them back and transaction 2
     * empties it, whereas the real analytics service sends the hits it receives on to the
     * analytics servers.
     */
    private final List<ReceivedHit> hits = Collections.synchronizedList(new ArrayList<ReceivedHit>());

    private final BinderStub binder = new BinderStub() {
        {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (handleInterfaceTransaction(code, data, reply, flags)) {
                return true;
            }
            switch (code) {
                case 1:
                    Map<String, String> params = data.readHashMap(getClass().getClassLoader());
                    long time = data.readLong();
                    String path = data.readString();
                    data.createTypedArrayList(AppInfoParcel.CREATOR);
                    hits.add(new ReceivedHit(params, time, path));
                    break;
                case 2:
                    hits.clear();
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /** The hits received so far, oldest first. */
    public List<ReceivedHit> getHits() {
        synchronized (this.hits) {
            return new ArrayList<ReceivedHit>(this.hits);
        }
    }
}
