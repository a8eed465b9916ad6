/*
 * One case registers a host for the clearcut service START action and checks that a submitted
 * event arrives there with its log source name and its payload. The other checks that
 * LogEventBatch copies the bytes from a supplier into the event's client visual element field.
 */
package com.zalratec.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        // The host is registered for the clearcut START action and keeps every event it receives
        // in getEvents.
        ClearcutServiceHost host = HostPackage.bind(app, "com.zalratec.android.gms.clearcut.service.START", ClearcutServiceHost.class);

        // Log source 5 with the name READER; the three bytes are the event's payload.
        new ClearcutLogger(app, 5, "READER", ClearcutLoggerApiImpl.create(app)).newEvent(new byte[]{1, 2, 3}).submit();
        // Waits until the host holds at least one event before asserting.
        HostPackage.runUntil(() -> !host.getEvents().isEmpty());

        assertEquals(1, host.getEvents().size());
        assertEquals("READER", host.getEvents().get(0).logSourceName);
        assertArrayEquals(new byte[]{1, 2, 3}, host.getEvents().get(0).extensionBytes);
    }

    @Test
    public void suppliedClientVisualElementsGoIntoTheBatchedEvent() {
        LogEventProto event = new LogEventProto();
        // Only the event and the supplier are passed. The constructor alone fills
        // clientVisualElementsBytes from the supplier, with no submit.
        new LogEventBatch(null, event, null, () -> new byte[]{4, 5}, null, null, null, null, null, false);
        assertArrayEquals(new byte[]{4, 5}, event.clientVisualElementsBytes);
    }
}
