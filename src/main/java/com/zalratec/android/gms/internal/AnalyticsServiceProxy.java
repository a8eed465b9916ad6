/*
 * Forwards each AnalyticsService call across a Binder as a request parcel, sending sendHit under
 * transaction code 1 and clearHits under transaction code 2.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Proxy for the Hit dispatch interface
 */
public final class AnalyticsServiceProxy extends RemoteProxy implements AnalyticsService {
  public AnalyticsServiceProxy(IBinder iBinder) {
    super(iBinder, "com.zalratec.android.gms.analytics.internal.IAnalyticsService");
  }

  @Override
  public void sendHit(final Map wireParams, final long hitTimeInMilliseconds, final String path,
        final List<AppInfoParcel> installReferrer) throws RemoteException {
    // The four arguments go into the parcel in a fixed order, and the receiving side must read
    // them back in that same order, so reordering these writes would misalign every field.
    final Parcel parcel = obtainRequest();
    parcel.writeMap(wireParams);
    parcel.writeLong(hitTimeInMilliseconds);
    parcel.writeString(path);
    parcel.writeTypedList(installReferrer);
    transactAndReadException(1, parcel);
  }

  @Override
  public void clearHits() throws RemoteException {
    final Parcel parcel = obtainRequest();
    transactAndReadException(2, parcel);
  }
}
