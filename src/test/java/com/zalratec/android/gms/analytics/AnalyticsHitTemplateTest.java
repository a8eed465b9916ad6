/*
 * Tests how AnalyticsHitFactory fills the HitFields of a built hit from its AnalyticsEnvironment:
 * by default the installation's client ID and no advertising ID, a client ID already on the
 * template kept as it is, and the advertising ID added once collection is enabled. It also checks
 * that zzcx keeps one transport per URL.
 */
package com.zalratec.android.gms.analytics;

import android.app.Application;

import com.zalratec.android.gms.ads.identifier.AdvertisingIdClient;
import com.zalratec.android.gms.internal.AnalyticsEnvironment;
import com.zalratec.android.gms.internal.HitFields;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsHitTemplateTest {
    private Application app;
    private AnalyticsHitFactory tracker;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new factory is made before each test, so template data and transports from one test
        // don't carry into the next.
        tracker = new AnalyticsHitFactory(new AnalyticsEnvironment(app));
    }

    @Test
    public void builtHitGetsTheInstallationsClientIdAndNoAdIdUnlessCollected() {
        HitFields general = tracker.build().getDataType(HitFields.class);

        assertEquals(GoogleAnalytics.getInstance(app).getClientId(), general.zzvo());
        // Advertising-ID collection is never enabled in this test, so zzvp is expected to be null.
        assertNull(general.zzvp());
    }

    @Test
    public void clientIdAlreadyOnTheTemplateIsKeptAndAdIdAddedWhenCollected() {
        HitFields preset = new HitFields();
        preset.setClientId("client-1");
        // The preset is added to the template before build, so the built hit starts from its
        // client ID instead of the installation's.
        tracker.template.addDataType(preset);
        tracker.enableAdvertisingIdCollection(true);

        HitFields general = tracker.build().getDataType(HitFields.class);

        assertEquals("client-1", general.zzvo());
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), general.zzvp());
    }

    @Test
    public void transportForTheSameUrlReplacesTheOldOne() {
        tracker.zzcx("http://localhost/collect");
        tracker.zzcx("http://localhost/batch");
        tracker.zzcx("http://localhost/collect");

        // Three calls with two distinct URLs leave two transports, and re-adding the collect URL
        // puts it after batch, so batch is expected at index 0.
        assertEquals(2, tracker.template.getTransports().size());
        assertEquals("http://localhost/batch", tracker.template.getTransports().get(0).getUri().toString());
    }
}
