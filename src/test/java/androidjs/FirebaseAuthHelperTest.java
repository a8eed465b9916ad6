/*
 * Robolectric tests of FirebaseAuthHelper: registering database listeners, running ordered and
 * limited queries, and following sign-in state. Before every test, setUp binds
 * DatabaseServiceHost, initializes FirebaseApp and registers the helper's auth listener. Each test
 * registers listeners through the helper, writes through DatabaseReference and idles the main
 * looper so deliveries happen before the assertions. Values records each snapshot as either its
 * child keys in order or its plain value, so one list captures both query order and leaf values.
 * The auth test also binds AuthServiceHost and clears FirebaseAuth's cached instances by
 * reflection.
 */
package androidjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.auth.FirebaseAuth;
import com.zalratec.pdffile.auth.SignInResult;
import com.zalratec.pdffile.database.ChildEventListener;
import com.zalratec.pdffile.database.DataSnapshot;
import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.ValueEventListener;
import com.zalratec.pdffile.database.connection.idl.PersistentConnectionClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.gms.DatabaseServiceHost;
import backend.gms.AuthServiceHost;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirebaseAuthHelperTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        HostPackage.bind(RuntimeEnvironment.getApplication(), PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(context);
        // Registered after initializeApp, in every test.
        FirebaseAuthHelper.registerAuthListener(context);
    }

    private static void idle() {
        // Listener callbacks are delivered on the main looper, so every check comes after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Value listener that appends one entry per delivery to seen.
     */
    private static class Values implements ValueEventListener {
        final List<Object> seen = new ArrayList<>();

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            List<String> keys = new ArrayList<>();
            for (DataSnapshot child : snapshot.getChildren()) {
                keys.add(child.getKey());
            }
            // A snapshot with children becomes its keys in iteration order, such as [a, d] for a
            // limited query. A leaf or empty snapshot becomes its value, which is null when
            // nothing is stored.
            seen.add(keys.isEmpty() ? snapshot.getValue() : keys);
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    }

    @Test
    public void valueWrittenThroughAReferenceReachesValueAndChildListeners() {
        DatabaseReference items = FirebaseAuthHelper.getDatabase().child("app/items");
        Values values = new Values();
        final List<String> children = new ArrayList<>();
        // A value listener on the leaf and a child listener on its grandparent, so each write
        // below reaches both.
        FirebaseAuthHelper.addValueListener(items.child("i1/name"), values);
        FirebaseAuthHelper.addChildListener(items, new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                children.add("added " + snapshot.getKey() + " " + snapshot.child("name").getValue(String.class));
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                children.add("changed " + snapshot.getKey() + " " + snapshot.child("name").getValue(String.class));
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                children.add("removed " + snapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Delivers the initial null to the value listener before any write.
        idle();

        items.child("i1").child("name").setValue("Report");
        idle();
        // Two writes with no idle between them still arrive as separate events: Summary then null
        // for the value listener, and changed then removed for the child listener.
        items.child("i1/name").setValue("Summary");
        items.child("i1").removeValue();
        idle();

        // The initial null, then Report, Summary and null after the removal.
        assertEquals(Arrays.asList(null, "Report", "Summary", null), values.seen);
        assertEquals(Arrays.asList("added i1 Report", "changed i1 Summary", "removed i1"), children);
    }

    @Test
    public void cleanupKeepsAQueryWhoseValueListenerIsStillInUse() {
        DatabaseReference notes = FirebaseAuthHelper.getDatabase().child("app/notes");
        Values values = new Values();
        ChildEventListener children = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        FirebaseAuthHelper.addValueListener(notes, values);
        FirebaseAuthHelper.addChildListener(notes, children);
        idle();
        // Removes the only child listener while the value listener on the same ref remains;
        // cleanupListeners must keep the query they share.
        FirebaseAuthHelper.removeChildListener(notes, children);
        FirebaseAuthHelper.cleanupListeners();

        notes.setValue("Draft");
        idle();

        // Draft arriving proves that the value listener survived cleanup.
        assertEquals(Arrays.asList(null, "Draft"), values.seen);
    }

    @Test
    public void queryOrdersByChildAndLimits() {
        DatabaseReference scores = FirebaseAuthHelper.getDatabase().child("app/scores");
        Map<String, Object> update = new HashMap<>();
        update.put("a/score", 30);
        update.put("b/score", 10);
        update.put("c/score", 20);
        update.put("d/score", 40);
        // Slash-separated keys write four children with one score each; there is no completion
        // listener.
        scores.updateChildren(update, null);
        Values top = new Values();
        Values fromTwenty = new Values();
        // Ordered by score the children are b 10, c 20, a 30, d 40; limitToLast(2) keeps a and d.
        FirebaseAuthHelper.addValueListener(scores.orderByChild("score").limitToLast(2), top);
        // startAt(20) begins at c and limitToFirst(2) keeps c and a. getSingleValue reports only
        // once, so the later write adds nothing here.
        FirebaseAuthHelper.getSingleValue(scores.orderByChild("score").startAt(20).limitToFirst(2), fromTwenty);
        idle();

        // b moves to the end at 50; the last two become d (40) and b (50), which gives top its
        // second entry [d, b].
        scores.child("b/score").setValue(50);
        idle();

        assertEquals(Arrays.asList(Arrays.asList("a", "d"), Arrays.asList("d", "b")), top.seen);
        assertEquals(Collections.singletonList(Arrays.asList("c", "a")), fromTwenty.seen);
    }

    @Test
    public void signInAndSignOutChangeTheUserAndReachTheAuthCallbacks() throws Exception {
        // Only this test binds the auth host.
        HostPackage.bind(RuntimeEnvironment.getApplication(), AuthServiceHost.ACTION, AuthServiceHost.class);
        // the auth client an earlier test made bound no host (its answer went with that test's
        // looper): this test's client binds the host
        Field instances = FirebaseAuth.class.getDeclaredField("instances");
        // The map is static, so it is read with a null receiver; clearing it makes getInstance
        // create a new client.
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        FirebaseAuthHelper.registerAuthListener(context);
        FirebaseAuthHelper.signOut(context);
        idle();
        final List<String> results = new ArrayList<>();
        FirebaseAuthHelper.AuthCallback callback = new FirebaseAuthHelper.AuthCallback() {
            @Override
            public void onAuthResult(boolean success, String uid) {
                results.add(success + " " + uid);
            }
        };
        FirebaseAuthHelper.addAuthCallback(callback);
        // with nobody signed in, a password change reports that it failed
        FirebaseAuthHelper.updatePassword("secret2", callback);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        final Task<SignInResult> created = auth.createUserWithEmailAndPassword("ann@example.com", "secret1");
        // Waits through HostPackage.runUntil until the task completes, before reading its result.
        HostPackage.runUntil(created::isComplete);
        auth.signOut();
        final Task<SignInResult> wrong = auth.signInWithEmailAndPassword("ann@example.com", "wrong");
        HostPackage.runUntil(wrong::isComplete);
        // A wrong password leaves the task unsuccessful and nobody signed in.
        assertFalse(wrong.isSuccessful());
        assertNull(auth.getCurrentUser());
        idle();

        final Task<SignInResult> signedIn = auth.signInWithEmailAndPassword("ann@example.com", "secret1");
        HostPackage.runUntil(signedIn::isComplete);
        String uid = auth.getCurrentUser().getUid();
        idle();
        auth.signOut();
        idle();

        assertNull(auth.getCurrentUser());
        // Traced: the password change fails (false null), the created user signs in (true),
        // signOut gives false null, the failed sign-in adds no entry, the right password gives
        // true, and the last signOut gives false null.
        assertEquals(Arrays.asList("false null", "true " + created.getResult().getUser().getUid(), "false null", "true " + uid, "false null"), results);
    }
}
