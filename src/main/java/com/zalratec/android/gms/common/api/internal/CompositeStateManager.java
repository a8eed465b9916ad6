package com.zalratec.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.api.internal2.GoogleApiClientImpl;
import com.zalratec.android.gms.common.api.internal2.GoogleApiClientStateManager;
import com.zalratec.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * Connects two sets of clients, each through a state manager of its own, as one: the owner hears
 * connected once both sides are, or the failure of a side once both have answered; a side's
 * suspension takes the other side down too and reaches the owner once (FirstSideCallbacks, OtherSideCallbacks).
 */
final class CompositeStateManager {
    final Lock zzfni;
    /** The side whose callbacks are FirstSideCallbacks; its result is zzfnf. */
    final GoogleApiClientStateManager zzfmz;
    /** The side whose callbacks are OtherSideCallbacks; its result is zzfng. */
    final GoogleApiClientStateManager zzfna;
    ConnectionResult zzfnf;
    ConnectionResult zzfng;
    /** Set while one side's suspension waits for the other side's. */
    boolean zzfnh;
    private final GoogleApiClientImpl owner;
    private Bundle connectionHint;

    CompositeStateManager(Context context, GoogleApiClientImpl owner, Lock lock, Looper looper, GoogleApiAvailability availability, ClientSettings clientSettings,
            Map<Api.ClientKey<?>, Api.Client> clients, Map<Api<?>, Boolean> apis, ArrayList<ApiClientCallbacks> clientCallbacks,
            Map<Api.ClientKey<?>, Api.Client> otherClients, Map<Api<?>, Boolean> otherApis, ArrayList<ApiClientCallbacks> otherCallbacks) {
        this.zzfni = lock;
        this.owner = owner;
        this.zzfmz = new GoogleApiClientStateManager(context, owner, lock, looper, availability, clients, clientSettings, apis, null, clientCallbacks, new FirstSideCallbacks(this));
        this.zzfna = new GoogleApiClientStateManager(context, owner, lock, looper, availability, otherClients, clientSettings, otherApis, null, otherCallbacks, new OtherSideCallbacks(this));
    }

    /** Called under zzfni after a side answered: once both have, tells the owner. */
    final void zzaha() {
        if (this.zzfnf == null || this.zzfng == null) {
            return;
        }
        if (this.zzfnf.isSuccess() && this.zzfng.isSuccess()) {
            this.owner.onConnected(this.connectionHint);
        } else {
            this.owner.onConnectionFailed(this.zzfnf.isSuccess() ? this.zzfng : this.zzfnf);
        }
    }

    /** Both sides are down: the owner hears it once, and the next connection collects both results anew. */
    final void zze(int cause, boolean disconnecting) {
        this.zzfnf = null;
        this.zzfng = null;
        this.owner.onConnectionSuspended(cause, disconnecting);
    }

    final void zzi(@Nullable Bundle connectionHint) {
        this.connectionHint = connectionHint;
    }
}
