/*
 * Bridges a React Native JavaScript layer to a realtime database client: JavaScript names database
 * locations by string, and the module turns them into cached references, writes, one-off reads and
 * live listeners. getRef decodes and caches each reference. on and onQuery build a query and
 * attach value or child listeners. Those listeners convert snapshots into bridge maps through
 * safeConvDataSnapshot and deliver them by FileUploadUtils.sendEvent or by resolving a promise.
 * Attached listeners are recorded by URL so that off can detach them later. Several GroupTracker
 * maps hold back snapshots for keys they await under group item lists, items and user stars, and
 * emit them together when the tracker says it should send.
 */
package androidjs;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zalratec.pdffile.database.ChildEventListener;
import com.zalratec.pdffile.database.DataSnapshot;
import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.FirebaseDatabase;
import com.zalratec.pdffile.database.Query;
import com.zalratec.pdffile.database.ValueEventListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.AppLogger;

public class RNFirebaseModule extends ReactContextBaseJavaModule {
    /**
     * Root URL string, compared by exact equality in off and used as the prefix of the rel
     * constants, so it must match the text DatabaseReference.toString() produces, trailing slash
     * included.
     */
    private static final String FB_APP_URL = "https://sync-db.example/";
    /**
     * Prefix test for locations under rel/groups; with the FB_ITEMS suffix it marks a group's item
     * list, e.g. a ref ending rel/groups/g1/items/i7 has a parent ending /items.
     */
    private static final String FB_REL_GROUPS = FB_APP_URL + "app/rel/groups/";
    /**
     * Prefix for per-user relation paths; paired with a parent ending in FB_STARS, it marks a
     * single star entry.
     */
    private static final String FB_REL_STARS = FB_APP_URL + "app/rel/users/";
    /**
     * First child name used by every ref builder below.
     */
    private static final String FB_APP_ROOT = "app";
    /**
     * Both suffixes keep their leading slash because they are matched with endsWith against full
     * ref strings.
     */
    private static final String FB_ITEMS = "/items";
    private static final String FB_STARS = "/stars";

    /**
     * Early-send threshold for a closed tracker: it fires once more than 100 events are held, so
     * at the 101st, not the 100th.
     */
    private static final int CONSTANTS_GROUP_SEND_COUNT = 100;

    /**
     * Name JavaScript uses to look this module up; also the prefix of every generated event key
     * and the log tag.
     */
    public static final String REACT_CLASS = "RNFirebase";
    /**
     * The child listener tests these names with contains() against its event key, so the names
     * embedded in the key decide which callbacks forward.
     */
    private static final String EVENT_VALUE         = "value";
    private static final String EVENT_CHILD_ADDED   = "child_added";
    private static final String EVENT_CHILD_REMOVED = "child_removed";
    private static final String EVENT_CHILD_CHANGED = "child_changed";
    private static final String EVENT_CHILD_MOVED   = "child_moved";

    /**
     * Keys read from each query operation map sent from JavaScript: "name" picks the operation,
     * and "key", "value" and "limit" carry its arguments.
     */
    private static final String OPERATION_NAME                     = "name";
    private static final String OPERATION_KEY                      = "key";
    private static final String OPERATION_VALUE                    = "value";
    private static final String OPERATION_LIMIT                    = "limit";
    /**
     * Accepted as an operation name but has no effect on the query; the once flag arrives as a
     * separate onQuery argument.
     */
    private static final String OPERATION_ONCE                     = "once";
    private static final String OPERATION_ORDER_BY_CHILD           = "orderByChild";
    private static final String OPERATION_ORDER_BY_KEY             = "orderByKey";
    private static final String OPERATION_ORDER_BY_VALUE           = "orderByValue";
    private static final String OPERATION_ORDER_BY_PRIORITY        = "orderByPriority";
    private static final String OPERATION_START_AT_VALUE           = "startAtValue";
    private static final String OPERATION_START_AT_VALUE_AND_KEY   = "startAtValueAndKey";
    private static final String OPERATION_END_AT_VALUE             = "endAtValue";
    private static final String OPERATION_END_AT_VALUE_AND_KEY     = "endAtValueAndKey";
    private static final String OPERATION_EQUAL_TO_VALUE           = "equalToValue";
    private static final String OPERATION_EQUAL_TO_VALUE_AND_KEY   = "equalToValueAndKey";
    private static final String OPERATION_LIMIT_TO_FIRST           = "limitToFirst";
    private static final String OPERATION_LIMIT_TO_LAST            = "limitToLast";

    /**
     * Read only by getRelUsersGroupsRef, which returns null while this is null.
     */
    private String mUid;
    /**
     * Cache of references keyed by the URL-decoded ref string, so repeated calls with the same
     * path reuse one reference and its keepSynced setting.
     */
    private HashMap<String, DatabaseReference> mRefs = new HashMap<>();
    /**
     * Persistent value listeners keyed by a random id, so one URL can hold several entries; off
     * scans the values by URL.
     */
    private HashMap<String, ValueListenerEntry> mValueEventListeners = new HashMap<>();
    /**
     * Child listeners in the order they were attached; a list rather than a map, so duplicates for
     * one URL coexist.
     */
    private ArrayList<ChildListenerEntry> mChildEventListeners = new ArrayList<>();

