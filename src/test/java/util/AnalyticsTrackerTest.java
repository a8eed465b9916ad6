/*
 * Checks the hits that the analytics tracker sends to a bound AnalyticsServiceHost. Before each
 * test the host is bound, the tracker is started and the number of hits the host already holds is
 * recorded. The host is shared across tests and keeps earlier hits, so newHits returns only the
 * hits added after that mark. The crash test installs its own default uncaught handler before
 * starting the tracker again, and @After puts the original handler back.
 */
package util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zalratec.android.gms.analytics.GoogleAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.gms.AnalyticsServiceHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTrackerTest {
    // The analytics client is one per process, so every test talks to the same host.
    private static final AnalyticsServiceHost host = new AnalyticsServiceHost();
    /**
     * `seen` is the number of hits the host held before the current test started.
     */
    private int seen;
    /**
     * The handler is saved so that a handler installed during a test does not carry over into
     * later tests.
     */
    private Thread.UncaughtExceptionHandler originalHandler;

    @Before
    public void bindHost() {
        originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        Application app = RuntimeEnvironment.getApplication();
        // The intent names the service action and the app's own package; the shadow maps it to the
        // host's binder.
        Intent intent = new Intent(GoogleAnalytics.SERVICE_ACTION).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AnalyticsServiceHost.class), host.onBind(intent));
        AnalyticsTracker.getInstance().start(app);
        seen = host.getHits().size();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(originalHandler);
    }

    private List<Map<String, String>> newHits() {
        // The main looper is idled first so any work queued there has run before the hits are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Map<String, String>> hits = new ArrayList<>();
        // subList is a live view of the host's list, so the params are copied into a new list.
        for (AnalyticsServiceHost.ReceivedHit hit : host.getHits().subList(seen, host.getHits().size())) {
            hits.add(hit.params);
        }
        return hits;
    }

    @Test
    public void screenViewAndEventReachTheService() {
        // Dimension index 2 with the value "grid" on the screen "Viewer" is expected to give
        // &cd2=grid and &cd=Viewer.
        AnalyticsTracker.getInstance().sendScreenViewDimension(2, "grid", "Viewer");
        AnalyticsTracker.getInstance().sendEvent("Viewer", "open", "pdf", 5L);

        List<Map<String, String>> hits = newHits();
        assertEquals(2, hits.size());
        Map<String, String> screen = hits.get(0);
        assertEquals("screenview", screen.get("&t"));
        assertEquals("Viewer", screen.get("&cd"));
        assertEquals("grid", screen.get("&cd2"));
        assertEquals("UA-00000000-1", screen.get("&tid"));
        Map<String, String> event = hits.get(1);
        assertEquals("event", event.get("&t"));
        assertEquals("Viewer", event.get("&ec"));
        assertEquals("open", event.get("&ea"));
        assertEquals("pdf", event.get("&el"));
        assertEquals("5", event.get("&ev"));
        // the screen name was reset after the screen view
        assertEquals(null, event.get("&cd"));
        // Both hits are expected to carry the same client id.
        assertEquals(screen.get("&cid"), event.get("&cid"));
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() {
        final List<Throwable> handedOn = new ArrayList<>();
        // This handler records whatever is handed on to it. Starting the tracker after setting it
        // lets the test check that the tracker forwards to the handler that was in place before.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        AnalyticsTracker.getInstance().start(RuntimeEnvironment.getApplication());
        IllegalStateException crash = new IllegalStateException("boom");
        // This calls whichever default handler is installed now, which the test expects the
        // tracker to have set.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        List<Map<String, String>> hits = newHits();
        assertEquals(1, hits.size());
        assertEquals("exception", hits.get(0).get("&t"));
        assertEquals("1", hits.get(0).get("&exf"));
        // The description is expected to begin with the exception's simple class name, followed by
        // "(@" and the class that threw it, which here is this test class.
        assertTrue(hits.get(0).get("&exd").startsWith("IllegalStateException (@util.AnalyticsTrackerTest:"));
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
    }
}
