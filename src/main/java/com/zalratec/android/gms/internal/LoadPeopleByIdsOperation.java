/*
 * Loads people named by a collection of ids. Only the reference is kept, so changes to the
 * collection before execution are seen. doExecute casts the client to PlusClient and passes this
 * operation and the collection to loadPeople.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.plus.internal.PlusClient;

import java.util.Collection;

final class LoadPeopleByIdsOperation extends PeopleLoadOperation {
    private Collection<String> personIds;

    LoadPeopleByIdsOperation(PeopleImpl peopleImpl, GoogleApiClient googleApiClient, Collection<String> collection) {
        super(googleApiClient);
        this.personIds = collection;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((PlusClient) client).loadPeople(this, this.personIds);
    }
}