    private HashMap<String, DataSnapshot> mDataSnapshotMap = new HashMap<>();
    private HashMap<String, ArrayList<DataSnapshot>> mDataSnapshotChildrenMap = new HashMap<>();
    /**
     * Trackers for group item lists, keyed by group id: the key two levels above an item snapshot.
     */
    private HashMap<String, GroupTracker> mRelGroupTracker = new HashMap<>();
    /**
     * Keyed by the groupId field read from an item's JSON value.
     */
    private HashMap<String, GroupTracker> mItemsTracker = new HashMap<>();
    /**
     * Holds a single tracker, under the key FB_STARS, shared by every star read.
     */
    private HashMap<String, GroupTracker> mStarItemsTracker = new HashMap<>();
    private HashMap<String, GroupTracker> mFilesTracker = new HashMap<>();
    private HashMap<String, GroupTracker> mItemMembersTracker = new HashMap<>();
    /**
     * Keys of items that carried a fileId; a later star read with the same key is dropped from the
     * stars tracker and its key removed from this list.
     */
    private ArrayList<String> mFileItems = new ArrayList<>();

    public RNFirebaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Runs before any reference is built, since every ref builder and listener call goes
        // through FirebaseAuthHelper.
        FirebaseAuthHelper.ensureInitialized(reactContext);
    }

    /**
     * Pairs a value listener with the string form of its reference, so off can match it by URL and
     * pass the reference back through getRef for removal.
     */
    public class ValueListenerEntry {
        private String url;
        private ValueEventListener listener;

        public ValueListenerEntry(String url, ValueEventListener listener) {
            this.url = url;
            this.listener = listener;
        }

        public String getUrl() {
            return url;
        }

        public ValueEventListener getListener() {
            return listener;
        }
    }

    /**
     * Child-listener counterpart of ValueListenerEntry, stored in mChildEventListeners for the
     * same URL matching in off.
     */
    public class ChildListenerEntry {
        private String url;
        private ChildEventListener listener;

        public ChildListenerEntry(String url, ChildEventListener listener) {
            this.url = url;
            this.listener = listener;
        }

        public String getUrl() {
            return url;
        }

        public ChildEventListener getListener() {
            return listener;
        }
    }

    /**
     * Collects results for a set of awaited keys: pendingKeys are keys still awaited, events holds
     * PendingEvents in arrival order, and children holds the same maps as a bridge array ready to
     * send. done latches once the group completes.
     */
    public class GroupTracker {
        private ArrayList<String> pendingKeys;
        private ArrayList<PendingEvent> events;
        private WritableArray children;
        private boolean closed;
        private boolean done;
        private String groupId;

        /**
         * Only snapshots whose key is still pending get diverted into the tracker; other snapshots
         * pass through as ordinary events.
         */
        public boolean isPending(String key) {
            return pendingKeys.contains(key);
        }

        /**
         * Ignores results once done is latched. Otherwise it records the event in both events and
         * children and then drops the key from pendingKeys, so the pendingCount logged afterwards
         * already excludes this key.
         */
        public void addResult(String key, PendingEvent pendingEvent, boolean closed) {
            if (done == true) {
                return;
            }

            // The first event carrying a key fixes groupId, and groupId later names the batched
            // event. A tracker fed by one listener therefore emits under that listener's event
            // key.
            if (pendingEvent.getEventKey() != null && groupId == null) {
                groupId = pendingEvent.getEventKey();
            }

            events.add(pendingEvent);
            children.pushMap(pendingEvent.getMap());

            pendingKeys.remove(key);
        }

        /**
         * Drops a key without recording a result, so that key no longer holds back completion.
         */
        public void removeKey(String key) {
            pendingKeys.remove(key);
        }

        public int pendingCount() {
            return pendingKeys.size();
        }

        public ArrayList<PendingEvent> getEvents() {
            return events;
        }

        /**
         * Wraps the collected array under "children", the shape JavaScript receives for a batched
         * group event.
         */
        public WritableMap getChildrenMap() {
            WritableMap map = Arguments.createMap();
            map.putArray("children", children);
            return map;
        }

        /**
         * Clears held events and swaps in a new children array rather than emptying the one
         * already placed in a sent map. pendingKeys, groupId and done are left as they are, so
         * later arrivals start a fresh batch.
         */
        public void reset() {
            events.clear();
            children = Arguments.createArray();
        }

        public String getGroupId() {
            return groupId;
        }

        /**
         * Latches done to true when the tracker is closed and nothing is pending. After that it
         * keeps returning true, and addResult ignores further results.
         */
        public boolean isComplete() {
            if (closed && pendingKeys.isEmpty()) {
                done = true;
            }

            return done;
        }

        // Sends once everything has arrived, or early when a closed group has piled up many events
        public boolean shouldSend() {
            // Example: a closed tracker holding 101 events with 3 keys still pending returns true;
            // with 100 events it keeps waiting.
            return isComplete() || (closed && events.size() > CONSTANTS_GROUP_SEND_COUNT);
        }
    }

    /**
     * A converted snapshot map held back together with the event key it would have gone out under;
     * getPromise is checked for null before any resolve.
     */
    public class PendingEvent {
        private Promise promise;
        private WritableMap map;
        private String eventKey;

        public PendingEvent(String eventKey, WritableMap map) {
            this.eventKey = eventKey;
            this.map = map;
        }

        public String getEventKey() {
            return eventKey;
        }

        public WritableMap getMap() {
            return map;
        }

        public Promise getPromise() {
            return promise;
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    private DatabaseReference getRelUsersGroupsRef() {
        if (mUid == null) {
            return null;
        }
        // Example: uid "u1" gives app/rel/users/u1/groups under the helper's database root.
        return FirebaseAuthHelper.getDatabase().child(FB_APP_ROOT).child(String.format("rel/users/%1$s/groups", mUid));
    }

    private static DatabaseReference getRelGroupsItemsRef(String gid) {
        // Builds app/rel/groups/<gid>/items, the same location that onChildAdded's FB_REL_GROUPS
        // and FB_ITEMS test recognises.
        return FirebaseAuthHelper.getDatabase().child(FB_APP_ROOT).child("rel/groups").child(gid).child("items");
    }

    /**
     * Returns the string form, not a reference, of the members node for one item.
     */
    private static String getRelItemsMembersRef(String itemId) {
        return FirebaseAuthHelper.getDatabase().child(FB_APP_ROOT).child("rel/items/").child(itemId).child("/members").toString();
    }

    /**
     * onDataChange compares this string with a snapshot's parent to decide that a one-off read is
     * a single item.
     */
    private static String getItemRefString() {
        return FirebaseAuthHelper.getDatabase().child(FB_APP_ROOT).child("items").toString();
    }

    private static String getFilesRefString() {
        return FirebaseAuthHelper.getDatabase().child(FB_APP_ROOT).child("'files'").toString();
    }

    /**
     * Decodes first, so an encoded form and a plain form of the same path share one cache entry;
     * e.g. "app%2Fitems" becomes "app/items". URLDecoder also turns '+' into a space. If decoding
     * throws, the failure is logged and the raw string is used.
     */
    private DatabaseReference getRef(String refString) {
        try {
            refString = URLDecoder.decode(refString, "UTF-8");
        } catch (Exception e) {
            AppLogger.INSTANCE.error(REACT_CLASS, String.valueOf(e.getMessage()));
        }

        if (mRefs.get(refString) == null) {
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference(refString);
            try {
                // New references are kept synced from creation; if this throws, the error is only
                // logged and the reference is still cached.
                ref.keepSynced(true);
            }
            catch(Exception e) {
                AppLogger.INSTANCE.error(REACT_CLASS, String.valueOf(e.getMessage()));
            }

            mRefs.put(refString, ref);
        }

        return mRefs.get(refString);
    }

    @ReactMethod
    public void getUuid(Promise promise) {
        // Resolves with a fresh id from FileUploadUtils and has no other side effect.
        promise.resolve(FileUploadUtils.generateUuid());
    }

    @ReactMethod
    public void keepSynced(String refString, boolean keepSynced) {
        // Overrides the keepSynced(true) that getRef set when it first created the reference.
        DatabaseReference ref = getRef(refString);
        ref.keepSynced(keepSynced);
    }

    @ReactMethod
    public static void goOnline() {
        AppLogger.INSTANCE.debug(REACT_CLASS, "goOnline");
        // Works through the static DatabaseReference method rather than through any cached
        // reference.
        DatabaseReference.goOnline();
    }

    @ReactMethod
    public static void goOffline() {
        AppLogger.INSTANCE.debug(REACT_CLASS, "goOffline");
        DatabaseReference.goOffline();
    }

    /**
     * Any event type other than "value" registers a child listener. That listener forwards only
     * the child event whose name appears in the generated key. The promise resolves with that key,
     * the name under which the events are sent.
     */
    @ReactMethod
    public void on(String refString, String eventType, Promise promise) {
        DatabaseReference ref = getRef(refString);
        // Example: ref "app/items" with "child_added" gives
        // "RNFirebase-app/items-child_added-<uuid>". The uuid keeps two subscriptions on the same
        // ref and type apart.
        String eventKey = REACT_CLASS + "-" + String.format(
                "%1$s-%2$s-%3$s",
                refString,
                eventType,
                FileUploadUtils.generateUuid());
        AppLogger.INSTANCE.debug(REACT_CLASS, "on: " + eventKey);
        // The key is resolved before the listener is attached.
        promise.resolve(eventKey);
        if (eventType.equals(EVENT_VALUE)) {
            // A persistent value listener with no promise; each change is pushed as an event under
            // eventKey.
            addValueEventListener(ref, false, eventKey, null);
        } else {
            addChildEventListener(ref, eventKey);
        }
    }

    @ReactMethod
    public void off(String refString, String eventType) {
        boolean removeValue = true;
        boolean removeChild = true;
        // The app root URL removes the listeners of every ref
        final boolean anyRef = refString.equals(FB_APP_URL);

        if (eventType != null) {
            if (eventType.equals(EVENT_VALUE)) {
                removeChild = false;
            } else if (eventType.startsWith("child_")) {
                removeValue = false;
            }
        }

        if (removeValue) {
            // Removal goes through the iterator so that entries can be dropped while the map is
            // being walked. Entries are dropped even when they hold no listener.
            Iterator<ValueListenerEntry> iter = mValueEventListeners.values().iterator();
            while (iter.hasNext()) {
                ValueListenerEntry entry = iter.next();
                String relatedRef = entry.getUrl();
                // Stored URLs come from ref.getRef().toString(), so refString must be given in
                // that same form to match.
                if (anyRef || relatedRef.equals(refString)) {
                    ValueEventListener listener = entry.getListener();
                    if (listener != null) {
                        AppLogger.INSTANCE.debug(REACT_CLASS, "removeValueEventListener: " + relatedRef);
                        // The stored URL is passed back through getRef to find the reference the
                        // listener is detached from.
                        FirebaseAuthHelper.removeValueListener(getRef(relatedRef), listener);
                    }
                    iter.remove();
                }
            }
        }

        if (removeChild) {
            // Same walk over child entries; every entry whose URL matches is removed, so
            // duplicates for one URL all go at once.
            Iterator<ChildListenerEntry> iter2 = mChildEventListeners.iterator();
            while (iter2.hasNext()) {
                ChildListenerEntry entry = iter2.next();
                String relatedRef = entry.getUrl();
                if (anyRef || relatedRef.equals(refString)) {
                    ChildEventListener listener = entry.getListener();
                    if (listener != null) {
                        AppLogger.INSTANCE.debug(REACT_CLASS, "removeChildEventListener: " + relatedRef);
                        FirebaseAuthHelper.removeChildListener(getRef(relatedRef), listener);
                    }
                    iter2.remove();
                }
            }
        }
    }


    @ReactMethod
    public void set(String refString, ReadableMap reactMap, final Promise promise) {
        DatabaseReference ref = getRef(refString);
        // The map is converted to native types first, as update() does. A null promise simply
        // skips reporting.
        ref.setValue(safeGetMap(reactMap), new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference firebase) {
                // Resolves true on success and rejects with the error text on failure.
                if (promise != null) {
                    if (error == null) {
                        promise.resolve(true);
                    } else {
                        promise.reject(error.toString());
                    }
                }
            }
        });
    }


    @ReactMethod
    public void remove(String refString, final Promise promise) {
        // Deletes the value at the location, reporting through the promise in the same way as set.
        DatabaseReference ref = getRef(refString);
        ref.removeValue(new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference firebase) {
                if (promise != null) {
                    if (error == null) {
                        promise.resolve(true);
                    } else {
                        promise.reject(error.toString());
                    }
                }
            }
        });
    }

    @ReactMethod
    public void update(String refString, ReadableMap reactMap, final Promise promise) {
        // Conversion happens before the reference is looked up, and every number arrives as a
        // Double, e.g. 3 becomes 3.0.
        Map<String, Object> nativeMap = safeGetMap(reactMap);
        DatabaseReference ref = getRef(refString);
        // updateChildren writes only the keys present in the map, unlike set, which replaces the
        // whole value.
        ref.updateChildren(nativeMap, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference firebase) {
                if (promise != null) {
                    if (error == null) {
                        promise.resolve(true);
                    } else {
                        promise.reject(error.toString());
                    }
                }
            }
        });
    }

    @ReactMethod
    public void onQuery(String refString, String eventType, boolean once, ReadableArray queryOperations, String eventKey, Promise promise) {
        // Starts from the plain reference, then wraps it with each operation in array order, so
        // the order matters, e.g. an orderBy call followed by a startAt call.
        DatabaseReference ref = getRef(refString);
        Query query = ref;
        AppLogger.INSTANCE.debug(REACT_CLASS, "onQuery [" + refString + "] [" + eventType + "] ref: " + ref.toString());

        for (int i = 0; i < queryOperations.size(); i++) {
            ReadableMap operationMap = queryOperations.getMap(i);
            query = applyQueryOperation(query, operationMap);
        }

        // A one-off value read resolves the promise. A persistent value listener pushes events
        // under eventKey and leaves the promise alone. The child path ignores both once and the
        // promise.
        if (eventType.equals(EVENT_VALUE)) {
            if (once) {
                addValueEventListener(query, true, eventKey, promise);
            } else {
                addValueEventListener(query, false, eventKey, promise);
            }
        } else {
            addChildEventListener(query, eventKey);
        }
    }

    /**
     * A map without a string "name" comes back unchanged. key defaults to "" and value to Null
     * when absent, so a value operation with no value only logs an error. Example:
     * {name:"orderByChild", key:"createdAt"} gives orderByChild("createdAt");
     * {name:"startAtValue", value:5} gives startAt(5.0).
     */
    private Query applyQueryOperation(Query query, ReadableMap operationMap) {
        if (operationMap.hasKey(OPERATION_NAME) &&
                operationMap.getType(OPERATION_NAME).equals(ReadableType.String)) {
            String name = operationMap.getString(OPERATION_NAME);
            String key = (operationMap.hasKey(OPERATION_KEY) &&
                    operationMap.getType(OPERATION_KEY).equals(ReadableType.String)) ? operationMap.getString(OPERATION_KEY) : "";
            ReadableType value = operationMap.hasKey(OPERATION_VALUE) ? operationMap.getType(OPERATION_VALUE) : ReadableType.Null;

            if (name.equals(OPERATION_ORDER_BY_CHILD)) {
                query = query.orderByChild(key);
            } else if (name.equals(OPERATION_ORDER_BY_KEY)) {
                query = query.orderByKey();
            } else if (name.equals(OPERATION_ORDER_BY_VALUE)) {
                query = query.orderByValue();
            } else if (name.equals(OPERATION_ORDER_BY_PRIORITY)) {
                query = query.orderByPriority();
            } else if (name.equals(OPERATION_START_AT_VALUE)) {
                if (value.equals(ReadableType.String)) {
                    query = query.startAt(operationMap.getString(OPERATION_VALUE));
                } else if (value.equals(ReadableType.Boolean)) {
                    query = query.startAt(operationMap.getBoolean(OPERATION_VALUE));
                } else if (value.equals(ReadableType.Number)) {
                    // Every JavaScript number is passed as a double, whole numbers included.
                    query = query.startAt(operationMap.getDouble(OPERATION_VALUE));
                } else {
                    AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation " + name + " unknown value type: " + value);
                }
            } else if (name.equals(OPERATION_START_AT_VALUE_AND_KEY)) {
                if (value.equals(ReadableType.String)) {
                    query = query.startAt(operationMap.getString(OPERATION_VALUE), key);
                } else if (value.equals(ReadableType.Boolean)) {
                    query = query.startAt(operationMap.getBoolean(OPERATION_VALUE), key);
                } else if (value.equals(ReadableType.Number)) {
                    query = query.startAt(operationMap.getDouble(OPERATION_VALUE), key);
                } else {
                    AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation " + name + " unknown value type: " + value);
                }
            } else if (name.equals(OPERATION_END_AT_VALUE)) {
                if (value.equals(ReadableType.String)) {
                    query = query.endAt(operationMap.getString(OPERATION_VALUE));
                } else if (value.equals(ReadableType.Boolean)) {
                    query = query.endAt(operationMap.getBoolean(OPERATION_VALUE));
                } else if (value.equals(ReadableType.Number)) {
                    query = query.endAt(operationMap.getDouble(OPERATION_VALUE));
                } else {
                    AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation " + name + " unknown value type: " + value);
                }
            } else if (name.equals(OPERATION_END_AT_VALUE_AND_KEY)) {
                if (value.equals(ReadableType.String)) {
                    query = query.endAt(operationMap.getString(OPERATION_VALUE), key);
                } else if (value.equals(ReadableType.Boolean)) {
                    query = query.endAt(operationMap.getBoolean(OPERATION_VALUE), key);
                } else if (value.equals(ReadableType.Number)) {
                    query = query.endAt(operationMap.getDouble(OPERATION_VALUE), key);
                } else {
                    AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation " + name + " unknown value type: " + value);
                }
            } else if (name.equals(OPERATION_EQUAL_TO_VALUE)) {
                if (value.equals(ReadableType.String)) {
                    query = query.equalTo(operationMap.getString(OPERATION_VALUE));
                } else if (value.equals(ReadableType.Boolean)) {
                    query = query.equalTo(operationMap.getBoolean(OPERATION_VALUE));
                } else if (value.equals(ReadableType.Number)) {
                    query = query.equalTo(operationMap.getDouble(OPERATION_VALUE));
                } else {
                    AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation " + name + " unknown value type: " + value);
                }
            } else if (name.equals(OPERATION_EQUAL_TO_VALUE_AND_KEY)) {
                if (value.equals(ReadableType.String)) {
                    query = query.equalTo(operationMap.getString(OPERATION_VALUE), key);
                } else if (value.equals(ReadableType.Boolean)) {
                    query = query.equalTo(operationMap.getBoolean(OPERATION_VALUE), key);
                } else if (value.equals(ReadableType.Number)) {
                    query = query.equalTo(operationMap.getDouble(OPERATION_VALUE), key);
                } else {
                    AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation " + name + " unknown value type: " + value);
                }
            } else if (name.equals(OPERATION_LIMIT_TO_FIRST)) {
                // The limit is read from "limit" as an int; any other type is logged and the query
                // is left unlimited by this step.
                ReadableType limitType = operationMap.getType(OPERATION_LIMIT);
                if (limitType.equals(ReadableType.Number)) {
                    query = query.limitToFirst(operationMap.getInt(OPERATION_LIMIT));
                } else {
                    AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation " + name + " unknown limit type: " + limitType);
                }
            } else if (name.equals(OPERATION_LIMIT_TO_LAST)) {
                ReadableType limitType = operationMap.getType(OPERATION_LIMIT);
                if (limitType.equals(ReadableType.Number)) {
                    query = query.limitToLast(operationMap.getInt(OPERATION_LIMIT));
                } else {
                    AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation " + name + " unknown limit type: " + limitType);
                }
            } else if (name.equals(OPERATION_ONCE)) {
                // not a query operation; nothing to apply
            } else {
                AppLogger.INSTANCE.error(REACT_CLASS, "applyQueryOperation unknown name: " + name);
            }
        }

        return query;
    }


    private void addChildEventListener(Query ref, final String eventKey) {
        // A single listener receives all four child callbacks, but each callback forwards only
        // when its own event name appears in eventKey. A key generated by on(ref, "child_added")
        // therefore forwards only additions.
        ChildEventListener listener = new ChildEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                // Cancellation is only logged; the entry stays in mChildEventListeners until off
                // removes it.
                Log.d(RNFirebaseModule.class.getName(), "Uh oh! Database error: " + error.toString());
            }

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                if (eventKey == null || !eventKey.contains(EVENT_CHILD_ADDED)) {
                    return;
                }
                // Each forwarded map carries dataSnapshot, prevChildKey when one is given, and
                // eventType.
                WritableMap map = safeConvDataSnapshot(dataSnapshot, previousChildName, eventKey);

                map.putString("eventType", EVENT_CHILD_ADDED);

                boolean send = true;

                // Children of a group's item list are collected by that group's tracker
                if (dataSnapshot.getRef().toString().startsWith(FB_REL_GROUPS) &&
                        dataSnapshot.getRef().getParent().toString().endsWith(FB_ITEMS)) {
                    try {
                        // The group id is two levels up: for rel/groups/g1/items/i7, the parent is
                        // items and its parent is g1.
                        String groupId = dataSnapshot.getRef().getParent().getParent().getKey();
                        GroupTracker tracker = mRelGroupTracker.get(groupId);
                        if (tracker != null) {
                            // Only a pending key is held back; any other child of the list is
                            // still sent on its own, but it can still trigger the batch check
                            // below.
                            if (tracker.isPending(dataSnapshot.getKey())) {
                                send = false;
                                PendingEvent pendingEvent = new PendingEvent(eventKey, map);
                                tracker.addResult(dataSnapshot.getKey(), pendingEvent, false);
                                AppLogger.INSTANCE.debug(REACT_CLASS, "resolved rel group tracker [" + dataSnapshot.getKey() + "] remaining: " + tracker.pendingCount());
                            }

                            // shouldSend is checked on every added child of the list, not only on
                            // the ones that were pending.
                            if (tracker.shouldSend()) {
                                // With no groupId, each held event goes out under its own key;
                                // with one, the whole batch goes out as a single children event
                                // under groupId, and the tracker is then reset.
                                if (tracker.getGroupId() == null) {
                                    AppLogger.INSTANCE.debug(REACT_CLASS, "onChildAdded rel group tracker group send [" + groupId + "] iterate");
                                    Iterator<PendingEvent> iter = tracker.getEvents().iterator();
                                    while (iter.hasNext()) {
                                        PendingEvent event = iter.next();
                                        FileUploadUtils.sendEvent(getReactApplicationContext(), event.getEventKey(), event.getMap());
                                        iter.remove();
                                    }
                                } else {
                                    AppLogger.INSTANCE.debug(REACT_CLASS, "onChildAdded rel group tracker group send [" + groupId + "] as a group");
                                    FileUploadUtils.sendEvent(getReactApplicationContext(), tracker.getGroupId(), tracker.getChildrenMap());
                                    tracker.reset();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The stack trace is printed, and the send check below still runs, so a
                        // snapshot fails to go out only if it had already been diverted.
                        e.printStackTrace();
                    }
                }

                if (send) {
                    FileUploadUtils.sendEvent(getReactApplicationContext(), eventKey, map);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                if (eventKey == null || !eventKey.contains(EVENT_CHILD_CHANGED)) {
                    return;
                }
                // Changes, removals and moves bypass the trackers and are always forwarded
                // directly once the key test passes.
                WritableMap map = safeConvDataSnapshot(dataSnapshot, previousChildName, eventKey);
                map.putString("eventType", EVENT_CHILD_CHANGED);
                FileUploadUtils.sendEvent(getReactApplicationContext(), eventKey, map);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                if (eventKey == null || !eventKey.contains(EVENT_CHILD_REMOVED)) {
                    return;
                }
                // A removal has no previous sibling, so its map has no prevChildKey.
                WritableMap map = safeConvDataSnapshot(dataSnapshot, null, eventKey);
                map.putString("eventType", EVENT_CHILD_REMOVED);
                FileUploadUtils.sendEvent(getReactApplicationContext(), eventKey, map);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                if (eventKey == null || !eventKey.contains(EVENT_CHILD_MOVED)) {
                    return;
                }
                WritableMap map = safeConvDataSnapshot(dataSnapshot, previousChildName, eventKey);
                map.putString("eventType", EVENT_CHILD_MOVED);
                FileUploadUtils.sendEvent(getReactApplicationContext(), eventKey, map);
            }
        };

        AppLogger.INSTANCE.debug(REACT_CLASS, "addChildEventListener: [" + eventKey + "] " + ref.getRef().toString());
        FirebaseAuthHelper.addChildListener(ref, listener);
        // Recorded under the underlying location's URL, so off with that location also removes
        // listeners attached through queries on it.
        mChildEventListeners.add(new ChildListenerEntry(ref.getRef().toString(), listener));
    }

    /**
     * A one-off read goes through getSingleValue and is not recorded; a persistent listener is
     * attached and recorded for off.
     */
    private void addValueEventListener(Query ref, final boolean once, final String eventKey, final Promise promise) {
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Log.d(RNFirebaseModule.class.getName(), "Uh oh! Database error: " + error.toString());
                // Only one-off reads reject; a persistent listener's cancellation is only logged.
                if (once && promise != null) {
                    promise.reject(error.toString());
                }
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                boolean send = true;

                WritableMap map = safeConvDataSnapshot(dataSnapshot, null, eventKey);
                map.putString("eventType", EVENT_VALUE);
                // Value maps also carry eventKey, which child events do not.
                map.putString("eventKey", eventKey);
                if (once) {
                    // items means the snapshot is one child of app/items. starItems means it lies
                    // under rel/users/ with a parent ending /stars.
                    boolean items = dataSnapshot.getRef().getParent().toString().equals(getItemRefString());
                    boolean starItems = dataSnapshot.getRef().toString().startsWith(FB_REL_STARS) &&
                            dataSnapshot.getRef().getParent().toString().endsWith(FB_STARS);

                    if (items || starItems) {
                        try {
                            // A non-object, non-null value makes getAsJsonObject throw. The catch
                            // below then leaves send true, so the read resolves normally.
                            JsonElement jsonValue = new Gson().toJsonTree(dataSnapshot.getValue());
                            // Example: a value of {"groupId":"g1"} yields "g1"; a JSON null, or an
                            // object without groupId, yields null.
                            String gid = ((jsonValue.isJsonNull())?null:jsonValue.getAsJsonObject().get("groupId"))==null?null:jsonValue.getAsJsonObject().get("groupId").getAsString();
                            // Item reads without a groupId skip tracking; star reads are
                            // considered with or without one.
                            if (gid != null || starItems) {
                                GroupTracker tracker;
                                String eventName = "";
                                if (items &&
                                        gid != null) {
                                    tracker = mItemsTracker.get(gid);
                                    eventName = "items";
                                } else if (starItems) {
                                    tracker = mStarItemsTracker.get(FB_STARS);
                                    eventName = "stars";
                                } else {
                                    tracker = null;
                                }
                                if (tracker != null) {
                                    if (tracker.isPending(dataSnapshot.getKey())) {
                                        // fileId is read the same way as groupId; it is non-null
                                        // only when the object carries that field.
                                        String fileId = ((jsonValue.isJsonNull())?null:jsonValue.getAsJsonObject().get("fileId"))==null?null:jsonValue.getAsJsonObject().get("fileId").getAsString();
                                        // File items and their stars are dropped from the tracker instead of being collected
                                        if (fileId != null) {
                                            // The key is remembered so that the matching star read
                                            // is dropped later. The file item itself still
                                            // resolves on its own, because send stays true.
                                            mFileItems.add(dataSnapshot.getKey());
                                            AppLogger.INSTANCE.debug(REACT_CLASS, "tracker send back file [" + gid + "] item [" + dataSnapshot.getKey() + "]");
                                            tracker.removeKey(dataSnapshot.getKey());
                                        } else if (starItems &&
                                                mFileItems.contains(dataSnapshot.getKey())) {
                                            AppLogger.INSTANCE.debug(REACT_CLASS, "tracker send back file [" + gid + "] star [" + dataSnapshot.getKey() + "]");
                                            tracker.removeKey(dataSnapshot.getKey());
                                            mFileItems.remove(dataSnapshot.getKey());
                                        } else {
                                            // Diverted into the tracker, so this read's promise is
                                            // not resolved here; its data reaches JavaScript
                                            // through the tracker's flush.
                                            send = false;
                                            PendingEvent pendingEvent = new PendingEvent(eventKey, map);
                                            tracker.addResult(dataSnapshot.getKey(), pendingEvent, false);
                                            AppLogger.INSTANCE.debug(REACT_CLASS, "resolved " + eventName + " tracker [" + dataSnapshot.getKey() + "] remaining: " + tracker.pendingCount());
                                        }

                                        if (tracker.shouldSend()) {
                                            // Without a groupId, each held event's promise, if it
                                            // has one, is resolved with its own map; otherwise a
                                            // single batched event goes out under groupId.
                                            if (tracker.getGroupId() == null) {
                                                Iterator<PendingEvent> iter = tracker.getEvents().iterator();
                                                while (iter.hasNext()) {
                                                    PendingEvent event = iter.next();
                                                    if (event.getPromise() != null) {
                                                        event.getPromise().resolve(event.getMap());
                                                    }
                                                    iter.remove();
                                                }
                                            } else {
                                                AppLogger.INSTANCE.debug(REACT_CLASS, "onDataChange " + eventName + " tracker group send [" + gid + "] as a group");
                                                FileUploadUtils.sendEvent(getReactApplicationContext(), tracker.getGroupId(), tracker.getChildrenMap());
                                                tracker.reset();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The stack trace is printed, and send keeps whatever value it had
                            // before the failure.
                            e.printStackTrace();
                        }
                    }
                }

                if (send) {
                    // An undiverted one-off read resolves its promise; a persistent listener emits
                    // under eventKey only when a key was supplied.
                    if (once) {
                        if (promise != null) {
                            promise.resolve(map);
                        }
                    } else {
                        if (eventKey != null) {
                            FileUploadUtils.sendEvent(getReactApplicationContext(), eventKey, map);
                        }
                    }
                }
            }
        };

        if (once) {
            FirebaseAuthHelper.getSingleValue(ref, valueEventListener);
        } else {
            AppLogger.INSTANCE.debug(REACT_CLASS, "addValueEventListener: [" + eventKey + "] " + ref.getRef().toString());
            FirebaseAuthHelper.addValueListener(ref, valueEventListener);
            // Entries are keyed by a unique id, so several value listeners on the same ref are all
            // recorded.
            mValueEventListeners.put(FileUploadUtils.generateUuid(), new ValueListenerEntry(ref.getRef().toString(), valueEventListener));
        }
    }

    /**
     * Converts a bridge map to a plain Java map recursively. Null values are kept as keys mapped
     * to null, and a type outside the six handled is skipped without an entry.
     */
    private static Map<String, Object> safeGetMap(ReadableMap reactMap) {
        ReadableMapKeySetIterator it = reactMap.keySetIterator();
        Map<String, Object> nativeMap = new HashMap<>();
        while (it.hasNextKey()) {
            safeGetMap(nativeMap, reactMap, it.nextKey());
        }
        return nativeMap;
    }

    /**
     * Null elements are added rather than skipped, so indices stay aligned with the source array;
     * a skipped unknown type would shift later elements.
     */
    private static List<Object> safeGetArray(ReadableArray reactArray) {
        List<Object> nativeArray = new ArrayList<>(reactArray.size());
        for (int idx = 0; idx < reactArray.size(); idx++) {
            safeGetArray(nativeArray, reactArray, idx);
        }
        return nativeArray;
    }

    /**
     * Handles one key and recurses through the public-facing overloads for nested maps and arrays.
     */
    private static void safeGetMap(Map<String, Object> nativeMap,
                                   ReadableMap reactMap, String key) {
        ReadableType readableType = reactMap.getType(key);
        if (readableType.equals(ReadableType.Null)) {
            nativeMap.put(key, null);
        } else if (readableType.equals(ReadableType.Boolean)) {
            nativeMap.put(key, reactMap.getBoolean(key));
        } else if (readableType.equals(ReadableType.Number)) {
            nativeMap.put(key, reactMap.getDouble(key));
        } else if (readableType.equals(ReadableType.String)) {
            nativeMap.put(key, reactMap.getString(key));
        } else if (readableType.equals(ReadableType.Map)) {
            nativeMap.put(key, safeGetMap(reactMap.getMap(key)));
        } else if (readableType.equals(ReadableType.Array)) {
            nativeMap.put(key, safeGetArray(reactMap.getArray(key)));
        }
    }

    private static void safeGetArray(List<Object> nativeArray,
                                     ReadableArray reactArray,
                                     int idx) {
        ReadableType readableType = reactArray.getType(idx);
        if (readableType.equals(ReadableType.Null)) {
            nativeArray.add(null);
        } else if (readableType.equals(ReadableType.Boolean)) {
            nativeArray.add(reactArray.getBoolean(idx));
        } else if (readableType.equals(ReadableType.Number)) {
            nativeArray.add(reactArray.getDouble(idx));
        } else if (readableType.equals(ReadableType.String)) {
            nativeArray.add(reactArray.getString(idx));
        } else if (readableType.equals(ReadableType.Map)) {
            nativeArray.add(safeGetMap(reactArray.getMap(idx)));
        } else if (readableType.equals(ReadableType.Array)) {
            nativeArray.add(safeGetArray(reactArray.getArray(idx)));
        }
    }

    /**
     * A null snapshot gives a map without "dataSnapshot"; prevChildKey appears only when a
     * previous sibling name is given.
     */
    private WritableMap safeConvDataSnapshot(DataSnapshot dataSnapshot, String previousChildName, String eventKey) {
        WritableMap map = Arguments.createMap();
        if (dataSnapshot != null) {
            map.putMap("dataSnapshot", safeConvDataSnapshotChild(dataSnapshot, eventKey));
        }
        if (previousChildName != null) {
            map.putString("prevChildKey", previousChildName);
        }
        return map;
    }

    /**
     * Each child is converted the same way into "children" under its key, so the whole subtree
     * appears twice: as the JSON string "value" and as nested maps.
     */
    private WritableMap safeConvDataSnapshotChild(DataSnapshot dataSnapshot, String eventKey) {
        String id = dataSnapshot.toString();
        WritableMap map = Arguments.createMap();
        map.putString("id", id);

        try {
            // The key is decoded as getRef decodes paths; if decoding throws, for instance on a
            // null key, the raw key is stored instead.
            map.putString("key", URLDecoder.decode(dataSnapshot.getKey(), "UTF-8"));
        }
        catch (Exception e) {
            AppLogger.INSTANCE.error(REACT_CLASS, String.valueOf(e.getMessage()));
            map.putString("key", dataSnapshot.getKey());
        }
        // The value is sent as JSON text for JavaScript to parse; a null value becomes "null".
        map.putString("value", new Gson().toJson(dataSnapshot.getValue()));
        map.putBoolean("exists", dataSnapshot.exists());
        ArrayList<String> childKeys = new ArrayList<>();
        boolean tracked = false;
        // Marks the snapshot of a whole group item list, whose child keys are gathered so the
        // count can be logged.
        if (dataSnapshot.getRef().toString().startsWith(FB_REL_GROUPS) &&
                dataSnapshot.getRef().toString().endsWith(FB_ITEMS)) {
            AppLogger.INSTANCE.debug(REACT_CLASS, "dataSnapshot ref: " + dataSnapshot.getRef().toString());
            tracked = true;
        }

        Iterator<DataSnapshot> iter = dataSnapshot.getChildren().iterator();
        WritableMap childrenMap = Arguments.createMap();
        while (iter.hasNext()) {
            DataSnapshot child = iter.next();
            childrenMap.putMap(child.getKey(), safeConvDataSnapshotChild(child, eventKey));
            if (tracked) {
                childKeys.add(child.getKey());
            }
        }

        if (tracked) {
            // The parent of a list ending rel/groups/g1/items is g1, the id shown in the log.
            String gid = dataSnapshot.getRef().getParent().getRef().getKey();
            AppLogger.INSTANCE.debug(REACT_CLASS, "added to tracker [" + gid + "] size: " + childKeys.size());
        }

        map.putMap("children", childrenMap);

        map.putBoolean("hasChildren", dataSnapshot.hasChildren());
        // Stored as a double because bridge numbers are doubles.
        map.putDouble("numChildren", dataSnapshot.numChildren());
        map.putString("ref", dataSnapshot.getRef().toString());
        // Priority is copied only when it is a Double or a String; any other type leaves the field
        // out.
        if (dataSnapshot.getPriority() != null) {
            if (dataSnapshot.getPriority() instanceof Double) {
                map.putDouble("priority", (Double)dataSnapshot.getPriority());
            } else if (dataSnapshot.getPriority() instanceof String) {
                map.putString("priority", (String)dataSnapshot.getPriority());
            }
        }
        return map;
    }
}
