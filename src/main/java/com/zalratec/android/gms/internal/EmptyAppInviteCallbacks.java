package com.zalratec.android.gms.internal;

import android.content.Intent;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

/**
 * App Invite callbacks that ignore every reply; each call's callback overrides the one it waits for.
 */
class EmptyAppInviteCallbacks extends AppInviteCallbacksStub {
    @Override
    public void onInvitationResult(Status status, Intent intent) {
    }

    @Override
    public void onStatus(Status status) throws RemoteException {
    }
}
