package com.zalratec.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.ConnectionResult;

/**
 * The entry point to the service's APIs: connects the clients of the APIs it was built with and
 * runs calls against them.
 */
public abstract class GoogleApiClient {

    /** Told when the client has connected or its connection is suspended. */
    public interface ConnectionCallbacks {

        void onConnected(@Nullable Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when connecting failed. */
    public interface OnConnectionFailedListener {

        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract Context getContext();

    public abstract Looper getLooper();

    /** Keeps a transformed result alive while its transform runs. */
    public abstract void zza(zzdi<? extends Result> transformedResult);

    /** Lets a transformed result go once its transform has run. */
    public abstract void zzb(zzdi<? extends Result> transformedResult);
}
