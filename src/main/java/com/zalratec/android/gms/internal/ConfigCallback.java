package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

import java.util.Map;

/**
 * The callbacks a config call hands the config service; the service answers the call through one
 * of them.
 */
public interface ConfigCallback extends IInterface {
    void onConfigResponse(Status status, ConfigResponse response) throws RemoteException;

    void onFailure(Status status) throws RemoteException;

    void onMapResult(Status status, Map response) throws RemoteException;

    void onPayloadResult(Status status, byte[] response) throws RemoteException;
}
