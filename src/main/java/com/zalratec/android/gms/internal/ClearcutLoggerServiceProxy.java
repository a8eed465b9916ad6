/*
 * Client side of the logging service: submitLogRequest packs a callbacks binder and a
 * LogEventBatch into a Parcel and sends it as code 1, with outcomes arriving later through the
 * callbacks.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ClearcutLoggerServiceProxy extends RemoteProxy implements
		ClearcutLoggerService {
	ClearcutLoggerServiceProxy(IBinder binder) {
		super(binder, "com.zalratec.android.gms.clearcut.internal.IClearcutLoggerService");
	}

	public final void submitLogRequest(
			ClearcutLoggerCallbacks callbacks,
			LogEventBatch request) throws RemoteException {
		Parcel parcel = obtainRequest();
		// Callbacks go first and the batch second, and the receiving side must read them in this
		// order.
		ParcelUtils.writeStrongInterface(parcel, callbacks);
		ParcelUtils.writeParcelable(parcel, request);
		transactOneway(1, parcel);
	}
}
