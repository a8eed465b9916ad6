/*
 * Tests AppInviteClient against a BinderStub that Robolectric serves as the App Invite service,
 * reached two ways: a GoogleApiClient that connects and then calls requestReferral itself, and a
 * GoogleApi whose TaskApiCall is enqueued on GoogleApiManager. The stub records each transaction
 * code in codes, and both tests expect the single code 3. installHost must run before connecting
 * so the bind finds the service.
 */
package com.zalratec.android.gms.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.ApiExceptionConverter;
import com.zalratec.android.gms.common.api.internal2.GoogleApiManager;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.internal.AppInviteClient;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbstractGmsClientTest {

    /**
     * The first test passes KEY to zza to get the AppInviteClient that was built.
     */
    static final Api.ClientKey<AppInviteClient> KEY = new Api.ClientKey<>();
    /**
     * Builds an AppInviteClient from the context, looper, callbacks, failure listener and settings
     * it is given; options are ignored.
     */
    static final Api<Api.ApiOptions.NoOptions> APP_INVITE_API = new Api<>("AppInvite.API", new Api.AbstractClientBuilder<AppInviteClient, Api.ApiOptions.NoOptions>() {
        @Override
        public AppInviteClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
            return new AppInviteClient(context, looper, callbacks, failed, settings);
        }
    }, KEY);

    /**
     * Transaction codes in the order the stub received them; JUnit makes a new test instance per
     * test method, so each test starts empty.
     */
    private final List<Integer> codes = new ArrayList<>();

    /** Installs the host package and registers an App Invite service that records each call's code. */
    private void installHost() {
        Application app = RuntimeEnvironment.getApplication();
        BinderStub service = new BinderStub() {
            {
                attachInterface(this, "com.zalratec.android.gms.appinvite.internal.IAppInviteService");
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.zalratec.android.gms.appinvite.internal.IAppInviteService");
                codes.add(code);
                // An empty reply with no exception lets the proxy's call return without error.
                reply.writeNoException();
                return true;
            }
        };
        // install returns the intent the client binds with, and mapping it to the stub makes
        // binding hand back this binder.
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.appinvite.service.START");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.zalratec.android.gms", "AppInviteService"), service);
    }

    private static void runUntil(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds of 10 ms sleeps, about three seconds; unlike the helper in
        // GoogleApiClientTest it does not idle once more before the final check.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    @Test
    public void bindsTheHostServiceAndSendsCallsThroughItsProxy() throws Exception {
        installHost();
        final GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(APP_INVITE_API).build();
        client.connect();
        runUntil(client::isConnected);

        // The assertion right after the call expects the transaction to be recorded already, with
        // no waiting in between.
        client.zza(KEY).requestReferral(null);
        assertEquals("[3]", codes.toString());
    }

    @Test
    public void aGoogleApiCallReachesTheServiceThroughTheManager() throws Exception {
        installHost();
        Application app = RuntimeEnvironment.getApplication();
        GoogleApi<Api.ApiOptions.NoOptions> api = new GoogleApi<>(app, APP_INVITE_API, null, new ApiExceptionConverter());
        final TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        // The manager provides the client to doExecute, and the call completes the source it is
        // handed only after requestReferral returns, so runUntil waits on done's task.
        GoogleApiManager.getInstance(app).enqueueTask(api, 0, new TaskApiCall<Api.AnyClient, Void>() {
            @Override
            protected void doExecute(Api.AnyClient client, TaskCompletionSource<Void> source) throws RemoteException {
                ((AppInviteClient) client).requestReferral(null);
                source.setResult(null);
            }
        }, done, new ApiExceptionConverter());
        runUntil(() -> done.getTask().isComplete());

        // A successful task together with codes [3] means the call reached the stub exactly once
        // through a bound client.
        assertTrue(done.getTask().isSuccessful());
        assertEquals("[3]", codes.toString());
    }
}
