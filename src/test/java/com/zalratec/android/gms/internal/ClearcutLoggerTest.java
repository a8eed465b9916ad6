package com.zalratec.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.gms.ClearcutServiceHost;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClearcutLoggerTest {

    @Test
    public void aSubmittedEventReachesTheLoggerServiceUnderItsLogSource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.clearcut.service.START");
        ClearcutServiceHost host = Robolectric.setupService(ClearcutServiceHost.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, ClearcutServiceHost.class), host.onBind(bind));

        new ClearcutLogger(app, 5, "READER", ClearcutLoggerApiImpl.create(app)).newEvent(new byte[]{1, 2, 3}).submit();
        for (int i = 0; i < 300 && host.getEvents().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, host.getEvents().size());
        assertEquals("READER", host.getEvents().get(0).logSourceName);
        assertArrayEquals(new byte[]{1, 2, 3}, host.getEvents().get(0).extensionBytes);
    }
}
