package com.zalratec.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.DataSnapshot;
import com.zalratec.pdffile.database.FirebaseDatabase;
import com.zalratec.pdffile.database.ReferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One database on one connection: the server's data with the user's writes over it (writeTree),
 * the connection's own info data (syncTree), the writes to make on disconnect, and the
 * transactions waiting at each path (syncOps). Completions and events go to the main thread. It is
 * its connection's delegate: the data the server sends at a path comes in through zza.
 */
public final class Repo implements ConnectionDelegate {
    private static final int MAX_TRANSACTION_RETRIES = 25;

    final Logger logger = new Logger("Repo");
    final Connection connection;
    final SyncTree writeTree = new SyncTree(new ListenAdapter(this));
    final SyncTree syncTree = new SyncTree(new ListenForwarder(this));
    final NodeHolder serverCache = new NodeHolder();
    final SparseSnapshotTree onDisconnectTree = new SparseSnapshotTree();
    final TreeNode<List<PendingTransaction>> syncOps = new TreeNode<>(null, null, new Tree<List<PendingTransaction>>());
    final Clock queryFlags;
    private final FirebaseDatabase database;
    private final ConnectionExecutor runLoop;
    private final TokenProvider tokenProvider;
    private final EventDispatcher dispatcher = new EventDispatcher();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ListenSpec, EventRegistration> keptSynced = new HashMap<>();
    private long nextWriteId = 1;

    public Repo(FirebaseDatabase database, Connection connection, ConnectionExecutor runLoop, TokenProvider tokenProvider, Clock clock) {
        this.database = database;
        this.connection = connection;
        this.runLoop = runLoop;
        this.tokenProvider = tokenProvider;
        this.queryFlags = clock;
        runLoop.execute(new PersistenceRunner(this));
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    /**
     * The error a server status stands for; null for success.
     */
    static DatabaseError errorFrom(String status, String reason) {
        if (status == null || status.equals("ok")) {
            return null;
        }
        int code;
        switch (status) {
            case "datastale":
                code = -1;
                break;
            case "permission_denied":
                code = DatabaseError.PERMISSION_DENIED;
                break;
            case "disconnected":
                code = DatabaseError.DISCONNECTED;
                break;
            case "maxretries":
                code = -8;
                break;
            case "overriddenbyset":
                code = -9;
                break;
            case "write_canceled":
                code = DatabaseError.WRITE_CANCELED;
                break;
            default:
                code = -999;
        }
        return new DatabaseError(code, reason != null ? reason : status);
    }

    /**
     * Deferred start, on the run loop: the connection follows the user's token from here on.
     */
    void processQueue() {
        if (tokenProvider != null) {
            tokenProvider.addIdTokenListener(new AuthTokenListener(this));
        }
    }

    public void addEventRegistration(ListenSpec spec, EventRegistration registration) {
        applyOperations(writeTree.addRegistration(spec, registration));
    }

    public void removeEventRegistration(ListenSpec spec, Object listener) {
        writeTree.removeRegistrations(spec, listener);
    }

    /**
     * While kept synced, spec stays listened to through holder, a registration of no listener of
     * the app's; a null holder ends that.
     */
    public void keepSynced(ListenSpec spec, EventRegistration holder) {
        EventRegistration kept = keptSynced.remove(spec);
        if (kept != null) {
            removeEventRegistration(spec, kept);
        }
        if (holder != null) {
            keptSynced.put(spec, holder);
            addEventRegistration(spec, holder);
        }
    }

    /**
     * Lays the write over the server's data at once and puts it; the server's answer keeps or
     * reverts it, then reaches the listener.
     */
    public void setValue(Path path, Node node, DatabaseReference.CompletionListener listener) {
        long writeId = nextWriteId++;
        applyOperations(writeTree.addWrite(path, node, writeId));
        connection.put(path.toList(), node.getValue(true), new SetValueCallback(this, path, writeId, listener));
    }

    /**
     * Lays each child's write (at its path relative to path) over the server's data at once and
     * sends them as one merge, answered as setValue is.
     */
    public void updateChildren(Path path, CompoundWrite children, DatabaseReference.CompletionListener listener) {
        long writeId = nextWriteId++;
        applyOperations(writeTree.addMerge(path, children, writeId));
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<Path, Node> child : children) {
            values.put(child.getKey().toString(), child.getValue().getValue(true));
        }
        connection.merge(path.toList(), values, new UpdateChildrenCallback(this, path, writeId, listener));
    }

