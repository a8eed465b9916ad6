/*
 * Immutable result of loading people: a status, a next-page token and a PersonBuffer wrapped
 * around the returned data holder.
 */
package com.zalratec.android.gms.plus.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.plus.People;
import com.zalratec.android.gms.plus.model.people.PersonBuffer;

final class LoadPeopleResultImpl implements People.LoadPeopleResult {
    private final Status mStatus;
    private final String nextPageToken;
    private final PersonBuffer personBuffer;

    public LoadPeopleResultImpl(Status status, DataHolder dataHolder, String str) {
        mStatus = status;
        nextPageToken = str;
        // A null holder, as passed after a failed load, leaves the buffer null.
        personBuffer = dataHolder != null ? new PersonBuffer(dataHolder) : null;
    }

    public final String getNextPageToken() {
        return nextPageToken;
    }

    public final PersonBuffer getPersonBuffer() {
        return personBuffer;
    }

    public final Status getStatus() {
        return mStatus;
    }

    /**
     * Releases the buffer when one exists; with no buffer it does nothing, so it can be called on
     * failed results too.
     */
    public final void release() {
        if (personBuffer != null) {
            personBuffer.release();
        }
    }
}
