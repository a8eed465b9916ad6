/*
 * Receives callback transactions from another process and turns each numbered code into a call on
 * the abstract ClearcutLoggerCallbacks methods that a subclass implements. The constructor ties
 * this binder to the callbacks descriptor string. onTransact then unpacks each Parcel in the order
 * the sender wrote it.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.data.DataHolder;

public abstract class ClearcutLoggerCallbacksStub extends BinderStub implements
		ClearcutLoggerCallbacks {
	public ClearcutLoggerCallbacksStub() {
		attachInterface(this,
				"com.zalratec.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
	}

	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		// Codes the base class handles itself are consumed here, before the per-method switch sees
		// them.
		if (handleInterfaceTransaction(code, data, reply, flags))
			return true;
		switch (code) {
		default:
			return false;
		// Each case reads the Status first and any second value after it; reading in another order
		// would misparse the Parcel.
		case 1:
			onUploadComplete(ParcelUtils.createParcelable(data,
					Status.CREATOR));
			return true;
		case 2:
			onEventsFlushed(ParcelUtils.createParcelable(data,
					Status.CREATOR));
			return true;
		case 3:
			onLogEventIdAvailable(ParcelUtils.createParcelable(
					data, Status.CREATOR), data.readLong());
			return true;
		case 4:
			onSessionEnded(ParcelUtils.createParcelable(data,
					Status.CREATOR));
			return true;
		case 5:
			onLogEventIdSaved(ParcelUtils.createParcelable(data,
					Status.CREATOR), data.readLong());
			return true;
		case 6:
			onLogEventBatches(ParcelUtils.createParcelable(data,
					Status.CREATOR), data
					.createTypedArray(LogEventBatch.CREATOR));
			return true;
		case 7:
			onDataHolderLoaded(ParcelUtils.createParcelable(
					data, DataHolder.CREATOR));
			return true;
		case 8:
			onLogEventResponse(ParcelUtils.createParcelable(data,
					Status.CREATOR), ParcelUtils.createParcelable(data, LogEventResponse.CREATOR));
			return true;
		// Code 9 falls out of the switch to the onLogEventResult call below, because every other
		// listed code has already returned and unknown codes returned false.
		case 9:
		}
		onLogEventResult(ParcelUtils.createParcelable(data,
				Status.CREATOR), ParcelUtils.createParcelable(
				data, LogEventResponse.CREATOR));
		return true;
	}
}
