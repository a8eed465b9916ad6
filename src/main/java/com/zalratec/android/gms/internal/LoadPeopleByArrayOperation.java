/*
 * Loads people named by an array of ids. The constructor keeps the array reference as given, and
 * doExecute casts the client to PlusClient and passes this operation and that array to
 * loadPeopleFromArray.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.plus.internal.PlusClient;

final class LoadPeopleByArrayOperation extends PeopleLoadOperation {
    private String[] personIds;

    LoadPeopleByArrayOperation(PeopleImpl peopleImpl, GoogleApiClient googleApiClient, String[] ids) {
        super(googleApiClient);
        this.personIds = ids;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((PlusClient) client).loadPeopleFromArray(this, this.personIds);
    }
}
