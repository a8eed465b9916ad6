package com.zalratec.android.gms.common.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.internal.AccountAccessor;
import com.zalratec.android.gms.common.internal.ClientCallbacks;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;
import com.zalratec.android.gms.internal.BinderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoogleApiClientTest {

    /** A client whose service answers at once, on the looper it was built with. */
    static final class EchoClient implements Api.Client {
        final Handler handler;
        final GoogleApiClient.ConnectionCallbacks callbacks;
        final List<String> received = new ArrayList<>();
        boolean connected;

        EchoClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        @Override public void connect(final SignInResponseCallback bound) {
            handler.post(() -> bound.onConnectionResult(ConnectionResult.SUCCESS));
        }

        @Override public void connectWithAccount(AccountAccessor account, Set<Scope> scopes) {
            handler.post(() -> {
                connected = true;
                callbacks.onConnected(null);
            });
        }

        @Override public void disconnect() { connected = false; }
        @Override public void onUserSignOut(ClientCallbacks signOut) { }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    }

    static final Api.ClientKey<EchoClient> KEY = new Api.ClientKey<>();
    static final Api<Api.ApiOptions.NoOptions> ECHO_API = new Api<>("Echo.API", new Api.AbstractClientBuilder<EchoClient, Api.ApiOptions.NoOptions>() {
        @Override
        public EchoClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
            return new EchoClient(looper, callbacks);
        }
    }, KEY);

    /** A call that hands its text to the client. */
    static final class Send extends zzm<Status, EchoClient> {
        private final String text;

        Send(GoogleApiClient client, String text) {
            super(ECHO_API, client);
            this.text = text;
        }

        @Override protected void zza(EchoClient client) {
            client.received.add(text);
            setResult(Status.RESULT_SUCCESS);
        }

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
        PendingResult<Status> pending = client.enqueue(new Send(client, "hello"));
        pending.setResultCallback(results::add);
        assertFalse(client.isConnected());

        client.connect();
        for (int i = 0; i < 200 && connected.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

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
                attachInterface(this, "com.zalratec.android.gms.common.internal.service.ICommonService");
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.zalratec.android.gms.common.internal.service.ICommonService");
                calls.add(code);
                Parcel answer = Parcel.obtain();
                answer.writeInterfaceToken("com.zalratec.android.gms.common.internal.service.ICommonCallbacks");
                answer.writeInt(0);
                data.readStrongBinder().transact(1, answer, null, IBinder.FLAG_ONEWAY);
                answer.recycle();
                return true;
            }
        };
        PackageInfo hostPackage = new PackageInfo();
        hostPackage.packageName = "com.zalratec.android.gms";
        hostPackage.applicationInfo = new ApplicationInfo();
        hostPackage.applicationInfo.packageName = hostPackage.packageName;
        hostPackage.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(hostPackage);
        Intent bind = new Intent("com.zalratec.android.gms.common.service.START").setPackage("com.zalratec.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.zalratec.android.gms", "CommonService"), commonService);

        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(ECHO_API).build();
        client.clearDefaultAccountAndReconnect();
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1]", calls.toString());
    }
}
