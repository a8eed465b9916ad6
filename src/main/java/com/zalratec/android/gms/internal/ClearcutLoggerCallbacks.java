/*
 * Declares the results a remote service reports back over a binder: each method carries a Status,
 * most with a payload such as a long value, event batches or a response, while onDataHolderLoaded
 * carries only a DataHolder. ClearcutLoggerCallbacksStub maps incoming transaction codes 1 to 9
 * onto these methods.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.data.DataHolder;

public interface ClearcutLoggerCallbacks extends IInterface {
	void onDataHolderLoaded(DataHolder dataHolder)
			throws RemoteException;

	void onEventsFlushed(Status status) throws RemoteException;

	void onLogEventBatches(Status status,
			LogEventBatch[] batches) throws RemoteException;

	void onLogEventIdAvailable(Status status, long value)
			throws RemoteException;

	void onLogEventIdSaved(Status status, long value)
			throws RemoteException;

	void onLogEventResponse(Status status,
			LogEventResponse response) throws RemoteException;

	void onLogEventResult(Status status,
			LogEventResponse response) throws RemoteException;

	void onSessionEnded(Status status) throws RemoteException;

	void onUploadComplete(Status status) throws RemoteException;
}
