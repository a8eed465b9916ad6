/*
 * Binds to the plus service and adds the request's extras, visible activity types and auth package
 * to the connection bundle. Each call fetches the service through getService; most hand it a
 * callback built around the caller's ApiResultHolder, while getAccountName and clearDefaultAccount
 * act directly and turn a RemoteException into IllegalStateException. The people loads use
 * loadPeopleByIds for given ids and getAccountAccessor, with a collection number, for the rest.
 */
package com.zalratec.android.gms.plus.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.CancelToken;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.plus.People;
import com.zalratec.android.gms.plus.model.people.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Client of the plus service. Its request goes with the connection: the extras, the activity
 * types the app writes and the package it signs in for.
 */
public class PlusClient extends AbstractGmsClient<IPlusService> {
    /** People collections the service loads from. */
    private static final int COLLECTION_VISIBLE = 0;
    private static final int COLLECTION_CONNECTED = 1;
    private final PlusServiceRequest request;

    public PlusClient(Context context, Looper looper, ClientSettings clientSettings, PlusServiceRequest request,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 2, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.request = request;
    }

    @Override
    protected final IPlusService createServiceInterface(IBinder binder) {
        // A null binder gives a null service rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        // When the binder lives in this process, queryLocalInterface returns the service object
        // itself and it is called directly; otherwise calls go through a PlusServiceProxy over the
        // binder.
        IInterface local = binder.queryLocalInterface("com.zalratec.android.gms.plus.internal.IPlusService");
        return local instanceof IPlusService ? (IPlusService) local : new PlusServiceProxy(binder);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.zalratec.android.gms.plus.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.zalratec.android.gms.plus.internal.IPlusService";
    }

    @Override
    protected final Bundle zzaae() {
        // Entries are added to the bundle getExtrasBundle returns, and that bundle is returned;
        // any keys already there with these names are overwritten.
        Bundle bundle = this.request.getExtrasBundle();
        bundle.putStringArray("request_visible_actions", this.request.getVisibleActivities());
        bundle.putString("auth_package", this.request.getPackageNameForAuth());
        return bundle;
    }

    public String getAccountName() {
        try {
            return getService().getAccountName();
        } catch (RemoteException e) {
            // A binder failure surfaces as an unchecked IllegalStateException, because this method
            // declares no RemoteException.
            throw new IllegalStateException(e);
        }
    }

    /** The service sends no profile of the signed-in person, so there is none to give. */
    public Person getCurrentPerson() {
        return null;
    }

    public void clearDefaultAccount() {
        try {
            getService().clearDefaultAccount(null);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears the signed-in account with the service and ends the service session. */
    public void revokeAccessAndDisconnect(ApiResultHolder<Status> resultHolder) throws RemoteException {
        // The clear goes first, carrying the callback that reports to resultHolder; disconnect is
        // called right after it in the same method.
        getService().clearDefaultAccount(new StatusResultCallback(resultHolder));
        getService().disconnect();
    }

    public void loadPeople(ApiResultHolder<People.LoadPeopleResult> resultHolder, Collection<String> personIds) throws RemoteException {
        // The ids are copied into a new ArrayList first, so an empty collection sends an empty
        // list and a null one throws NullPointerException.
        getService().loadPeopleByIds(new LoadPeopleCallback(resultHolder), new ArrayList<>(personIds));
    }

    public void loadPeopleFromArray(ApiResultHolder<People.LoadPeopleResult> resultHolder, String[] personIds) throws RemoteException {
        // Arrays.asList wraps the array, and loadPeople then copies it, so the array is not held
        // after the call.
        loadPeople(resultHolder, Arrays.asList(personIds));
    }

    public void loadConnectedPeople(ApiResultHolder<People.LoadPeopleResult> resultHolder) throws RemoteException {
        // Uses collection 1 with order 0 and no page token; unlike the visible load, the value
        // getAccountAccessor returns is not kept.
        getService().getAccountAccessor(new LoadPeopleCallback(resultHolder), COLLECTION_CONNECTED, 0, -1, null);
    }

    /** Returns the token that abandons the load on the service. */
    public CancelToken loadVisiblePeople(ApiResultHolder<People.LoadPeopleResult> resultHolder, int orderBy, String pageToken) throws RemoteException {
        // Returns what getAccountAccessor gives back; a caller can pass it to
        // Plus.ApiMethod.attachCall so that cancelling the call also cancels it on the service.
        return getService().getAccountAccessor(new LoadPeopleCallback(resultHolder), COLLECTION_VISIBLE, orderBy, -1, pageToken);
    }
}
