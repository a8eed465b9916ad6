package com.zalratec.android.gms.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of the device's analytics (measurement) service: code 1 logs an event (name,
 * parameters, time), code 2 sets a user property (name, value or null to clear, time).
 */
public final class MeasurementServiceProxy extends RemoteProxy {
    public MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.zalratec.android.gms.measurement.internal.IMeasurementService");
    }

    public void logEvent(String name, Bundle params, long time) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(name);
        parcel.writeBundle(params);
        parcel.writeLong(time);
        transactAndReadException(1, parcel);
    }

    public void setUserProperty(String name, String value, long time) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(name);
        parcel.writeString(value);
        parcel.writeLong(time);
        transactAndReadException(2, parcel);
    }
}
