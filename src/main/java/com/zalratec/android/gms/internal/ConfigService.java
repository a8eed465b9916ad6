package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The config service: a fetch for an app is answered on the callback with a ConfigResponse.
 */
public interface ConfigService extends IInterface {
    void fetchConfig(ConfigCallback callback, String packageName) throws RemoteException;
}
