/*
 * Remote interface through which a caller submits a LogEventBatch and names the callbacks that
 * receive its results.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface ClearcutLoggerService extends IInterface {
	void submitLogRequest(ClearcutLoggerCallbacks callbacks,
			LogEventBatch request) throws RemoteException;
}
