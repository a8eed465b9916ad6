/*
 * Drives a GoogleApiClientImpl's connection through interchangeable ConnectionState objects,
 * starting in IdleState. Connect, disconnect, execute and enqueue are forwarded to the volatile
 * current state, while connection callbacks are forwarded under the shared stateLock. States
 * advance through switchToConnecting, switchToConnected or switchToFailed; each one installs a new
 * state under the lock, calls its begin and wakes threads waiting on stateChanged. Deferred work
 * goes through post and postFailure to StateHandler, which drops tasks whose state has been
 * replaced.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ApiClientCallbacks;
import com.zalratec.android.gms.common.api.internal.ClientConnectionHelper;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.internal.SignInClient;
import com.zalratec.android.gms.internal.SignInOptions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class GoogleApiClientStateManager implements ApiClient, ClientConnectionHelper {
	private final Context mContext;
	private final GoogleApiAvailability availability;
	private final Condition stateChanged;
	final ConnectionCallbacks listener;
	private final StateHandler handler;
	/**
	 * Volatile so isConnected, isConnecting and the forwarding methods see the latest state
	 * without taking the lock; it is replaced only in the constructor and the switchTo methods.
	 */
	volatile ConnectionState state;
	final Lock stateLock;
	/**
	 * Last failure per client key, read by getConnectionResult and cleared when a disconnect
	 * reports true.
	 */
	final Map<Api.ClientKey<?>, ConnectionResult> failures = new HashMap<>();
	final Map<Api.ClientKey<?>, Api.Client> clients;
	final GoogleApiClientImpl owner;

	/**
	 * Set only by switchToFailed; blockingConnect returns it when an attempt ends unconnected.
	 */
	private ConnectionResult connectionFailure = null;
	private ClientSettings clientSettings;
	private Map<Api<?>, Boolean> optionalApis;
	private Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;

	int generation;

	public GoogleApiClientStateManager(Context context, GoogleApiClientImpl googleApiClientImpl, Lock lock, Looper looper, GoogleApiAvailability googleApiAvailability, Map<Api.ClientKey<?>, Api.Client> map, ClientSettings clientSettings, Map<Api<?>, Boolean> map2, Api.AbstractClientBuilder<? extends SignInClient, SignInOptions> builder, ArrayList<ApiClientCallbacks> arrayList, ConnectionCallbacks stateListener) {
		mContext = context;
		owner = googleApiClientImpl;
		stateLock = lock;
		availability = googleApiAvailability;
		clients = map;
		this.clientSettings = clientSettings;
		optionalApis = map2;
		clientBuilder = builder;
		listener = stateListener;
		// Passes this manager to zza of each callbacks object before the handler, the condition
		// and the first state are created.
		int size = arrayList.size();
		int i = 0;
		while (i < size) {
			Object obj = arrayList.get(i);
			i++;
			((ApiClientCallbacks) obj).zza(this);
		}
		handler = new StateHandler(this, looper);
		stateChanged = lock.newCondition();
		state = new IdleState(this);
	}

	@Override
	public final ConnectionResult blockingConnect() {
		connect();
		ConnectionResult connectionResult;
		// Waits until the state leaves ConnectingState; switchToConnected and switchToFailed both
		// signal stateChanged.
		while (isConnecting()) {
			try {
				stateChanged.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				// The interrupt flag is restored before returning code 15, so callers further up
				// can still see it.
				return new ConnectionResult(15, null);
			}
		}
		if (isConnected()) {
			return ConnectionResult.SUCCESS;
		}
		if (connectionFailure != null) {
			connectionResult = connectionFailure;
		} else {
			// An attempt that ends neither connected nor with a recorded failure yields code 13.
			connectionResult = new ConnectionResult(13, null);
		}
		return connectionResult;
	}

	@Override
	public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
		connect();
		// The timeout becomes a shrinking nanosecond budget because awaitNanos returns what is
		// left. For example, 2 seconds is 2,000,000,000 ns, and waking after 1.5 s leaves about
		// 500,000,000 ns for the next wait.
		long toNanos = unit.toNanos(timeout);
		while (isConnecting()) {
			if (toNanos <= 0) {
				// Once the budget is spent while still connecting, the attempt is stopped with
				// disconnect and code 14 is returned.
				disconnect();
				return new ConnectionResult(14, null);
			}
			try {
				toNanos = stateChanged.awaitNanos(toNanos);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return new ConnectionResult(15, null);
			}
		}
		if (isConnected()) {
			return ConnectionResult.SUCCESS;
		}
		if (connectionFailure != null) {
			return connectionFailure;
		}
		return new ConnectionResult(13, null);
	}

	@Override
	public final void connect() {
		state.connect();
	}

	@Override
	public final void disconnect() {
		// Failures are kept unless the current state reports that the disconnect happened.
		if (state.disconnect()) {
			failures.clear();
		}
	}

	@Override
	public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		String str = String.valueOf(prefix);
		String str2 = "  ";
		str = str.concat(str2);
		writer.append(prefix).append("mState=").println(state);

		// Only clients of APIs in the optional map are dumped, each under its API name with a
		// prefix indented by two spaces.
		Iterator<Api<?>> iterator = this.optionalApis.keySet().iterator();
		while (iterator.hasNext()) {
			Api<?> api = iterator.next();
			writer.append(prefix).append(api.getName()).println(":");
			this.clients.get(api.getClientKey()).dump(str, fd, writer, args);
		}
	}

	@Override
	@Nullable
	public final ConnectionResult getConnectionResult(@NonNull Api<?> api) {
		Api.ClientKey<?> clientKey = api.getClientKey();
		// Null comes back for an unknown client key, and for a known client that is not connected
		// and has no recorded failure.
		if (this.clients.containsKey(clientKey)) {
			if (this.clients.get(clientKey).isConnected()) {
				return ConnectionResult.SUCCESS;
			}
			if (this.failures.containsKey(clientKey)) {
				return this.failures.get(clientKey);
			}
		}
		return null;
	}

	@Override
	public final boolean isConnected() {
		return this.state instanceof ConnectedState;
	}

	@Override
	public final boolean isConnecting() {
		return this.state instanceof ConnectingState;
	}

	@Override
	public final void onConnected(@Nullable Bundle connectionHint) {
		// Client callbacks run under stateLock so they cannot interleave with a state switch.
		this.stateLock.lock();
		try {
			this.state.onConnected(connectionHint);
		} finally {
			this.stateLock.unlock();
		}
	}

	@Override
	public final void onConnectionSuspended(int cause) {
		this.stateLock.lock();
		try {
			this.state.onConnectionSuspended(cause);
		} finally {
			this.stateLock.unlock();
		}
	}

	@Override
	public final void reportFailure(@NonNull ConnectionResult result, @NonNull Api<?> api, boolean statusException) {
		this.stateLock.lock();
		try {
			this.state.reportFailure(result, api, statusException);
		} finally {
			this.stateLock.unlock();
		}
	}

	final void post(StateTask task) {
		// The task reaches StateHandler as message 1 and runs on its Looper only if its state is
		// still current.
		Message message = this.handler.obtainMessage(1, task);
		this.handler.sendMessage(message);
	}

	final void postFailure(RuntimeException exception) {
		// Message 2 makes StateHandler rethrow the exception on the Looper thread.
		Message message = this.handler.obtainMessage(2, exception);
		this.handler.sendMessage(message);
	}

	@Override
	public final boolean registerCallback(OnCompleteCallback callback) {
		return false;
	}

	@Override
	public final void clearPending() {
	}

	@Override
	public final void finishPending() {
		if (isConnected()) {
			((ConnectedState) state).releaseAndDisconnect();
		}
	}

	final void switchToConnecting() {
		stateLock.lock();
		try {
			// Each attempt gets a fresh ConnectingState built from the settings captured at
			// construction.
			state = new ConnectingState(GoogleApiClientStateManager.this, clientSettings, optionalApis, availability, clientBuilder, stateLock, mContext);
			state.begin();
			stateChanged.signalAll();
		} finally {
			stateLock.unlock();
		}
	}

	final void switchToConnected() {
		stateLock.lock();
		try {
			owner.releaseConnections();
			state = new ConnectedState(GoogleApiClientStateManager.this);
			state.begin();
			stateChanged.signalAll();
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public final <A extends Api.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T execute(@NonNull T t) {
		return state.execute(t);
	}

	@Override
	public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(@NonNull T task) {
		return state.enqueue(task);
	}

	final void switchToFailed(ConnectionResult connectionResult) {
		stateLock.lock();
		try {
			// Recorded before waiters are woken, so blockingConnect sees it once the state is no
			// longer connecting.
			connectionFailure = connectionResult;
			state = new IdleState(this);
			state.begin();
			stateChanged.signalAll();
		} finally {
			stateLock.unlock();
		}
	}
}
