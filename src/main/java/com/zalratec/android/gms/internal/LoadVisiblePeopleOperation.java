/*
 * Makes the same request as LoadVisiblePageOperation, but with the order argument fixed at 0.
 * doExecute passes this operation, 0 and the page token to loadVisiblePeople and gives the
 * returned value to attachCall.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.plus.internal.PlusClient;

final class LoadVisiblePeopleOperation extends PeopleLoadOperation {
    private String pageToken;

    LoadVisiblePeopleOperation(PeopleImpl peopleImpl, GoogleApiClient googleApiClient, String pageToken) {
        super(googleApiClient);
        this.pageToken = pageToken;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        attachCall(((PlusClient) client).loadVisiblePeople(this, 0, this.pageToken));
    }
}
