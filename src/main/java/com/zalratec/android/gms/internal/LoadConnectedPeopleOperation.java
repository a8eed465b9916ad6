/*
 * Requests the connected people. When run, doExecute casts the client to PlusClient and calls
 * loadConnectedPeople, passing this operation as the object that receives the result.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.plus.internal.PlusClient;

final class LoadConnectedPeopleOperation extends PeopleLoadOperation {
    LoadConnectedPeopleOperation(PeopleImpl peopleImpl, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((PlusClient) client).loadConnectedPeople(this);
    }
}
