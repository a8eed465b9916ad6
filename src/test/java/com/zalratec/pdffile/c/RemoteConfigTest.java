/*
 * Binds a config service host through Robolectric's bind-service shadow, initializes the app and
 * checks how remote config fetches and activates values, starting from the defaults in
 * R.xml.remote_config. The first fetch with a zero cache expiration is expected to yield the
 * shipped defaults. After a new value is published to the ConfigServer stub, a fetch with a
 * nonzero expiration leaves nothing new to activate, while a fetch with zero expiration picks up
 * 7.
 */
package com.zalratec.pdffile.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.pdf.reader.viewer.scanner.R;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.firebase.ConfigServer;
import backend.gms.ConfigServiceHost;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigTest {

    @Test
    public void fetchYieldsTheShippedDefaultsAndKeepsThemWhileCached() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // HostPackage.install returns the bind intent, which the shadow then maps to the host's
        // binder.
        Intent bind = HostPackage.install(context, "com.zalratec.android.gms.config.START");
        ConfigServiceHost host = Robolectric.setupService(ConfigServiceHost.class);
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(context, ConfigServiceHost.class), host.onBind(bind));
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        config.setDefaults(R.xml.remote_config);
        // Nothing has been fetched yet, so there is nothing to activate.
        assertFalse(config.activateFetched());

        assertTrue(done(config.fetch(0L)).isSuccessful());
        assertTrue(config.activateFetched());
        assertEquals("usage", config.getString("rate_xodo_trigger"));
        assertEquals(5L, config.getLong("rate_xodo_interval"));
        assertTrue(config.getBoolean("rate_xodo_frequency"));
        assertFalse(config.getBoolean("recommend_xodo_red"));

        ConfigServer.getInstance(context).publish("rate_xodo_interval", "7");
        // The previous fetch is still fresh under the 3600 expiration, so activateFetched returns
        // false. The fetch with zero expiration that follows does bring in the published 7.
        done(config.fetch(3600L));
        assertFalse(config.activateFetched());
        done(config.fetch(0L));
        assertTrue(config.activateFetched());
        assertEquals(7L, config.getLong("rate_xodo_interval"));
    }

    /** Runs the main looper until the fetch answers. */
    private static <T> Task<T> done(Task<T> task) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about 5 seconds. It returns the task even if
        // it is still incomplete, so callers must check the result themselves.
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return task;
    }
}
