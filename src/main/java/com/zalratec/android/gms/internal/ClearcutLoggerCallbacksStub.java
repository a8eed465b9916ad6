package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.data.DataHolder;

public abstract class ClearcutLoggerCallbacksStub extends zzee implements
		ClearcutLoggerCallbacks {
	public ClearcutLoggerCallbacksStub() {
		attachInterface(this,
				"com.zalratec.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
	}

	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		// If zza accepts the code, its result is returned and none of the callbacks below runs.
		if (zza(code, data, reply, flags))
			return true;
		switch (code) {
		default:
			return false;
		// Each case must read arguments in the order the sender wrote them. Status always comes
		// first, before any long, array or response.
		case 1:
			onUploadComplete(zzef.zza(data,
					Status.CREATOR));
			return true;
		case 2:
			onEventsFlushed(zzef.zza(data,
					Status.CREATOR));
			return true;
		case 3:
			onLogEventIdAvailable(zzef.zza(
					data, Status.CREATOR), data.readLong());
			return true;
		case 4:
			onSessionEnded(zzef.zza(data,
					Status.CREATOR));
			return true;
		case 5:
			onLogEventIdSaved(zzef.zza(data,
					Status.CREATOR), data.readLong());
			return true;
		case 6:
			onLogEventBatches(zzef.zza(data,
					Status.CREATOR), data
					.createTypedArray(zzbde.CREATOR));
			return true;
		case 7:
			onDataHolderLoaded(zzef.zza(
					data, DataHolder.CREATOR));
			return true;
		case 8:
			onLogEventResponse(zzef.zza(data,
					Status.CREATOR), zzef
					.zza(data, zzbdc.CREATOR));
			return true;
		case 9:
		}
		// Only code 9 gets here, because every other code returns inside the switch.
		onLogEventResult(zzef.zza(data,
				Status.CREATOR), zzef.zza(
				data, zzbdc.CREATOR));
		return true;
	}
}
