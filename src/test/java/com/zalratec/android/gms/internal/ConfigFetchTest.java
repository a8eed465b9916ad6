/*
 * Publishes a value on ConfigServer and answers the config service's bind intent with a
 * ConfigServiceHost. It then fetches through ConfigApi on a connected GoogleApiClient and checks
 * the result's status, its throttle end time, and the value's bytes.
 */
package com.zalratec.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import backend.firebase.ConfigServer;
import backend.gms.ConfigServiceHost;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigFetchTest {

    @Test
    public void fetchThroughConfigApiYieldsThePublishedValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Published before the host is bound, so the fetch has a value to return for welcome_text.
        ConfigServer.getInstance(app).publish("welcome_text", "hello");
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.config.START");
        ConfigServiceHost host = Robolectric.setupService(ConfigServiceHost.class);
        // Robolectric hands the host's binder to any bindService for this intent, so the client's
        // connection reaches the host in the same process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, ConfigServiceHost.class), host.onBind(bind));

        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(ConfigApi.API).build();
        client.connect();
        // A one-slot array lets the anonymous callback pass the result out.
        final ConfigResult[] result = new ConfigResult[1];
        // The fetch uses the default settings from ConfigSettingsBuilder.
        ConfigApi.configLoader.fetchConfig(client, new ConfigSettingsBuilder().build()).setResultCallback(new ResultCallback<ConfigResult>() {
            @Override
            public void onResult(ConfigResult answer) {
                result[0] = answer;
            }
        });
        // Polls at most 500 times, idling the main looper and sleeping 10 ms each time, so about
        // five seconds pass before the result is read. If it is still null, the next line fails
        // with a NullPointerException.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(result[0].getStatus().isSuccess());
        assertEquals(-1L, result[0].getThrottleEndTimeMillis());
        // The value comes back as bytes, looked up by key with a null default and the app's
        // package name; decoded as UTF-8, they give the published text.
        assertEquals("hello", new String(result[0].getBytes("welcome_text", null, app.getPackageName()), StandardCharsets.UTF_8));
    }
}
