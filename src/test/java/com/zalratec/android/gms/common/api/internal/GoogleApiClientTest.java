/*
 * Tests the client layer with EchoClient, a fake Api.Client whose connect steps finish by posting
 * to a Handler on the looper it was built with. One test enqueues a Send before connecting and
 * checks it runs once connected; another registers a BinderStub as the common service and checks
 * clearDefaultAccountAndReconnect reaches it. The third wires two sides into a
 * CompositeStateManager, expecting listeners to hear of a connection only when both sides are up
 * and one suspension to take both down. runUntil pumps the main looper with short sleeps because
 * connection work can happen off the test thread.
 */
package com.zalratec.android.gms.common.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.api.internal2.GoogleApiClientImpl;
import com.zalratec.android.gms.common.internal.AccountAccessor;
import com.zalratec.android.gms.common.internal.ClientCallbacks;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.SignInOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoogleApiClientTest {

    /** A client whose service answers at once, on the looper it was built with. */
    static final class EchoClient implements Api.Client {
        /**
         * Built on the looper handed to buildClient, so each connect step runs only when that
         * looper is pumped.
         */
        final Handler handler;
        final GoogleApiClient.ConnectionCallbacks callbacks;
        /**
         * Texts handed over by Send calls in the order they ran; the first test expects exactly
         * [hello].
         */
        final List<String> received = new ArrayList<>();
        /**
         * Set only by the runnable that connectWithAccount posts and cleared by disconnect;
         * isConnected reports this flag.
         */
        boolean connected;

        EchoClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        @Override public void connect(final SignInResponseCallback bound) {
            // The success is posted instead of delivered inline, so the caller only sees it after
            // the looper runs.
            handler.post(() -> bound.onConnectionResult(ConnectionResult.SUCCESS));
        }

        @Override public void connectWithAccount(AccountAccessor account, Set<Scope> scopes) {
            // The flag is set before onConnected is called, so a listener that checks isConnected
            // from inside onConnected already sees true.
            handler.post(() -> {
                connected = true;
                callbacks.onConnected(null);
            });
        }

        /**
         * Clears the flag inline without telling any callback.
         */
        @Override public void disconnect() { connected = false; }
        @Override public void onUserSignOut(ClientCallbacks signOut) { }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    }

    /**
     * The tests pass KEY to zza to get back the EchoClient the client built.
     */
    static final Api.ClientKey<EchoClient> KEY = new Api.ClientKey<>();
    /**
     * The builder ignores settings and options and builds an EchoClient on the given looper with
     * the given callbacks; the third test reuses this builder for a second API.
     */
    static final Api<Api.ApiOptions.NoOptions> ECHO_API = new Api<>("Echo.API", new Api.AbstractClientBuilder<EchoClient, Api.ApiOptions.NoOptions>() {
        @Override
        public EchoClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
            return new EchoClient(looper, callbacks);
        }
    }, KEY);

    /** A call that hands its text to the client. */
    static final class Send extends ApiMethodImpl<Status, EchoClient> {
        private final String text;

        Send(GoogleApiClient client, String text) {
            super(ECHO_API, client);
            this.text = text;
        }

        /**
         * Records the text on the client and sets RESULT_SUCCESS right away, so the result
         * callback can fire as soon as the call runs.
         */
        @Override protected void zza(EchoClient client) {
            client.received.add(text);
            setResult(Status.RESULT_SUCCESS);
        }

        /**
         * Returns the given Status unchanged.
         */
        @Override protected Status zzb(Status status) {
            return status;
        }
    }

    @Test
    public void connectsAndRunsTheCallEnqueuedBefore() throws Exception {
        final List<Bundle> connected = new ArrayList<>();
        GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(ECHO_API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override public void onConnected(Bundle hint) { connected.add(hint); }
                    @Override public void onConnectionSuspended(int cause) { }
                })
                .build();
        final List<Result> results = new ArrayList<>();
        // Enqueued while the client is still disconnected; the test expects it to be held and run
        // after connect, leaving received as [hello] and one result.
        PendingResult<Status> pending = client.enqueue(new Send(client, "hello"));
        pending.setResultCallback(results::add);
        assertFalse(client.isConnected());

        client.connect();
        // onConnected only arrives after EchoClient's posted steps run on the looper, so the test
        // waits on it instead of checking right after connect.
        runUntil(() -> !connected.isEmpty());

        assertTrue(client.isConnected());
        assertEquals(1, connected.size());
        assertEquals("[hello]", client.zza(KEY).received.toString());
        assertEquals(1, results.size());
        assertTrue(results.get(0).getStatus().isSuccess());

        client.disconnect();
        assertFalse(client.isConnected());
    }

    @Test
    public void clearingTheDefaultAccountAsksTheCommonService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> calls = new ArrayList<>();
        BinderStub commonService = new BinderStub() {
            {
                // Attaching the interface makes queryLocalInterface on this binder return the stub
                // itself for that descriptor.
                attachInterface(this, "com.zalratec.android.gms.common.internal.service.ICommonService");
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The caller's interface token is checked before the code is recorded, so a call
                // written for another descriptor is not counted.
                data.enforceInterface("com.zalratec.android.gms.common.internal.service.ICommonService");
                calls.add(code);
                Parcel answer = Parcel.obtain();
                answer.writeInterfaceToken("com.zalratec.android.gms.common.internal.service.ICommonCallbacks");
                answer.writeInt(0);
                // Answers as a one-way call with code 1 on the callback binder the caller wrote
                // into the request, carrying the callbacks descriptor and an int 0.
                data.readStrongBinder().transact(1, answer, null, IBinder.FLAG_ONEWAY);
                answer.recycle();
                return true;
            }
        };
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.common.service.START");
        // Robolectric hands the stub back for this intent, so the client's bindService reaches
        // commonService without a real installed service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.zalratec.android.gms", "CommonService"), commonService);

        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(ECHO_API).build();
        client.clearDefaultAccountAndReconnect();
        runUntil(() -> !calls.isEmpty());
        assertEquals("[1]", calls.toString());
    }

    @Test
    public void twoSidesConnectAsOneAndASuspensionTakesBothDown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Looper looper = Looper.getMainLooper();
        final List<String> heard = new ArrayList<>();
        ArrayList<GoogleApiClient.ConnectionCallbacks> listeners = new ArrayList<>();
        listeners.add(new GoogleApiClient.ConnectionCallbacks() {
            @Override public void onConnected(Bundle hint) { heard.add("connected"); }
            @Override public void onConnectionSuspended(int cause) { heard.add("suspended " + cause); }
        });
        ReentrantLock lock = new ReentrantLock();
        ClientSettings settings = new ClientSettings(null, null, Collections.emptyMap(), app.getPackageName(), SignInOptions.zzjzj);
        // The owner holds the only listener list, and the test expects the composite's connect and
        // suspend events to reach heard through it.
        GoogleApiClientImpl owner = new GoogleApiClientImpl(app, lock, looper, settings, GoogleApiAvailability.getInstance(), null,
                new HashMap<>(), new HashMap<>(), new ArrayList<>(), listeners, new ArrayList<>());
        Api.ClientKey<EchoClient> otherKey = new Api.ClientKey<>();
        // A second API with its own key but the same builder, so both sides build EchoClients yet
        // stay apart in their maps.
        Api<Api.ApiOptions.NoOptions> otherApi = new Api<>("Other.API",
                (Api.AbstractClientBuilder<EchoClient, Api.ApiOptions.NoOptions>) ECHO_API.getPriorityInfo(), otherKey);
        Map<Api<?>, Boolean> apis = new HashMap<>();
        Map<Api<?>, Boolean> otherApis = new HashMap<>();
        Map<Api.ClientKey<?>, Api.Client> clients = new HashMap<>();
        Map<Api.ClientKey<?>, Api.Client> otherClients = new HashMap<>();
        ArrayList<ApiClientCallbacks> callbacks = new ArrayList<>();
        ArrayList<ApiClientCallbacks> otherCallbacks = new ArrayList<>();
        // side fills that side's API, client and callback collections; only the first side's
        // client is kept, to raise the suspension later.
        EchoClient client = side(app, ECHO_API, apis, clients, callbacks, settings);
        side(app, otherApi, otherApis, otherClients, otherCallbacks, settings);
        CompositeStateManager both = new CompositeStateManager(app, owner, lock, looper, GoogleApiAvailability.getInstance(), settings,
                clients, apis, callbacks, otherClients, otherApis, otherCallbacks);

        // Connecting the first side alone must not reach the listeners; heard stays empty until
        // the second side connects too.
        both.zzfmz.connect();
        runUntil(both.zzfmz::isConnected);
        assertTrue(heard.isEmpty());
        both.zzfna.connect();
        runUntil(() -> !heard.isEmpty());
        assertEquals("[connected]", heard.toString());

        // The suspension is raised through the first client's own callbacks, which side wired to
        // its ApiClientCallbacks, and both sides are expected to drop.
        client.callbacks.onConnectionSuspended(1);
        assertEquals("[connected, suspended 1]", heard.toString());
        assertFalse(both.zzfmz.isConnected());
        assertFalse(both.zzfna.isConnected());
    }

    /** Runs the main looper until the condition holds; clients connect on a worker thread. */
    private static void runUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 200 rounds of 10 ms sleeps, about two seconds, after which the final
        // assertion fails if the condition still isn't met.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs anything posted by the step that made the condition true, before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.call());
    }

    private static EchoClient side(Context context, Api<Api.ApiOptions.NoOptions> api, Map<Api<?>, Boolean> apis,
            Map<Api.ClientKey<?>, Api.Client> clients, ArrayList<ApiClientCallbacks> callbacks, ClientSettings settings) {
        // One ApiClientCallbacks object serves as both the connection callbacks and the failure
        // listener of the client.
        ApiClientCallbacks routed = new ApiClientCallbacks(api, false);
        // Options are passed as null because the builder never reads them; the client is built on
        // the main looper.
        EchoClient client = (EchoClient) api.getPriorityInfo().buildClient(context, Looper.getMainLooper(), settings, null, routed, routed);
        apis.put(api, Boolean.FALSE);
        clients.put(api.getClientKey(), client);
        callbacks.add(routed);
        return client;
    }
}
