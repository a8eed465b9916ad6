// Stands in for the realtime database server the client connects to: it keeps the JSON tree of one
// database URL in memory, applies writes (with server values such as the timestamp resolved) and
// sends the new tree to every connected client.
package backend.firebase;

import com.zalratec.android.gms.internal.Clock;
import com.zalratec.android.gms.internal.CompoundWrite;
import com.zalratec.android.gms.internal.EmptyNode;
import com.zalratec.android.gms.internal.Node;
import com.zalratec.android.gms.internal.Path;
import com.zalratec.android.gms.internal.ServerValues;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DatabaseServer {

    /**
     * A connected client, told of the whole tree after each change.
     */
    public interface Connection {
        void onServerChange(Node root);
    }

    private static final Map<String, DatabaseServer> servers = new HashMap<>();

    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final Clock clock = new Clock() {
        @Override
        public long millis() {
            return System.currentTimeMillis();
        }
    };
    private Node root = EmptyNode.getInstance();

    public static DatabaseServer getInstance(String url) {
        synchronized (servers) {
            DatabaseServer server = servers.get(url);
            if (server == null) {
                server = new DatabaseServer();
                servers.put(url, server);
            }
            return server;
        }
    }

    public synchronized Node getRoot() {
        return root;
    }

    public void connect(Connection connection) {
        connections.add(connection);
        connection.onServerChange(getRoot());
    }

    public void disconnect(Connection connection) {
        connections.remove(connection);
    }

    /**
     * Applies each write at path plus its own relative path, in order.
     */
    public void merge(Path path, CompoundWrite write) {
        Node changed;
        synchronized (this) {
            Map<String, Object> serverValues = ServerValues.buildServerValues(clock);
            Node node = root;
            for (Map.Entry<Path, Node> entry : ServerValues.resolveCompoundServerValues(write, serverValues)) {
                node = node.updateChild(path.concat(entry.getKey()), entry.getValue());
            }
            root = node;
            changed = root;
        }
        for (Connection connection : connections) {
            connection.onServerChange(changed);
        }
    }
}
