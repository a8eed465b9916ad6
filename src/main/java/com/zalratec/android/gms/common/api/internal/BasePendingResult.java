/*
 * A result arrives through setResult, or as a failure through zzw or cancel, and zzc stores it,
 * releases the latch and fans it out: to the callback or then() chain through the handler, and to
 * each waiting status listener. State changes run under zzfmj. Await, setResultCallback and then
 * each hand the value out through get, which clears it and marks it consumed, so it can be read
 * only once. A consumption listener set through zza hears once, when get runs.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalratec.android.gms.common.internal.CancelToken;
import com.zalratec.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of pending results: holds the result once set, wakes waiters, and hands it to the callback
 * on the client's looper. A result is read once; a failure is made by zzb from a status.
 */
public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    /** True on a thread while it runs a ResultTransform. */
    static final ThreadLocal<Boolean> zzfmi = new TransformingThreadFlag();
    private final Object zzfmj = new Object();
    private final ResultCallbackHandler<R> zzfmk;
    private final WeakReference<GoogleApiClient> zzfml;
    /**
     * A count of 1 means not ready; zzc counts it down, and counting down past zero has no effect,
     * so readiness never reverts.
     */
    private final CountDownLatch zzapc = new CountDownLatch(1);
    private final ArrayList<StatusListener> zzfmm = new ArrayList<>();
    private final AtomicReference<ResultConsumedListener> zzfmo = new AtomicReference<>();
    private ResultCallback<? super R> zzfmn;
    private R zzfkk;
    private Status mStatus;
    /**
     * Set by get when the value is handed out; volatile because then() reads it before taking the
     * lock.
     */
    private volatile boolean zzfmp;
    private boolean zzfmq;
    /**
     * Set by zzw after it forces a failure, so a real result that comes later is released instead
     * of throwing.
     */
    private boolean zzfmr;
    private TransformedResultImpl<R> zzfms;
    private CancelToken cancelToken;

    @Deprecated
    protected BasePendingResult(Looper looper) {
        this.zzfmk = new ResultCallbackHandler<>(looper);
        this.zzfml = new WeakReference<>(null);
    }

    protected BasePendingResult(GoogleApiClient client) {
        // Without a client, callbacks go to the main looper; the client is held weakly so a
        // pending result does not keep it reachable.
        this.zzfmk = new ResultCallbackHandler<>(client != null ? client.getLooper() : Looper.getMainLooper());
        this.zzfml = new WeakReference<>(client);
    }

    /** Makes the result that stands for a failure with this status. */
    @NonNull
    protected abstract R zzb(Status status);

    public final boolean isReady() {
        return this.zzapc.getCount() == 0;
    }

    @Override
    public final R await() {
        Preconditions.checkState(Looper.myLooper() != Looper.getMainLooper(), "await must not be called on the UI thread");
        Preconditions.checkState(!this.zzfmp, "Result has already been consumed");
        Preconditions.checkState(this.zzfms == null, "Cannot await if then() has been called.");
        try {
            this.zzapc.await();
        } catch (InterruptedException e) {
            // An interrupt fails the result with status 14 instead of propagating; if another
            // thread set the result first, zzw does nothing and that result is returned.
            zzw(new Status(14));
        }
        Preconditions.checkState(isReady(), "Result is not ready.");
        return get();
    }

    @Override
    public final R await(long time, @NonNull TimeUnit unit) {
        // A zero or negative wait is a poll and is allowed on the UI thread: await(0,
        // MILLISECONDS) on an unready result returns a TIMED_OUT failure at once.
        if (time > 0) {
            Preconditions.checkState(Looper.myLooper() != Looper.getMainLooper(), "await must not be called on the UI thread when time is greater than zero.");
        }
        Preconditions.checkState(!this.zzfmp, "Result has already been consumed.");
        Preconditions.checkState(this.zzfms == null, "Cannot await if then() has been called.");
        try {
            if (!this.zzapc.await(time, unit)) {
                zzw(Status.TIMED_OUT);
            }
        } catch (InterruptedException e) {
            zzw(new Status(14));
        }
        Preconditions.checkState(isReady(), "Result is not ready.");
        return get();
    }

    @Override
    public final void setResultCallback(ResultCallback<? super R> callback) {
        synchronized (this.zzfmj) {
            // A null callback only clears the waiting one, even after consumption or cancel.
            if (callback == null) {
                this.zzfmn = null;
                return;
            }
            Preconditions.checkState(!this.zzfmp, "Result has already been consumed.");
            Preconditions.checkState(this.zzfms == null, "Cannot set callbacks if then() has been called.");
            if (isCanceled()) {
                return;
            }
            if (isReady()) {
                // Already ready: the value is consumed now and posted to the callback through the
                // handler.
                this.zzfmk.zza(callback, get());
            } else {
                this.zzfmn = callback;
            }
        }
    }

    /** Like setResultCallback, but the result fails with TIMED_OUT if it is not set in time. */
    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super R> callback, long time, @NonNull TimeUnit unit) {
        synchronized (this.zzfmj) {
            Preconditions.checkState(!this.zzfmp, "Result has already been consumed.");
            Preconditions.checkState(this.zzfms == null, "Cannot set callbacks if then() has been called.");
            if (isCanceled()) {
                return;
            }
            if (isReady()) {
                this.zzfmk.zza(callback, get());
            } else {
                this.zzfmn = callback;
                // Message 2 carrying this result is the timeout; zzc removes pending messages 2 if
                // the result arrives first.
                this.zzfmk.sendMessageDelayed(this.zzfmk.obtainMessage(2, this), unit.toMillis(time));
            }
        }
    }

    @Override
    public final void addStatusListener(@NonNull StatusListener listener) {
        Preconditions.checkArgument(listener != null, "Callback cannot be null.");
        synchronized (this.zzfmj) {
            if (isReady()) {
                // The stored status stays set after get nulls the result, so late listeners are
                // still told at once.
                listener.onComplete(this.mStatus);
            } else {
                this.zzfmm.add(listener);
            }
        }
    }

    @Override
    public void cancel() {
        synchronized (this.zzfmj) {
            // A second cancel or one after consumption does nothing; a ready but unread result is
            // still canceled.
            if (this.zzfmq || this.zzfmp) {
                return;
            }
            if (this.cancelToken != null) {
                try {
                    this.cancelToken.cancel();
                } catch (RemoteException ignored) {
                    // the service is gone; the call ends with it
                }
            }
            // Any stored result is released before a RESULT_CANCELED failure replaces it.
            zzd(this.zzfkk);
            // Set before zzc runs, so zzc drops the callback instead of calling it.
            this.zzfmq = true;
            zzc(zzb(Status.RESULT_CANCELED));
        }
    }

    /** The service's handle on the running call: cancel() asks the service to stop it. */
    protected final void setCancelToken(CancelToken token) {
        synchronized (this.zzfmj) {
            this.cancelToken = token;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (this.zzfmj) {
            return this.zzfmq;
        }
    }

    @NonNull
    @Override
    public final <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform) {
        Preconditions.checkState(!this.zzfmp, "Result has already been consumed.");
        synchronized (this.zzfmj) {
            Preconditions.checkState(this.zzfms == null, "Cannot call then() twice.");
            Preconditions.checkState(this.zzfmn == null, "Cannot call then() if callbacks are set.");
            Preconditions.checkState(!this.zzfmq, "Cannot call then() if result was canceled.");
            // The transform chain takes the place of the callback: it gets the value now if ready,
            // otherwise from zzc.
            this.zzfms = new TransformedResultImpl<>(this.zzfml);
            TransformedResult<S> next = this.zzfms.then(transform);
            if (isReady()) {
                this.zzfmk.zza(this.zzfms, get());
            } else {
                this.zzfmn = this.zzfms;
            }
            return next;
        }
    }

    public final void setResult(R result) {
        synchronized (this.zzfmj) {
            // A result that comes after a forced failure or a cancel is let go unread.
            if (this.zzfmr || this.zzfmq) {
                zzd(result);
                return;
            }
            // Reached by a second real result; it throws.
            Preconditions.checkState(!isReady(), "Results have already been set");
            Preconditions.checkState(!this.zzfmp, "Result has already been consumed");
            zzc(result);
        }
    }

    /** Fails the result with this status unless it is already set. */
    public final void zzw(Status status) {
        synchronized (this.zzfmj) {
            if (!isReady()) {
                // The lock is reentrant, so setResult runs here; zzfmr is set only afterwards, so
                // this first failure is stored, not released.
                setResult(zzb(status));
                this.zzfmr = true;
            }
        }
    }

    /** Sets who is told when the result has been read. */
    public final void zza(ResultConsumedListener listener) {
        this.zzfmo.set(listener);
    }

    /** The call's id in the registry of its client; no call here is registered. */
    public final Integer zzagj() {
        return null;
    }

    /** True when nothing is left to deliver: the result was read or canceled. */
    public final boolean zzagw() {
        synchronized (this.zzfmj) {
            return this.zzfmp || this.zzfmq;
        }
    }

    private R get() {
        R result;
        synchronized (this.zzfmj) {
            Preconditions.checkState(!this.zzfmp, "Result has already been consumed.");
            Preconditions.checkState(isReady(), "Result is not ready.");
            result = this.zzfkk;
            // Clearing the field and the callback leaves the result held only by the caller.
            this.zzfkk = null;
            this.zzfmn = null;
            this.zzfmp = true;
        }
        // getAndSet makes the listener fire at most once, and it runs outside the lock.
        ResultConsumedListener listener = this.zzfmo.getAndSet(null);
        if (listener != null) {
            listener.zzc(this);
        }
        return result;
    }

    private void zzc(R result) {
        this.zzfkk = result;
        this.mStatus = result.getStatus();
        // Counted down before delivery so the isReady check in get passes.
        this.zzapc.countDown();
        if (this.zzfmq) {
            this.zzfmn = null;
        } else if (this.zzfmn != null) {
            this.zzfmk.removeMessages(2);
            this.zzfmk.zza(this.zzfmn, get());
        }
        // Listeners run on the calling thread while zzfmj is held, then the list is emptied so
        // each is told once.
        ArrayList<StatusListener> listeners = this.zzfmm;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onComplete(this.mStatus);
        }
        this.zzfmm.clear();
    }

    public static void zzd(Result result) {
        // Only Releasable results have anything to free; a RuntimeException from release is
        // logged, not thrown, so cancel and setResult still finish.
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                Log.w("BasePendingResult", "Unable to release " + result, e);
            }
        }
    }
}
