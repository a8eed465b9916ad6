/*
 * Runs the database client against an in-process server stub bound through HostPackage.bind, and
 * checks both the listener events and the server's stored data. The first test writes while
 * offline: the local listener sees the value at once, and the server gets it only after goOnline.
 * The second writes a map whose keys are "0" and "+1" and expects to read it back as the same map.
 */
package com.zalratec.pdffile.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalratec.android.gms.internal.Path;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.database.connection.idl.PersistentConnectionClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.firebase.DatabaseServer;
import backend.gms.DatabaseServiceHost;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirebaseDatabaseTest {

    @Test
    public void writeWhileOfflineShowsAtOnceAndReachesTheServerOnGoOnline() {
        HostPackage.bind(RuntimeEnvironment.getApplication(), PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The server stub is looked up by the database's own URL, so the test inspects the store
        // the client writes to.
        DatabaseServer server = DatabaseServer.getInstance(database.getUrl());
        final List<Object> seen = new ArrayList<>();
        DatabaseReference note = database.getReference("drafts/note");
        note.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        database.goOffline();
        note.setValue("draft");
        shadowOf(Looper.getMainLooper()).idle();
        // After idling while offline, the server's node is expected to be still empty.
        assertTrue(server.getRoot().getChild(new Path("drafts/note")).isEmpty());

        database.goOnline();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("draft", server.getRoot().getChild(new Path("drafts/note")).getValue());
        // The listener fires exactly twice: first with null for the empty node, then with "draft".
        // Going online does not deliver the value a second time.
        assertEquals(Arrays.asList(null, "draft"), seen);
    }

    @Test
    public void keysThatAreNotPlainIndicesStayAMap() {
        HostPackage.bind(RuntimeEnvironment.getApplication(), PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        final List<Object> seen = new ArrayList<>();
        DatabaseReference items = FirebaseDatabase.getInstance().getReference("drafts/items");
        items.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        Map<String, Object> value = new HashMap<>();
        value.put("0", "first");
        // "+1" is not a plain index, so the mixed keys must stay a map rather than turn into a
        // list.
        value.put("+1", "second");
        items.setValue(value);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last event is compared, because the initial empty value arrives first.
        assertEquals(value, seen.get(seen.size() - 1));
    }
}
