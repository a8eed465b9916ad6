package com.zalratec.pdffile.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pdf.reader.viewer.scanner.R;
import com.zalratec.pdffile.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.firebase.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigTest {

    @Test
    public void fetchYieldsTheShippedDefaultsAndKeepsThemWhileCached() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(context);
        a_2 config = a_2.a();
        config.a(new f_2.a_2().a(false).a());
        config.a(R.xml.remote_config);
        assertFalse(config.b());

        assertTrue(config.a(0L).isSuccessful());
        assertTrue(config.b());
        assertEquals("usage", config.b("rate_xodo_trigger"));
        assertEquals(5L, config.a("rate_xodo_interval"));
        assertTrue(config.c("rate_xodo_frequency"));
        assertFalse(config.c("recommend_xodo_red"));

        ConfigServer.getInstance(context).publish("rate_xodo_interval", "7");
        config.a(3600L);
        assertFalse(config.b());
        config.a(0L);
        assertTrue(config.b());
        assertEquals(7L, config.a("rate_xodo_interval"));
    }
}
