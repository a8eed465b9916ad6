package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Hit dispatch interface
 */
public interface AnalyticsService extends IInterface {
  /**
   * Receives Hits for delivery.
   *
   * @param wireParams   map of params
   * @param hitTimeInMilliseconds time at which the hit occurred
   * @param path         url path for hit
   * @param installReferrer  referrer params from the install
   * @throws RemoteException   if a remote method fails
   */
  void sendHit(Map wireParams, long hitTimeInMilliseconds, String path,
        List<AppInfoParcel> installReferrer) throws RemoteException;

  /**
   * Indicates to the service that historical hits should be clear.
   *
   * @throws RemoteException   if a remote method fails
   */
  void clearHits() throws RemoteException;
}
