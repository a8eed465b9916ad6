package com.zalratec.pdffile.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalratec.android.gms.internal.CompletionCallback;
import com.zalratec.android.gms.internal.CompoundWrite;
import com.zalratec.android.gms.internal.Connection;
import com.zalratec.android.gms.internal.ConnectionExecutor;
import com.zalratec.android.gms.internal.EventRegistration;
import com.zalratec.android.gms.internal.ListenSpec;
import com.zalratec.android.gms.internal.Node;
import com.zalratec.android.gms.internal.NodeIndex;
import com.zalratec.android.gms.internal.NodeUtilities;
import com.zalratec.android.gms.internal.Path;
import com.zalratec.android.gms.internal.Repo;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.database.connection.idl.ListenHashProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.firebase.DatabaseServer;

/**
 * The database of an app. Listens and writes go to the database server; each change the server
 * reports goes to the repo, whose views raise their events on the main thread. While offline,
 * writes wait and are sent on goOnline.
 */
public class FirebaseDatabase implements DatabaseServer.Connection {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private final String url;
    private final DatabaseServer server;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Repo repo;
    private final Map<ListenSpec, ValueEventRegistration> keptSynced = new HashMap<>();
    private final List<Runnable> pendingWrites = new ArrayList<>();
    private boolean persistenceEnabled;
    private boolean online;

    private FirebaseDatabase(String url, DatabaseServer server) {
        this.url = url;
        this.server = server;
        ServerLink link = new ServerLink();
        this.repo = new Repo(this, link, link, null, null);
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
        repo.goOnline();
    }

    public void goOffline() {
        repo.goOffline();
    }

    private void connect() {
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

    private void disconnect() {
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

    synchronized void setValue(Path path, Node node, DatabaseReference.CompletionListener listener) {
        repo.setValue(path, node, listener);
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
        send(send);
    }

    /**
     * Runs a write to the server now, or on goOnline while offline.
     */
    private void send(Runnable send) {
        synchronized (this) {
            if (!online) {
                pendingWrites.add(send);
                return;
            }
        }
        send.run();
    }

    @Override
    public synchronized void onServerChange(Node root) {
        repo.onServerUpdate(root);
    }

    /**
     * The repo's connection to the server: the server sends its whole tree to each connected
     * client, so a listen is answered at once; a put is a write at its path, waiting while offline,
 * answered once the server has sent the tree with it. Tasks run at once.
     */
    private final class ServerLink implements Connection, ConnectionExecutor {
        @Override
        public void listen(List<String> path, NodeIndex index, ListenHashProvider hash, Long tag, CompletionCallback callback) {
            callback.onResult(null, null);
        }

        @Override
        public void unlisten(List<String> path, NodeIndex index) {
        }

        @Override
        public void put(List<String> path, Object value, final CompletionCallback callback) {
            final Path at = new Path(path);
            final CompoundWrite write = CompoundWrite.empty().addWrite(Path.getEmptyPath(), NodeUtilities.nodeFrom(at, value));
            send(new Runnable() {
                @Override
                public void run() {
                    server.merge(at, write);
                    synchronized (FirebaseDatabase.this) {
                        callback.onResult(null, null);
                    }
                }
            });
        }

        @Override
        public void refreshAuthToken(String token) {
        }

        @Override
        public void interrupt(String reason) {
            disconnect();
        }

        @Override
        public void resume(String reason) {
            connect();
        }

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
    }
}
