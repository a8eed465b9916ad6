/*
 * Tracks the signed-in user and shares realtime database listeners in process-wide static state.
 * One AuthStateListener records the current uid and reports sign-in and sign-out changes to every
 * registered AuthCallback. Database reads go through one QueryListeners per Query in listenerMap;
 * it attaches at most one relay of each kind to the Query and fans events out to its callers,
 * caching the last value snapshot in valueCache. Each add or single-value read pushes back a
 * delayed cleanup that detaches entries with no callers left. ensureInitialized must succeed
 * before any value read that uses the cache, since database and valueCache stay null until it
 * does.
 */
package androidjs;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.LruCache;

import com.zalratec.android.gms.tasks.OnCompleteListener;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.auth.FirebaseAuth;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.auth.FirebaseUser;
import com.zalratec.pdffile.database.ChildEventListener;
import com.zalratec.pdffile.database.DataSnapshot;
import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.FirebaseDatabase;
import com.zalratec.pdffile.database.Query;
import com.zalratec.pdffile.database.ValueEventListener;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseAuthHelper {
    /**
     * Null means setup has not yet succeeded; ensureInitialized runs its one-time setup only while
     * this is null.
     */
    private static DatabaseReference database;
    private static FirebaseApp firebaseApp;
    /**
     * Holds the uid last recorded by authStateListener, or null after sign-out; the completion
     * listener classes in this package read it to report a uid.
     */
    static String currentUid = null;
    /**
     * A HashSet, so each distinct callback hears a change once, in no fixed order.
     */
    private static final HashSet<AuthCallback> authCallbacks = new HashSet();
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * cleanup runs on that thread.
     */
    private static Handler handler = new Handler();
    /**
     * Refreshed by every add or single-value read; cleanupTask measures idle time against it.
     */
    private static long lastActivityTime = System.currentTimeMillis();
    private static boolean cleanupScheduled = false;
    /**
     * Null until ensureInitialized succeeds; value reads that consult it depend on that order.
     */
    private static LruCache<QueryListeners, DataSnapshot> valueCache = null;
    /**
     * Keys compare by toString, so two distinct Query objects with equal string forms share one
     * QueryListeners entry and its relays.
     */
    private static TreeMap<Query, QueryListeners> listenerMap = new TreeMap(new Comparator<Query>() {
        @Override
        public int compare(Query ref1, Query ref2) {
            return ref1.toString().compareTo(ref2.toString());
        }
    });
    /**
     * Only transitions are reported: a repeat event for the uid already held returns early, and a
     * null user notifies only if a uid was held.
     */
    private static FirebaseAuth.AuthStateListener authStateListener = new FirebaseAuth.AuthStateListener() {
        @Override
        public void onAuthStateChanged(@NonNull FirebaseAuth auth) {
            FirebaseUser user = auth.getCurrentUser();
            if (user != null) {
                if (FirebaseAuthHelper.currentUid != null && FirebaseAuthHelper.currentUid.equals(user.getUid())) {
                    return;
                }

                FirebaseAuthHelper.currentUid = user.getUid();
                FirebaseAuthHelper.notifyAuthChanged(true);
            } else if (FirebaseAuthHelper.currentUid != null) {
                FirebaseAuthHelper.currentUid = null;
                FirebaseAuthHelper.notifyAuthChanged(false);
            }

        }
    };
    private static Runnable cleanupTask = null;

    /**
     * Signed-in callbacks receive currentUid, which the listener has just set; sign-out callbacks
     * receive null.
     */
    private static void notifyAuthChanged(boolean signedIn) {
        Log.d(FirebaseAuthHelper.class.getName(), "auth change: " + signedIn);
        Iterator iterator = authCallbacks.iterator();

        while(iterator.hasNext()) {
            AuthCallback authCallback = (AuthCallback)iterator.next();
            authCallback.onAuthResult(signedIn, signedIn ? currentUid : null);
        }

    }

    /**
     * Does nothing if setup fails. Because currentUid is cleared here first, a later null-user
     * event reaching authStateListener finds no uid held and does not call
     * notifyAuthChanged(false).
     */
    public static void signOut(Context ctx) {
        if (ensureInitialized(ctx)) {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            auth.signOut();
            currentUid = null;
        }

    }

    /**
     * Reflects currentUid, so it turns true only once authStateListener has seen a user.
     */
    public static boolean isSignedIn() {
        return currentUid != null;
    }

    /**
     * The user info is built by UserInfoCompleteListener once the ID token task finishes; with no
     * user the callback gets an empty map at once, and if setup fails the callback is not called.
     */
    public static void loadUserInfo(Context ctx, ResultCallback2<Map<String, Object>> callback) {
        if (ensureInitialized(ctx)){
            FirebaseAuth auth = FirebaseAuth.getInstance(firebaseApp);
            FirebaseUser user = auth.getCurrentUser();
            if (user != null) {
                user.getIdToken(false).addOnCompleteListener(new UserInfoCompleteListener(user.getUid(), user.getProviderData(), callback));
            } else {
                callback.onResult(new HashMap<String, Object>());
            }
        }

    }

    /**
     * Backed by a HashSet, so adding the same callback twice registers it once. A new callback
     * hears at once of a user already signed in.
     */
    public static void addAuthCallback(AuthCallback callback) {
        if (authCallbacks.add(callback) && currentUid != null) {
            callback.onAuthResult(true, currentUid);
        }
    }

    public static void removeAuthCallback(AuthCallback callback) {
        authCallbacks.remove(callback);
    }

    public static void registerAuthListener(Context ctx) {
        if (ensureInitialized(ctx)){
            // cleanupScheduled stays set only while a cleanup task is pending.
            cleanupScheduled = cleanupTask != null;
            FirebaseAuth auth = FirebaseAuth.getInstance();
            auth.addAuthStateListener(authStateListener);
        }

    }

    /**
     * Null until ensureInitialized succeeds.
     */
    public static DatabaseReference getDatabase() {
        return database;
    }

    /**
     * Returns null when the query has no entry and createIfNotFound is false; it never replaces an
     * existing entry.
     */
    private static QueryListeners getOrCreateListeners(Query query, boolean createIfNotFound) {
        QueryListeners listeners = null;
        if (listenerMap.containsKey(query)) {
            listeners = listenerMap.get(query);
        } else if (createIfNotFound) {
            listeners = new QueryListeners(query);
            listenerMap.put(query, listeners);
        }

        return listeners;
    }

    // Runs the listener cleanup once there has been no activity for more than 5 seconds.
    private static void scheduleCleanup() {
        // The idle clock is refreshed even when a task is already pending, which is what delays
        // that task's cleanup.
        lastActivityTime = System.currentTimeMillis();
        if (!cleanupScheduled) {
            cleanupScheduled = true;
            cleanupTask = new Runnable() {
                @Override
                public void run() {
                    // The task polls every 4 s until idle time exceeds 5 s. Example: last activity
                    // at 3000 ms, task runs at 4000 (idle 1000) and reposts, at 8000 (idle 5000,
                    // not more than 5000) reposts again, at 12000 (idle 9000) cleans up.
                    if (System.currentTimeMillis() - FirebaseAuthHelper.lastActivityTime > 5000L) {
                        FirebaseAuthHelper.cleanupListeners();
                        FirebaseAuthHelper.cleanupTask = null;
                        FirebaseAuthHelper.cleanupScheduled = false;
                    } else {
                        FirebaseAuthHelper.handler.postDelayed(FirebaseAuthHelper.cleanupTask, 4000L);
                    }

                }
            };
            handler.postDelayed(cleanupTask, 4000L);
        }

    }

    /**
     * Creates the entry if needed so this caller shares the Query's relay; returns the same
     * listener for later removal.
     */
    public static ValueEventListener addValueListener(Query query, ValueEventListener listener) {
        QueryListeners listeners = getOrCreateListeners(query, true);
        scheduleCleanup();
        return listeners.addValueListener(listener);
    }

    /**
     * Without an existing entry the read goes straight to the Query and no entry is created.
     */
    public static void getSingleValue(Query query, ValueEventListener listener) {
        QueryListeners listeners = getOrCreateListeners(query, false);
        if (listeners == null) {
            query.addListenerForSingleValueEvent(listener);
        } else {
            listeners.getSingleValue(listener);
        }

        scheduleCleanup();
    }

    /**
     * Like addValueListener, but joins the shared child relay.
     */
    public static ChildEventListener addChildListener(Query query, ChildEventListener listener) {
        QueryListeners listeners = getOrCreateListeners(query, true);
        scheduleCleanup();
        return listeners.addChildListener(listener);
    }

    /**
     * Only drops the caller from the set; the relay stays on the Query until cleanupListeners
     * finds the entry idle.
     */
    public static void removeChildListener(Query query, ChildEventListener listener) {
        if (listenerMap.containsKey(query)) {
            listenerMap.get(query).removeChildListener(listener);
        }

    }

    public static void removeValueListener(Query query, ValueEventListener listener) {
        if (listenerMap.containsKey(query)) {
            listenerMap.get(query).removeValueListener(listener);
        }

    }

    /**
     * With no current user the callback gets (false, null) at once; otherwise
     * PasswordChangeListener reports the task result.
     */
    public static void updatePassword(String password, AuthCallback callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            user.updatePassword(password).addOnCompleteListener(new PasswordChangeListener(callback));
        } else {
            callback.onAuthResult(false, null);
        }
    }

    /**
     * Same pattern as updatePassword, reported through VerificationEmailListener.
     */
    public static void sendVerificationEmail(AuthCallback callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            user.sendEmailVerification().addOnCompleteListener(new VerificationEmailListener(callback));
        } else {
            callback.onAuthResult(false, null);
        }
    }

    /**
     * The callback receives the provider list, or null if the task fails.
     */
    public static void fetchEmailProviders(String email, ResultCallback2<List<String>> callback) {
        FirebaseAuth.getInstance().fetchProvidersForEmail(email).addOnCompleteListener(new ProviderQueryListener(callback));
    }

    /**
     * An entry is dropped once no attached shared listener has callers left, and then both kinds
     * are detached. Entries with no shared listener are kept.
     */
    public static void cleanupListeners() {
        Iterator<Map.Entry<Query, QueryListeners>> iterator = listenerMap.entrySet().iterator();
        int removeCount = 0;

        while(iterator.hasNext()) {
            Map.Entry<Query, QueryListeners> entry = iterator.next();
            QueryListeners listener = entry.getValue();
            // A value relay with callers keeps the whole entry, so the child relay stays attached
            // even if its own set is empty, and the reverse.
            if ((listener.valueListener != null && listener.valueListeners.size() != 0) || (listener.childListener != null && listener.childListeners.size() != 0) || (listener.valueListener == null && listener.childListener == null)) {
                continue;
            }

            // Detaching must happen before the entry leaves the map, or the relays would stay on
            // the Query with no entry left to remove them.
            listener.removeAllListeners();
            iterator.remove();
            ++removeCount;
        }

        Log.d(FirebaseAuthHelper.class.getName(), "Performed listener cleanup. " + removeCount + " listeners removed.");
    }

    /**
     * Initializes lazily, keyed on database being null. An exception returns false and leaves
     * database null, so the next call tries again. The chat's database module calls it too, as it
     * works with chat notifications off.
     */
    static boolean ensureInitialized(Context ctx) {
        // Also true when setup already succeeded on an earlier call.
        boolean ret = true;
        if (database == null) {
            try {
                firebaseApp = FirebaseApp.getInstance();
                // Persistence has to be set before the database instance is used, so it comes
                // before getReference.
                FirebaseDatabase.getInstance().setPersistenceEnabled(true);
                FirebaseAuthHelper.database = FirebaseDatabase.getInstance().getReference();
                // 2097152 = 2 * 1024 * 1024. Each entry costs snapshot.numChildren() cut to int, so one
                // larger than the whole budget is evicted at once.
                int maxSize = 2097152;
                FirebaseAuthHelper.valueCache = new LruCache<QueryListeners, DataSnapshot>(maxSize) {
                    @Override
                    protected int sizeOf(QueryListeners key, DataSnapshot snapshot) {
                        // Example: a snapshot with 300 children costs 300 of the 2097152 budget; a
                        // leaf value with no children costs 0.
                        return (new Long(snapshot.numChildren())).intValue();
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }

        return ret;
    }

    /**
     * Fan-out for one Query: callers sit in two sets, and a single relay of each kind, made on the
     * first add, forwards every event to them. No equals or hashCode is overridden, so valueCache
     * keys entries by object identity.
     */
    public static class QueryListeners {
        private Query query;
        private ValueEventListener valueListener;
        private ChildEventListener childListener;
        /**
         * Both sets stay null until the first add of their kind.
         */
        private HashSet<ValueEventListener> valueListeners;
        private HashSet<ChildEventListener> childListeners;

        public QueryListeners(Query query) {
            this.query = query;
        }

        public ChildEventListener addChildListener(ChildEventListener listener) {
            if (childListeners == null) {
                childListeners = new HashSet();
            }

            // Adding a listener already in the set leaves the set unchanged.
            childListeners.add(listener);
            if (childListeners.size() > 2) {
                Log.d(FirebaseAuthHelper.class.getName(), "Warning! 3 or more Child event listeners for " + query.toString());
            }

            // Only the first caller attaches the relay; a caller added later gets only child
            // events that arrive after it joins, with earlier children not replayed to it.
            if (childListener == null) {
                childListener = new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot data, String s) {
                        Iterator iterator = childListeners.iterator();

                        while(iterator.hasNext()) {
                            ChildEventListener l = (ChildEventListener)iterator.next();
                            l.onChildAdded(data, s);
                        }

                    }

                    @Override
                    public void onChildChanged(DataSnapshot data, String s) {
                        Iterator iterator = childListeners.iterator();

                        while(iterator.hasNext()) {
                            ChildEventListener l = (ChildEventListener)iterator.next();
                            l.onChildChanged(data, s);
                        }

                    }

                    @Override
                    public void onChildRemoved(DataSnapshot data) {
                        Iterator iterator = childListeners.iterator();

                        while(iterator.hasNext()) {
                            ChildEventListener l = (ChildEventListener)iterator.next();
                            l.onChildRemoved(data);
                        }

                    }

                    @Override
                    public void onChildMoved(DataSnapshot data, String s) {
                        Iterator iterator = childListeners.iterator();

                        while(iterator.hasNext()) {
                            ChildEventListener l = (ChildEventListener)iterator.next();
                            l.onChildMoved(data, s);
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        Iterator iterator = childListeners.iterator();

                        while(iterator.hasNext()) {
                            ChildEventListener l = (ChildEventListener)iterator.next();
                            l.onCancelled(error);
                        }

                    }
                };
                query.addChildEventListener(childListener);
            }

            return listener;
        }

        /**
         * The cache is used only while the value relay is attached, since that relay is what keeps
         * the snapshot current; otherwise a one-shot read goes to the Query.
         */
        public void getSingleValue(ValueEventListener listener) {
            DataSnapshot sn = valueCache.get(this);
            if (valueListener != null && sn != null) {
                listener.onDataChange(sn);
                Log.d(this.getClass().getName(), "Single value event: sent back cached value");
            } else {
                query.addListenerForSingleValueEvent(listener);
            }

        }

        /**
         * The first caller receives its initial data through the new relay; later callers get the
         * cached snapshot at once, or a one-shot read if none is cached yet or it was evicted.
         */
        public ValueEventListener addValueListener(ValueEventListener listener) {
            if (valueListeners == null) {
                valueListeners = new HashSet();
            }

            valueListeners.add(listener);
            if (valueListeners.size() > 2) {
                Log.d(FirebaseAuthHelper.class.getName(), "Warning! 3 or more value event listeners for " + query.toString());
            }

            if (valueListener == null) {
                valueListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot data) {
                        Iterator iterator = valueListeners.iterator();

                        while(iterator.hasNext()) {
                            ValueEventListener l = (ValueEventListener)iterator.next();
                            l.onDataChange(data);
                        }

                        Log.d(FirebaseAuthHelper.class.getName(), "stored lastValue");
                        // Stored after all callers are notified, keyed by this entry, so
                        // getSingleValue and later addValueListener calls can reply without a
                        // read.
                        valueCache.put(QueryListeners.this, data);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        Iterator iterator = valueListeners.iterator();

                        while(iterator.hasNext()) {
                            ValueEventListener l = (ValueEventListener)iterator.next();
                            l.onCancelled(error);
                        }

                    }
                };
                query.addValueEventListener(valueListener);
            } else {
                DataSnapshot sn = valueCache.get(this);
                if (sn != null) {
                    listener.onDataChange(sn);
                } else {
                    query.addListenerForSingleValueEvent(listener);
                }
            }

            return listener;
        }

        /**
         * A listener not in the set, or a set never created, is a no-op.
         */
        public void removeChildListener(ChildEventListener listener) {
            if (childListeners != null && childListeners.contains(listener)) {
                childListeners.remove(listener);
            }

        }

        public void removeValueListener(ValueEventListener listener) {
            if (valueListeners != null && valueListeners.contains(listener)) {
                valueListeners.remove(listener);
            }

        }

        /**
         * The relay fields stay set after detaching, which is why cleanupListeners drops the entry
         * from listenerMap right after this call.
         */
        public void removeAllListeners() {
            if (childListener != null) {
                query.removeChildListener(childListener);
            }

            if (valueListener != null) {
                query.removeValueListener(valueListener);
            }

            if (childListeners != null) {
                childListeners.clear();
            }

            if (valueListeners != null) {
                valueListeners.clear();
            }

        }
    }

    /**
     * Serves both as the completion listener of a sign-in task and as a plain callback that other
     * methods call directly through onAuthResult.
     */
    public abstract static class AuthCallback implements OnCompleteListener<com.zalratec.pdffile.auth.SignInResult> {
        @Override
        public void onComplete(@NonNull Task<com.zalratec.pdffile.auth.SignInResult> task) {
            if (task.isSuccessful()) {
                com.zalratec.pdffile.auth.SignInResult result = task.getResult();
                FirebaseUser user = result.getUser();
                if (user != null) {
                    this.onAuthResult(true, user.getUid());
                    return;
                }
            } else {
                Log.e(FirebaseAuthHelper.class.getName(), "AuthCallback callback failed");
            }

            // Reached for a failed task and for a successful task whose result has no user.
            this.onAuthResult(false, null);
        }

        public abstract void onAuthResult(boolean success, String uid);
    }

    /**
     * One-method callback for asynchronous results; the shown callers pass null to signal failure.
     */
    public interface ResultCallback2<T> {
        void onResult(T result);
    }
}
