// Stands in for the device's config service, the host that the config client binds to: it answers
// a fetch with the parameters the remote config backend (ConfigServer) publishes for the app.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ConfigCallback;
import com.zalratec.android.gms.internal.ConfigCallbacks;
import com.zalratec.android.gms.internal.ConfigResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.firebase.ConfigServer;

public class ConfigServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.config.internal.IConfigService";

    private final BinderStub binder = new BinderStub() {
        {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (handleInterfaceTransaction(code, data, reply, flags)) {
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            ConfigCallback callback = (ConfigCallback) data.readStrongBinder().queryLocalInterface(ConfigCallbacks.DESCRIPTOR);
            String packageName = data.readString();
            Map<String, byte[]> values = new HashMap<>();
            for (Map.Entry<String, String> entry : ConfigServer.getInstance(getApplicationContext()).fetch().entrySet()) {
                values.put(entry.getKey(), entry.getValue().getBytes(StandardCharsets.UTF_8));
            }
            Map<String, Map<String, byte[]>> namespaces = new HashMap<>();
            namespaces.put(packageName, values);
            callback.onConfigResponse(Status.RESULT_SUCCESS, new ConfigResponse(0, -1L, namespaces, new ArrayList<byte[]>()));
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
