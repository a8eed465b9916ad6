/*
 * Forms one link of a result pipeline. A PendingResult is attached with zza, then either then() (a
 * transform that creates the next link) or andFinally() (final callbacks) is set once. zzajg then
 * registers this link as the result's callback. On success, onResult submits the result to
 * TransformationRunnable or calls the callbacks. On failure, the status passes through the
 * transform's onFailure to the next link, or goes to the callbacks, and the result is released.
 * All state changes happen under zzfmj.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ResultCallback;
import com.zalratec.android.gms.common.api.internal.ResultCallbacks;
import com.zalratec.android.gms.common.api.internal.ResultTransform;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.TransformedResult;
import com.zalratec.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class TransformedResultImpl<R extends Result> extends TransformedResult<R> implements ResultCallback<R> {
    /**
     * Set only by then(). Whether it is null decides between transform handling and callback
     * handling.
     */
    ResultTransform<? super R, ? extends Result> zzfsn;
    /**
     * The next link in the chain. then() creates it and returns it, and it receives failures
     * mapped through zzfsn.onFailure.
     */
    TransformedResultImpl<? extends Result> zzfso;
    final TransformationResultHandler zzfss;
    final WeakReference<GoogleApiClient> zzfml;
    /**
     * Volatile because zzajh clears it without taking zzfmj.
     */
    private volatile ResultCallbacks<? super R> zzfsp;
    private PendingResult<R> zzfsq;
    /**
     * Holds a failure that has already arrived, so zzajg can replay it if then() or andFinally()
     * is called later.
     */
    private Status zzfsr;
    final Object zzfmj;

    @Override
    @NonNull
    public final <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform) {
        boolean noCallbacks = false;
        synchronized (this.zzfmj) {
            Preconditions.checkState(this.zzfsn == null, "Cannot call then() twice.");
            if (this.zzfsp == null) {
                noCallbacks = true;
            }
            // then() and andFinally() exclude each other, and each may be called at most once per
            // link.
            Preconditions.checkState(noCallbacks, "Cannot call then() and andFinally() on the same TransformedResult.");
            this.zzfsn = transform;
            // The new link shares this link's client reference, so it posts to the same looper.
            TransformedResultImpl<S> onCompleteResult = new TransformedResultImpl<>(this.zzfml);
            this.zzfso = onCompleteResult;
            zzajg();
            return onCompleteResult;
        }
    }

    @Override
    public final void andFinally(@NonNull ResultCallbacks<? super R> resultCallbacks) {
        boolean noTransform = false;
        synchronized (this.zzfmj) {
            Preconditions.checkState(this.zzfsp == null, "Cannot call andFinally() twice.");
            if (this.zzfsn == null) {
                noTransform = true;
            }
            Preconditions.checkState(noTransform, "Cannot call then() and andFinally() on the same TransformedResult.");
            this.zzfsp = resultCallbacks;
            zzajg();
        }
    }

    @Override
    public final void onResult(R result) {
        synchronized (this.zzfmj) {
            if (result.getStatus().isSuccess()) {
                if (this.zzfsn != null) {
                    // The transform runs off the calling thread
                    com.zalratec.android.gms.common.api.internal2.TransformExecutors.getTransformExecutor().submit(new TransformationRunnable(this, result));
                } else if (zzaji()) {
                    // Success reaches the callbacks only while they are set and the client is
                    // still reachable.
                    this.zzfsp.onSuccess(result);
                }
            } else {
                // The status is stored and propagated before the result is released, so a late
                // then() or andFinally() still sees the failure.
                zzd(result.getStatus());
                zzd(result);
            }
        }
    }

    public final void zza(PendingResult<?> pendingResult) {
        synchronized (this.zzfmj) {
            // Unchecked cast. zza registers the callback right away if then() or andFinally() was
            // already called.
            this.zzfsq = (PendingResult<R>) pendingResult;
            zzajg();
        }
    }

    public TransformedResultImpl(WeakReference<GoogleApiClient> weakReference) {
        this.zzfsn = null;
        this.zzfso = null;
        this.zzfsp = null;
        this.zzfsq = null;
        this.zzfmj = new Object();
        this.zzfsr = null;
        Preconditions.checkNotNull(weakReference, "GoogleApiClient reference must not be null");
        this.zzfml = weakReference;
        GoogleApiClient googleApiClient = this.zzfml.get();
        // Handler messages from TransformationRunnable run on the client's looper, or on the main
        // looper when the client is already gone.
        this.zzfss = new TransformationResultHandler(this, googleApiClient != null ? googleApiClient.getLooper() : Looper.getMainLooper());
    }

    // Once a transform or callbacks are set, registers with the client and
    // either delivers a stored failure or listens on the pending result.
    private final void zzajg() {
        if (this.zzfsn != null || this.zzfsp != null) {
            GoogleApiClient googleApiClient = this.zzfml.get();
            // Registers with the client at most once and only for transform chains. TransformationRunnable undoes
            // this with zzb when the transform finishes.
            if (!this.zzfst && this.zzfsn != null && googleApiClient != null) {
                googleApiClient.zza(this);
                this.zzfst = true;
            }
            // A stored failure takes precedence. In that case the pending result is never asked
            // for a callback.
            if (this.zzfsr != null) {
                zzy(this.zzfsr);
            } else if (this.zzfsq != null) {
                this.zzfsq.setResultCallback(this);
            }
        }
    }

    private final boolean zzaji() {
        return (this.zzfsp == null || this.zzfml.get() == null) ? false : true;
    }

    /**
     * After this call, any later success or failure for this link reaches no callbacks.
     */
    public final void zzajh() {
        this.zzfsp = null;
    }

    private boolean zzfst;

    static void zzd(Result result) {
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                String valueOf = String.valueOf(result);
                // The capacity adds 18, which is the length of "Unable to release ". Release
                // errors are logged rather than rethrown.
                Log.w("TransformedResultImpl", new StringBuilder(String.valueOf(valueOf).length() + 18).append("Unable to release ").append(valueOf).toString(), e);
            }
        }
    }

    /**
     * Called by onResult and by the previous link's zzy. Failure cascades down the chain:
     * A.then(t1) gives B, and B.then(t2) gives C. If A fails with S, then t1.onFailure(S)=S1
     * reaches B, and t2.onFailure(S1) reaches C.
     */
    final void zzd(Status status) {
        synchronized (this.zzfmj) {
            this.zzfsr = status;
            zzy(this.zzfsr);
        }
    }

    private final void zzy(Status status) {
        synchronized (this.zzfmj) {
            if (this.zzfsn != null) {
                Status onFailure = this.zzfsn.onFailure(status);
                // A null from onFailure would break the cascade, so it fails here instead.
                Preconditions.checkNotNull(onFailure, "onFailure must not return null");
                this.zzfso.zzd(onFailure);
            } else if (zzaji()) {
                this.zzfsp.onFailure(status);
            }
        }
    }
}
