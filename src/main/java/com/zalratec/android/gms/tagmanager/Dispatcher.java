/*
 * Keeps data-layer values in a SQLite table as Java-serialized blobs, each with an absolute expiry
 * time in epoch milliseconds. The three interface methods only queue a task, built with this store
 * and their argument, on one single-thread executor, so loads, pushes and removals run one after
 * another in the order they were submitted. The synchronized read, write and delete methods share
 * one open helper and catch each SQLite error, log it and return without throwing.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the data-layer values pushed with a lifetime in a database of the app's own, each until it
 * expires, and gives them back when the data layer starts. All work runs on one thread.
 */
final class Dispatcher implements DataLayer.PersistentStore {
    /**
     * Must match the table name in the CREATE TABLE statement in onCreate.
     */
    private static final String TABLE = "datalayer";
    /**
     * A single thread runs the queued tasks in submission order, so a push followed by a removal
     * of the same key is applied in that order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final SQLiteOpenHelper helper;

    Dispatcher(Context context) {
        // Schema version 1 with an empty onUpgrade, so raising the version would leave the
        // existing table unchanged.
        this.helper = new SQLiteOpenHelper(context, "google_tagmanager.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The autoincrement ID records insertion order, which getEntries uses to order its
                // results.
                db.execSQL("CREATE TABLE datalayer (ID INTEGER PRIMARY KEY AUTOINCREMENT, key STRING NOT NULL, value BLOB NOT NULL, expires INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public final void loadEntries(EntryLoadCallback callback) {
        // The load is queued behind every push and removal submitted before it.
        this.executor.execute(new CallbackTask(this, callback));
    }

    @Override
    public final void onDataPushed(List<DataLayer.KeyValue> values, long lifetimeMillis) {
        this.executor.execute(new ResourceLoadTask(this, values, lifetimeMillis));
    }

    @Override
    public final void onDataRemoved(String keyPrefix) {
        this.executor.execute(new StringTask(this, keyPrefix));
    }

    /** The stored values not yet expired; expired ones are deleted. */
    final synchronized List<DataLayer.KeyValue> getEntries() {
        List<DataLayer.KeyValue> entries = new ArrayList<DataLayer.KeyValue>();
        try {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            // Expired rows are deleted before the query, so only live rows come back; a row whose
            // expiry equals the current time counts as expired.
            db.delete(TABLE, "expires <= ?", new String[]{Long.toString(System.currentTimeMillis())});
            // Ordered by ID, that is by insertion order; a key that was pushed again sits at the
            // end, because dispatchHits deletes its old row and inserts a new one.
            Cursor cursor = db.query(TABLE, new String[]{"key", "value"}, null, null, null, null, "ID", null);
            try {
                while (cursor.moveToNext()) {
                    KeyAndSerialized row = new KeyAndSerialized(cursor.getString(0), cursor.getBlob(1));
                    Object value = deserialize(row.serialized);
                    // A row that can't be deserialized is skipped, so one bad row does not fail
                    // the whole load.
                    if (value != null) {
                        entries.add(new DataLayer.KeyValue(row.key, value));
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (SQLiteException e) {
            DebugLog.warnWithThrowable("Error reading the stored data layer", e);
        }
        return entries;
    }

    /** Stores the values (replacing those under the same keys) until lifetimeMillis from now. */
    final synchronized void dispatchHits(List<DataLayer.KeyValue> values, long lifetimeMillis) {
        // Example: now 1,000,000 and lifetime 60,000 give 1,060,000. A sum past Long.MAX_VALUE
        // wraps to a negative number, so such a row is deleted at the next getEntries.
        long expires = System.currentTimeMillis() + lifetimeMillis;
        try {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            for (DataLayer.KeyValue value : values) {
                byte[] serialized = serialize(value.mValue);
                // A value that can't be serialized is skipped; because the delete comes later, any
                // value stored earlier under that key stays.
                if (serialized == null) {
                    continue;
                }
                // Deleting before inserting leaves at most one row per key from this method.
                db.delete(TABLE, "key = ?", new String[]{value.key});
                ContentValues row = new ContentValues();
                row.put("key", value.key);
                row.put("value", serialized);
                row.put("expires", expires);
                db.insert(TABLE, null, row);
            }
        } catch (SQLiteException e) {
            DebugLog.warnWithThrowable("Error storing the data layer", e);
        }
    }

    /** Deletes the stored values under keyPrefix and the keys below it. */
    final synchronized void loadKey(String keyPrefix) {
        try {
            // The prefix "a.b" deletes "a.b" and "a.b.c" but not "a.bc", because the LIKE pattern
            // requires a dot after the prefix.
            this.helper.getWritableDatabase().delete(TABLE, "key = ? OR key LIKE ?", new String[]{keyPrefix, keyPrefix + ".%"});
        } catch (SQLiteException e) {
            DebugLog.warnWithThrowable("Error deleting from the stored data layer", e);
        }
    }

    private static byte[] serialize(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // writeObject throws NotSerializableException, an IOException, for a value that is not
            // Serializable, so such a value ends in the catch below.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // close flushes the stream, so the byte array holds the whole object.
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            DebugLog.warn("Data-layer value can't be stored: ".concat(String.valueOf(value)));
            return null;
        }
    }

    private static Object deserialize(byte[] serialized) {
        try {
            // readObject throws ClassNotFoundException when a stored value's class is not present;
            // the catch turns this into null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serialized));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            DebugLog.warn("Stored data-layer value can't be read.");
            return null;
        }
    }
}
