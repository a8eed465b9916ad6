/*
 * Implements the people API on top of GoogleApiClient. getCurrentPerson reads straight from the
 * Plus client. Each load variant builds a PeopleLoadOperation subclass that holds its arguments,
 * queues it with apiClient.enqueue and returns the PendingResult from that call.
 */
package com.zalratec.android.gms.internal;

import android.annotation.SuppressLint;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.plus.People;
import com.zalratec.android.gms.plus.Plus;
import com.zalratec.android.gms.plus.model.people.Person;

import java.util.Collection;

public final class PeopleImpl implements People {
    @Override
    public final Person getCurrentPerson(GoogleApiClient apiClient) {
        // Passes true to getPlusClient and calls getCurrentPerson on the result without a null
        // check, unlike AccountImpl.clearDefaultAccount, which passes false and checks.
        return Plus.getPlusClient(apiClient, true).getCurrentPerson();
    }

    @Override
    @SuppressLint({"MissingRemoteException"})
    public final PendingResult<LoadPeopleResult> load(GoogleApiClient apiClient, Collection<String> people) {
        return apiClient.enqueue(new LoadPeopleByIdsOperation(this, apiClient, people));
    }

    @Override
    @SuppressLint({"MissingRemoteException"})
    public final PendingResult<LoadPeopleResult> load(GoogleApiClient apiClient, String... people) {
        return apiClient.enqueue(new LoadPeopleByArrayOperation(this, apiClient, people));
    }

    @Override
    @SuppressLint({"MissingRemoteException"})
    public final PendingResult<LoadPeopleResult> loadConnected(GoogleApiClient apiClient) {
        return apiClient.enqueue(new LoadConnectedPeopleOperation(this, apiClient));
    }

    @Override
    @SuppressLint({"MissingRemoteException"})
    public final PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient apiClient, int orderBy, String pageToken) {
        // The two loadVisible overloads differ only in the order value: this one forwards the
        // caller's orderBy, and the other fixes it at 0.
        return apiClient.enqueue(new LoadVisiblePageOperation(this, apiClient, orderBy, pageToken));
    }

    @Override
    @SuppressLint({"MissingRemoteException"})
    public final PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient apiClient, String pageToken) {
        return apiClient.enqueue(new LoadVisiblePeopleOperation(this, apiClient, pageToken));
    }
}
