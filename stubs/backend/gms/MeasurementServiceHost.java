// Stands in for the device's analytics (measurement) service, the host that the app's analytics
// client binds to: it reads each event and user property off its binder and records them in the
// analytics backend (AnalyticsServer).
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.BinderStub;

import backend.firebase.AnalyticsServer;

public class MeasurementServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.measurement.internal.IMeasurementService";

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
                    AnalyticsServer.getInstance().record(data.readString(), data.readBundle(getClass().getClassLoader()));
                    break;
                case 2:
                    AnalyticsServer.getInstance().setUserProperty(data.readString(), data.readString());
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
