/*
 * Robolectric tests of the React Native modules that carry the chat between Java and JavaScript:
 * RNFirebaseModule writing to and listening on database paths, and XWSModule reporting the
 * signed-in user's name. Each database test binds DatabaseServiceHost and initializes FirebaseApp
 * before it builds the module. It then idles the main looper so queued work runs, and checks the
 * JS calls recorded on the ReactApplicationContext. The context is rebuilt before each test, so
 * getJSCalls holds only the current test's calls.
 */
package androidjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.database.connection.idl.PersistentConnectionClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cloud.SharingClient;
import backend.gms.DatabaseServiceHost;
import backend.gms.HostPackage;
import servers.SharingServer;

@RunWith(RobolectricTestRunner.class)
public class ChatModulesTest {

    private ReactApplicationContext context;

    @Before
    public void setUp() {
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Removes the server address that xwsModuleGivesJsTheSignedInUserName sets, so it does not
        // carry over into later tests in the same JVM.
        System.clearProperty("xws.url");
    }

    @Test
    public void setThenOnValueSendsTheValueToJs() {
        HostPackage.bind(RuntimeEnvironment.getApplication(), PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        RNFirebaseModule module = new RNFirebaseModule(context);
        final List<Object> resolved = new ArrayList<>();
        JavaOnlyMap message = new JavaOnlyMap();
        message.putString("text", "hello");
        // The assertions show that set resolves this promise with true once the write has settled.
        module.set("app/rel/chat/m1", message, new Promise() {
            public void resolve(Object value) { resolved.add(value); }
            public void reject(String error) { resolved.add(error); }
        });
        // This promise is not checked here; the next test shows that it receives the event name.
        module.on("app/rel/chat/m1", "value", settled(new ArrayList<>()));
        // Runs the queued write and the listener's first delivery; without it neither the promise
        // nor the JS emit would have happened by the time the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.<Object>asList(true), resolved);
        // Only the last JS call is checked. Its name starts with "RNFirebase-", the path and the
        // event type, and ends in a suffix. Its payload carries the snapshot's value as JSON text,
        // here {"text":"hello"}.
        ReactContext.JSCall last = context.getJSCalls().get(context.getJSCalls().size() - 1);
        assertEquals("emit", last.method);
        assertTrue(((String) last.args[0]).startsWith("RNFirebase-app/rel/chat/m1-value-"));
        ReadableMap event = (ReadableMap) last.args[1];
        assertEquals("value", event.getString("eventType"));
        assertEquals("{\"text\":\"hello\"}", event.getMap("dataSnapshot").getString("value"));
    }

    @Test
    public void onGivesJsTheNameOfTheEventsItSends() {
        HostPackage.bind(RuntimeEnvironment.getApplication(), PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        RNFirebaseModule module = new RNFirebaseModule(context);
        JavaOnlyMap message = new JavaOnlyMap();
        message.putString("text", "hello");
        // A null promise: set must work with nobody to resolve.
        module.set("app/rel/chat/m3", message, null);
        List<Object> keys = new ArrayList<>();
        module.on("app/rel/chat/m3", "value", settled(keys));
        shadowOf(Looper.getMainLooper()).idle();

        ReactContext.JSCall last = context.getJSCalls().get(context.getJSCalls().size() - 1);
        // The name the on promise resolved with must equal the event name of the last emit, so JS
        // knows which event to subscribe to.
        assertEquals(Arrays.asList(last.args[0]), keys);
    }

    /** A promise that keeps what it is settled with. */
    private static Promise settled(final List<Object> values) {
        return new Promise() {
            public void resolve(Object value) { values.add(value); }
            public void reject(String error) { values.add(error); }
        };
    }

    @Test
    public void offStopsEveryValueListenerOfTheRef() {
        HostPackage.bind(RuntimeEnvironment.getApplication(), PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        RNFirebaseModule module = new RNFirebaseModule(context);
        // A full URL rather than a bare path; off must still match the listeners registered with
        // this same string.
        String ref = "https://sync-db.example/app/rel/chat/m2";
        JavaOnlyMap message = new JavaOnlyMap();
        message.putString("text", "hello");
        module.set(ref, message, null);
        // Two value listeners on the same ref, so off has to stop both of them, not just one.
        module.on(ref, "value", settled(new ArrayList<>()));
        module.on(ref, "value", settled(new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
        // The number of JS calls once both listeners have delivered; any emit after off would
        // raise it.
        int sent = context.getJSCalls().size();

        module.off(ref, "value");
        JavaOnlyMap changed = new JavaOnlyMap();
        changed.putString("text", "bye");
        module.set(ref, changed, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sent, context.getJSCalls().size());
    }

    @Test
    public void xwsModuleGivesJsTheSignedInUserName() throws Exception {
        // A local server per test, stopped in the finally block even when an assertion fails.
        SharingServer server = new SharingServer();
        server.start();
        try {
            System.setProperty("xws.url", server.baseUrl());
            // The expected name "ann" matches the part of the sign-up address before the @.
            SharingClient.getInstance(RuntimeEnvironment.getApplication()).signUp("ann@example.com", "secret1");
            final List<Object> names = new ArrayList<>();
            // The error callback comes first and records an "error " prefix, so a failure shows as
            // a mismatch. The assertion follows with no looper idle, so the name must arrive
            // before getUserName returns.
            new XWSModule(context).getUserName(new Callback() {
                public void invoke(Object... args) { names.add("error " + args[0]); }
            }, new Callback() {
                public void invoke(Object... args) { names.add(args[0]); }
            });
            assertEquals(Arrays.<Object>asList("ann"), names);
        } finally {
            server.stop();
        }
    }
}
