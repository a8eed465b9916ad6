// Stands in for the device's common service, the host that GoogleApiClient.clearDefaultAccountAndReconnect asks
// through a client of its own (action com.zalratec.android.gms.common.service.START): each request to clear the
// account chosen for the app is counted and answered with success.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.CommonCallbacks;
import com.zalratec.android.gms.internal.CommonService;

import java.util.concurrent.atomic.AtomicInteger;

public class CommonServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.common.internal.service.ICommonService";

    private final AtomicInteger clears = new AtomicInteger();

    private final class CommonBinder extends Binder implements CommonService {
        CommonBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void zza(CommonCallbacks callbacks) throws RemoteException {
            clears.incrementAndGet();
            callbacks.onStatus(0);
        }
    }

    private final CommonBinder binder = new CommonBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** How many times the chosen account was cleared. */
    public int getClears() {
        return clears.get();
    }
}