    /**
     * The server's data at path: the whole node, or with merge the children it names.
     */
    @Override
    public void zza(List<String> path, Object data, boolean merge, Long tag) {
        Path at = new Path(path);
        if (!merge) {
            applyOperations(writeTree.mergeAt(at, NodeUtilities.nodeFrom(at, data)));
            return;
        }
        for (Map.Entry<?, ?> child : ((Map<?, ?>) data).entrySet()) {
            Path childPath = at.concat(new Path(String.valueOf(child.getKey())));
            applyOperations(writeTree.mergeAt(childPath, NodeUtilities.nodeFrom(childPath, child.getValue())));
        }
    }

    // The server sends no range merges, and this repo keeps no connection info (.info) to update
    // on readiness, online state, server info or a lost connection.
    @Override
    public void zza(List<String> path, List<RangeMerge> merges, Long tag) {
    }

    @Override
    public void zzbsl() {
    }

    @Override
    public void zzci(boolean online) {
    }

    @Override
    public void zzah(Map<String, Object> info) {
    }

    @Override
    public void onDisconnect() {
    }

    public void goOnline() {
        execute(new ResumeTask(this));
    }

    public void goOffline() {
        execute(new InterruptTask(this));
    }

    void execute(Runnable runnable) {
        runLoop.execute(runnable);
    }

    void postRunnable(Runnable runnable) {
        mainHandler.post(runnable);
    }

    void applyOperations(List<? extends Event> events) {
        if (events != null && !events.isEmpty()) {
            dispatcher.raiseEvents(events);
        }
    }

    void interrupt() {
        connection.interrupt("repo_interrupt");
    }

    void resume() {
        connection.resume("repo_interrupt");
    }

    boolean hasListeners() {
        return writeTree.hasViews();
    }

    void scheduleOperation(ListenOperation operation) {
        applyOperations(writeTree.listen(operation.spec));
    }

    /**
     * Stale data and canceled writes are expected, so they are not logged.
     */
    void warnIfWriteFailed(String operation, Path path, DatabaseError error) {
        if (error != null && error.getCode() != -1 && error.getCode() != DatabaseError.WRITE_CANCELED) {
            logger.info(operation + " at " + path + " failed: " + error, null);
        }
    }

    void fireCallback(DatabaseReference.CompletionListener listener, DatabaseError error, Path path) {
        if (listener != null) {
            postRunnable(new CompletionRunnable(this, listener, error, ReferenceUtils.resolve(this, path)));
        }
    }

    /**
     * A canceled write leaves everything as it is; else the write is kept or reverted and the
     * transactions it touches run again.
     */
    void ackWriteAndRerunTransactions(long writeId, Path path, DatabaseError error) {
        if (error != null && error.getCode() == DatabaseError.WRITE_CANCELED) {
            return;
        }
        List<DataEvent> events = writeTree.collect(writeId, error != null, true, queryFlags);
        if (!events.isEmpty()) {
            rerunTransactions(path);
        }
        applyOperations(events);
    }

    /**
     * The topmost node on path that holds transactions, or the node at path.
     */
    private TreeNode<List<PendingTransaction>> transactionRoot(Path path) {
        TreeNode<List<PendingTransaction>> node = syncOps;
        for (ChildKey key : path) {
            List<PendingTransaction> queue = node.getValue();
            if (queue != null && !queue.isEmpty()) {
                break;
            }
            node = node.subTree(new Path(key));
        }
        return node;
    }

    /**
     * Aborts the transactions at path, above and below it with the reason's error; returns the
     * path of the transactions to run again.
     */
    static Path findRootAt(Repo repo, Path path, int reason) {
        TreeNode<List<PendingTransaction>> node = repo.syncOps.subTree(path);
        node.forEachAncestor(new PendingWriteRetryListener(repo, reason));
        retryPendingWrite(repo, node, reason);
        node.forEachDescendant(new PendingWriteCancelListener(repo, reason), false, false);
        return repo.transactionRoot(path).getPath();
    }

