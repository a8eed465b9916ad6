/*
 * Result for people loads that carries only the Status it was built with. The next-page token and
 * person buffer accessors return null and release does nothing, so callers need a null check on
 * both.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.plus.People;
import com.zalratec.android.gms.plus.model.people.PersonBuffer;

final class PeopleLoadResult implements People.LoadPeopleResult {
    private Status status;

    PeopleLoadResult(PeopleLoadOperation peopleLoadOperation, Status status) {
        this.status = status;
    }

    @Override
    public final String getNextPageToken() {
        return null;
    }

    @Override
    public final PersonBuffer getPersonBuffer() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void release() {
    }
}
