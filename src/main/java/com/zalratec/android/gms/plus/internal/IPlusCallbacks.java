/*
 * Binder callbacks from the Plus service: one delivers a page of people with a next-page token,
 * the other a status code and a bundle.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.data.DataHolder;

/**
 * Plus callbacks
 */
public interface IPlusCallbacks extends IInterface {
    void onPeopleLoaded(DataHolder peopleData, String nextPageToken) throws RemoteException;

    void onStatusResult(int statusCode, Bundle context) throws RemoteException;
}