    /**
     * A sent transaction is aborted once the server answers; the others at once.
     */
    static void retryPendingWrite(Repo repo, TreeNode<List<PendingTransaction>> node, int reason) {
        List<PendingTransaction> queue = node.getValue();
        if (queue == null) {
            return;
        }
        for (PendingTransaction operation : queue) {
            if (operation.priority == ConnectionSteps.STEP_THIRD) {
                operation.priority = ConnectionSteps.STEP_FIFTH;
            } else if (operation.priority == ConnectionSteps.STEP_FIRST || operation.priority == ConnectionSteps.STEP_SECOND) {
                operation.priority = ConnectionSteps.STEP_SIXTH;
                operation.error = new DatabaseError(reason, "The transaction was aborted (" + reason + ")");
            }
        }
    }

    static void applyPending(Repo repo, List list, TreeNode<List<PendingTransaction>> node) {
        if (node.getValue() != null) {
            list.addAll(node.getValue());
        }
    }

    /**
     * Runs each waiting transaction under path again on the data as it now is: one to abort, or
     * past its retries, or whose handler returns null, completes with its callback; the others
     * replace their write with the new value. Then the ready ones are sent.
     */
    void rerunTransactions(Path path) {
        List<PendingTransaction> queue = new ArrayList<>();
        transactionRoot(path).forEachDescendant(new PendingWriteListener(this, queue), true, false);
        Collections.sort(queue);
        List<DataEvent> events = new ArrayList<>();
        List<Runnable> callbacks = new ArrayList<>();
        for (PendingTransaction operation : queue) {
            DatabaseError error;
            if (operation.priority == ConnectionSteps.STEP_SIXTH) {
                error = operation.error;
            } else if (operation.priority != ConnectionSteps.STEP_SECOND) {
                continue;
            } else if (operation.retryCount >= MAX_TRANSACTION_RETRIES) {
                error = errorFrom("maxretries", "The transaction had too many retries");
            } else {
                Node current = writeTree.nodeAt(operation.path, operation.sequence);
                operation.snapshot = current;
                Node next = operation.callback.doTransaction(current);
                if (next != null) {
                    operation.retryCount++;
                    events.addAll(writeTree.collect(operation.sequence, true, false, queryFlags));
                    operation.sequence = nextWriteId++;
                    operation.update = next;
                    operation.result = next;
                    events.addAll(writeTree.addWrite(operation.path, next, operation.sequence));
                    continue;
                }
                error = null;
            }
            operation.priority = ConnectionSteps.STEP_FOURTH;
            events.addAll(writeTree.collect(operation.sequence, true, false, queryFlags));
            DataSnapshot snapshot = ReferenceUtils.resolve(ReferenceUtils.resolve(this, operation.path), IndexedNode.from(writeTree.nodeAt(operation.path, -1)));
            callbacks.add(new TransactionRunner(this, operation, error, snapshot));
        }
        applyOperation(syncOps);
        applyOperations(events);
        for (Runnable callback : callbacks) {
            postRunnable(callback);
        }
        sendPendingWrites();
    }

    void sendPendingWrites() {
        syncOps.forEachDescendant(new TransactionCompleteListener(this), true, false);
    }

    /**
     * Sends the node's transactions once all of them have run: the value at the node's path,
     * with their writes, goes to the server.
     */
    void handleTransactions(TreeNode<List<PendingTransaction>> node) {
        List<PendingTransaction> queue = node.getValue();
        if (queue == null || queue.isEmpty()) {
            return;
        }
        for (PendingTransaction operation : queue) {
            if (operation.priority != ConnectionSteps.STEP_SECOND) {
                return;
            }
        }
        Path path = node.getPath();
        List<PendingTransaction> sent = new ArrayList<>(queue);
        for (PendingTransaction operation : sent) {
            operation.priority = ConnectionSteps.STEP_THIRD;
        }
        connection.put(path.toList(), writeTree.nodeAt(path, -1).getValue(true), new TransactionCallback(this, path, sent, this));
    }

    /**
     * Drops the node's completed transactions.
     */
    void abortTransactions(TreeNode<List<PendingTransaction>> node) {
        List<PendingTransaction> queue = node.getValue();
        if (queue == null) {
            return;
        }
        Iterator<PendingTransaction> iterator = queue.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().priority == ConnectionSteps.STEP_FOURTH) {
                iterator.remove();
            }
        }
        if (queue.isEmpty()) {
            node.setValue(null);
        }
    }

    void applyOperation(TreeNode<List<PendingTransaction>> node) {
        node.forEachDescendant(new TransactionListener(this), true, false);
    }
}
