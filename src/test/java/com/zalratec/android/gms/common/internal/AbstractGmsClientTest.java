package com.zalratec.android.gms.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.internal.AppInviteClient;
import com.zalratec.android.gms.internal.BinderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbstractGmsClientTest {

    static final Api.ClientKey<AppInviteClient> KEY = new Api.ClientKey<>();
    static final Api<Api.ApiOptions.NoOptions> APP_INVITE_API = new Api<>("AppInvite.API", new Api.AbstractClientBuilder<AppInviteClient, Api.ApiOptions.NoOptions>() {
        @Override
        public AppInviteClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
            return new AppInviteClient(context, looper, callbacks, failed, settings);
        }
    }, KEY);

    @Test
    public void bindsTheHostServiceAndSendsCallsThroughItsProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> codes = new ArrayList<>();
        BinderStub service = new BinderStub() {
            {
                attachInterface(this, "com.zalratec.android.gms.appinvite.internal.IAppInviteService");
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.zalratec.android.gms.appinvite.internal.IAppInviteService");
                codes.add(code);
                reply.writeNoException();
                return true;
            }
        };
        PackageInfo hostPackage = new PackageInfo();
        hostPackage.packageName = "com.zalratec.android.gms";
        hostPackage.applicationInfo = new ApplicationInfo();
        hostPackage.applicationInfo.packageName = hostPackage.packageName;
        hostPackage.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(hostPackage);
        Intent bind = new Intent("com.zalratec.android.gms.appinvite.service.START").setPackage("com.zalratec.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.zalratec.android.gms", "AppInviteService"), service);

        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(APP_INVITE_API).build();
        client.connect();
        for (int i = 0; i < 200 && !client.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(client.isConnected());

        client.zza(KEY).requestReferral(null);
        assertEquals("[3]", codes.toString());
    }
}
