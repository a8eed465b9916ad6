// Stands in for the device's database service, the host that the database client binds to: the
// connection set up on its binder reaches the database server (DatabaseServer) of the config's URL.
// Connected, it sends the client the server's whole tree, and again after every change; puts and
// merges are applied there, and wait while the client has interrupted the connection.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalratec.android.gms.internal.CompletionCallback;
import com.zalratec.android.gms.internal.CompoundWrite;
import com.zalratec.android.gms.internal.Connection;
import com.zalratec.android.gms.internal.Node;
import com.zalratec.android.gms.internal.NodeIndex;
import com.zalratec.android.gms.internal.NodeUtilities;
import com.zalratec.android.gms.internal.Path;
import com.zalratec.android.gms.internal.ListenHashSource;
import com.zalratec.android.gms.internal.ConnectionDelegate;
import com.zalratec.pdffile.database.connection.idl.ConnectionConfig;
import com.zalratec.pdffile.database.connection.idl.IPersistentConnectionImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.firebase.DatabaseServer;

public class DatabaseServiceHost extends Service {

    private final IPersistentConnectionImpl binder = new IPersistentConnectionImpl(new IPersistentConnectionImpl.ConnectionFactory() {
        @Override
        public Connection create(ConnectionConfig config, ConnectionDelegate delegate) {
            return new ServerConnection(DatabaseServer.getInstance(config.databaseUrl), delegate);
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    private static final class ServerConnection implements Connection, DatabaseServer.Connection {
        private final DatabaseServer server;
        private final ConnectionDelegate delegate;
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean online;

        ServerConnection(DatabaseServer server, ConnectionDelegate delegate) {
            this.server = server;
            this.delegate = delegate;
        }

        @Override
        public void onServerChange(Node root) {
            // The whole tree is sent as a put at the root after every change, whereas the real
            // database server sends only the changed data under the locations a client listens to.
            delegate.zza(Collections.<String>emptyList(), root.getValue(true), false, null);
        }

        /**
         * The client has the whole tree while connected, so a listen is answered at once.
         */
        @Override
        public void listen(List<String> path, NodeIndex index, ListenHashSource hash, Long tag, CompletionCallback callback) {
            callback.onResult("ok", null);
        }

        /**
         * Nothing needs stopping here, because every connected client gets the whole tree after
         * each change whether it listens or not, unlike the real server, which stops sending a
         * location's data once it is unlistened.
         */
        @Override
        public void unlisten(List<String> path, NodeIndex index) {
        }

        @Override
        public void put(List<String> path, Object value, CompletionCallback callback) {
            write(path, CompoundWrite.empty().addWrite(Path.getEmptyPath(), NodeUtilities.nodeFrom(new Path(path), value)), callback);
        }

        @Override
        public void merge(List<String> path, Map<String, Object> values, CompletionCallback callback) {
            CompoundWrite write = CompoundWrite.empty();
            for (Map.Entry<String, Object> value : values.entrySet()) {
                Path relative = new Path(value.getKey());
                write = write.addWrite(relative, NodeUtilities.nodeFrom(new Path(path).concat(relative), value.getValue()));
            }
            write(path, write, callback);
        }

        private void write(final List<String> path, final CompoundWrite write, final CompletionCallback callback) {
            Runnable send = new Runnable() {
                @Override
                public void run() {
                    server.merge(new Path(path), write);
                    // Every write is acknowledged with "ok" because no security rules are checked,
                    // unlike the real database server, which can refuse a write as permission
                    // denied.
                    callback.onResult("ok", null);
                }
            };
            synchronized (this) {
                if (!online) {
                    waiting.add(send);
                    return;
                }
            }
            send.run();
        }

        /**
         * The server checks no tokens.
         */
        @Override
        public void refreshAuthToken(String token) {
        }

        @Override
        public void interrupt(String reason) {
            synchronized (this) {
                if (!online) {
                    return;
                }
                online = false;
            }
            server.disconnect(this);
        }

        @Override
        public void resume(String reason) {
            List<Runnable> writes;
            synchronized (this) {
                if (online) {
                    return;
                }
                online = true;
                writes = new ArrayList<>(waiting);
                waiting.clear();
            }
            server.connect(this);
            for (Runnable write : writes) {
                write.run();
            }
        }
    }
}
