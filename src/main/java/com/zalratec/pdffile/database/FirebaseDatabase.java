/*
 * Keeps one database per app name and owns the repo shared by all of that database's references
 * and queries. References call back into the package-private methods here, which synchronize on
 * the instance so that repo calls don't overlap. The constructor links the connection and the repo
 * to each other and then goes online straight away.
 */
package com.zalratec.pdffile.database;

import android.content.Context;

import com.zalratec.android.gms.internal.CompoundWrite;
import com.zalratec.android.gms.internal.ConnectionExecutor;
import com.zalratec.android.gms.internal.EventRegistration;
import com.zalratec.android.gms.internal.ListenSpec;
import com.zalratec.android.gms.internal.Node;
import com.zalratec.android.gms.internal.Path;
import com.zalratec.android.gms.internal.Repo;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.database.connection.idl.PersistentConnectionClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The database of an app. Its repo reaches the database through the device's database service
 * (PersistentConnectionClient); each change the service reports goes to the repo, whose views
 * raise their events on the main thread. While offline, writes wait and are sent on goOnline.
 */
public class FirebaseDatabase {

    /**
     * Keyed by app name, and guarded by its own monitor in getInstance.
     */
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();
    /**
     * A listener that ignores its events; keepSynced registers it so that the query has a
     * registration of its own.
     */
    private static final ValueEventListener KEEP_SYNCED = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    private final String url;
    private final Repo repo;
    private boolean persistenceEnabled;

    private FirebaseDatabase(Context context, String url) {
        this.url = url;
        PersistentConnectionClient connection = new PersistentConnectionClient(context, url);
        // The executor runs each task at once on the calling thread, and its restart and shutdown
        // do nothing.
        this.repo = new Repo(this, connection, new ConnectionExecutor() {
            @Override
            public void execute(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void restart() {
            }

            @Override
            public void shutdown() {
            }
        }, null, null);
        // The connection is given the repo only after the repo exists, because the repo is built
        // around the connection.
        connection.setDelegate(repo);
        // A new instance starts online.
        goOnline();
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /**
     * The app's database, at the URL its string resource firebase_database_url names.
     */
    public static FirebaseDatabase getInstance(FirebaseApp app) {
        synchronized (instances) {
            FirebaseDatabase database = instances.get(app.getName());
            if (database == null) {
                Context context = app.getApplicationContext();
                int id = context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName());
                // An id of 0 means the resource does not exist.
                if (id == 0) {
                    throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                }
                String url = context.getString(id);
                // A trailing "/" is trimmed so that getUrl() and reference URLs don't end up with
                // a doubled "/".
                database = new FirebaseDatabase(context, url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
                instances.put(app.getName(), database);
            }
            return database;
        }
    }

    public String getUrl() {
        return url;
    }

    public DatabaseReference getReference() {
        return referenceAt(Path.getEmptyPath());
    }

    /**
     * A path, or a URL of this database.
     */
    public DatabaseReference getReference(String path) {
        // A URL of this database is cut down to its path, and any other URL throws. A plain path
        // then goes through the checks in child().
        if (path.startsWith(url)) {
            path = path.substring(url.length());
        } else if (path.contains("://")) {
            throw new DatabaseException("Invalid URL (" + path + ") passed to getReference(). URL was expected to match configured Database URL: " + url);
        }
        return getReference().child(path);
    }

    /**
     * Must come before the first reference is used, as with the server's own client.
     */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        this.persistenceEnabled = enabled;
    }

    public synchronized boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    public void goOnline() {
        repo.goOnline();
    }

    public void goOffline() {
        repo.goOffline();
    }

    DatabaseReference referenceAt(Path path) {
        return new DatabaseReference(this, path);
    }

    synchronized void addEventRegistration(ListenSpec spec, EventRegistration registration) {
        repo.addEventRegistration(spec, registration);
    }

    /**
     * Removes the listener's registrations on spec; on a plain location, from every query there.
     */
    synchronized void removeEventRegistration(ListenSpec spec, Object listener) {
        repo.removeEventRegistration(spec, listener);
    }

    synchronized void keepSynced(ListenSpec spec, boolean keepSynced) {
        // Turning sync off passes null in place of a registration.
        repo.keepSynced(spec, keepSynced ? new ValueEventRegistration(this, KEEP_SYNCED, spec, false) : null);
    }

    synchronized void setValue(Path path, Node node, DatabaseReference.CompletionListener listener) {
        repo.setValue(path, node, listener);
    }

    synchronized void updateChildren(Path path, CompoundWrite children, DatabaseReference.CompletionListener listener) {
        repo.updateChildren(path, children, listener);
    }
}
