/*
 * Loads a page of visible people with a caller-chosen order and page token. doExecute casts the
 * client to PlusClient, calls loadVisiblePeople with this operation, the order and the token, then
 * passes whatever that returns to attachCall.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.plus.internal.PlusClient;

final class LoadVisiblePageOperation extends PeopleLoadOperation {
    private int orderBy;
    private String pageToken;

    LoadVisiblePageOperation(PeopleImpl peopleImpl, GoogleApiClient googleApiClient, int orderBy, String pageToken) {
        super(googleApiClient);
        this.orderBy = orderBy;
        this.pageToken = pageToken;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        attachCall(((PlusClient) client).loadVisiblePeople(this, this.orderBy, this.pageToken));
    }
}
