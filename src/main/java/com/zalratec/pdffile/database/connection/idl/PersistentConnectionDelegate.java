/*
 * Binder contract for callbacks from a persistent connection to its client: data updates, range
 * merges, readiness, disconnection, online state and server info. Object payloads travel as
 * IObjectWrapper and tags as primitive long.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface PersistentConnectionDelegate extends IInterface {
    void onDataUpdate(List<String> path, IObjectWrapper data, boolean flag, long tag) throws RemoteException;

    void onDisconnect() throws RemoteException;

    void onRangeMerge(List<String> path, List<ListenSpec> specs, IObjectWrapper values, long tag) throws RemoteException;

    void onReady() throws RemoteException;

    void setOnline(boolean online) throws RemoteException;

    void updateServerInfo(IObjectWrapper info) throws RemoteException;
}
