/*
 * Declares the people loads; all but getCurrentPerson return a pending result that later holds a
 * LoadPeopleResult. Ids can be given as a collection or as varargs, and visible people are paged
 * by a token, with or without a sort order.
 */
package com.zalratec.android.gms.plus;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.plus.model.people.Person;
import com.zalratec.android.gms.plus.model.people.PersonBuffer;

import java.util.Collection;

/**
 * Loads people through a connected client.
 */
public interface People {
    Person getCurrentPerson(GoogleApiClient apiClient);

    PendingResult<LoadPeopleResult> load(GoogleApiClient apiClient, Collection<String> personIds);

    PendingResult<LoadPeopleResult> load(GoogleApiClient apiClient, String... personIds);

    PendingResult<LoadPeopleResult> loadConnected(GoogleApiClient apiClient);

    /**
     * The overload without orderBy leaves the order choice to the implementation; pageToken
     * selects which page is loaded.
     */
    PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient apiClient, int orderBy, String pageToken);

    PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient apiClient, String pageToken);

    /**
     * One page of people and the token of the next page.
     */
    interface LoadPeopleResult extends Releasable, Result {
        String getNextPageToken();

        PersonBuffer getPersonBuffer();
    }
}
