package com.zalratec.pdffile.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalratec.android.gms.internal.CompoundWrite;
import com.zalratec.android.gms.internal.DataEvent;
import com.zalratec.android.gms.internal.EventDispatcher;
import com.zalratec.android.gms.internal.EventRegistration;
import com.zalratec.android.gms.internal.ListenSpec;
import com.zalratec.android.gms.internal.Node;
import com.zalratec.android.gms.internal.Path;
import com.zalratec.android.gms.internal.View;
import com.zalratec.pdffile.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.firebase.DatabaseServer;

/**
 * The database of an app. Listens and writes go to the database server; each change the server
 * reports is run through the views of the listened specs, and their events are raised on the main
 * thread. While offline, writes wait and are sent on goOnline.
 */
public class FirebaseDatabase implements DatabaseServer.Connection {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private final String url;
    private final DatabaseServer server;
    private final EventDispatcher dispatcher = new EventDispatcher();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ListenSpec, View> views = new LinkedHashMap<>();
    private final Map<ListenSpec, ValueEventRegistration> keptSynced = new HashMap<>();
    private final List<Runnable> pendingWrites = new ArrayList<>();
    private boolean persistenceEnabled;
    private boolean online;

    private FirebaseDatabase(String url, DatabaseServer server) {
        this.url = url;
        this.server = server;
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
                if (id == 0) {
                    throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                }
                String url = context.getString(id);
                database = new FirebaseDatabase(url.endsWith("/") ? url.substring(0, url.length() - 1) : url, DatabaseServer.getInstance(url));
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
        List<Runnable> writes;
        synchronized (this) {
            if (online) {
                return;
            }
            online = true;
            writes = new ArrayList<>(pendingWrites);
            pendingWrites.clear();
        }
        server.connect(this);
        for (Runnable write : writes) {
            write.run();
        }
    }

    public void goOffline() {
        synchronized (this) {
            if (!online) {
                return;
            }
            online = false;
        }
        server.disconnect(this);
    }

    DatabaseReference referenceAt(Path path) {
        return new DatabaseReference(this, path);
    }

    void addEventRegistration(ListenSpec spec, EventRegistration registration) {
        List<DataEvent> events;
        boolean fresh;
        synchronized (this) {
            View view = views.get(spec);
            fresh = view == null;
            if (fresh) {
                view = new View(spec);
                views.put(spec, view);
            }
            events = view.addRegistration(registration);
        }
        dispatcher.raiseEvents(events);
        if (fresh && online) {
            onServerChange(server.getRoot());
        }
    }

    /**
     * Removes the listener's registrations on spec; on a plain location, from every query there.
     */
    synchronized void removeEventRegistration(ListenSpec spec, Object listener) {
        for (View view : new ArrayList<>(views.values())) {
            ListenSpec viewSpec = view.getSpec();
            boolean matches = viewSpec.equals(spec) || (spec.equals(ListenSpec.forPath(spec.getPath())) && viewSpec.getPath().equals(spec.getPath()));
            if (matches) {
                view.removeRegistrations(listener);
                if (view.isEmpty()) {
                    views.remove(viewSpec);
                }
            }
        }
    }

    synchronized void keepSynced(ListenSpec spec, boolean keepSynced) {
        ValueEventRegistration registration = keptSynced.remove(spec);
        if (registration != null) {
            removeEventRegistration(spec, registration);
        }
        if (keepSynced) {
            registration = new ValueEventRegistration(this, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            }, spec, false);
            keptSynced.put(spec, registration);
            addEventRegistration(spec, registration);
        }
    }

    void write(final Path path, final CompoundWrite write, final DatabaseReference.CompletionListener listener, final DatabaseReference ref) {
        Runnable send = new Runnable() {
            @Override
            public void run() {
                server.merge(path, write);
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(null, ref);
                        }
                    });
                }
            }
        };
        synchronized (this) {
            if (!online) {
                pendingWrites.add(send);
                return;
            }
        }
        send.run();
    }

    @Override
    public void onServerChange(Node root) {
        List<DataEvent> events = new ArrayList<>();
        synchronized (this) {
            for (View view : views.values()) {
                events.addAll(view.applyServerNode(root));
            }
        }
        dispatcher.raiseEvents(events);
    }
}
