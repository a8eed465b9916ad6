/*
 * Stores hits in a SQLite table and sends them in batches. sendHit inserts a hit, first deleting
 * the oldest rows when the table is at its limit. dispatch reads the oldest batch, hands it to the
 * sender and then deletes those rows. dispatch does nothing while the store is paused or the
 * sender reports it is not ready. sendHit, dispatch and clearPending are synchronized on the
 * store; setPaused only writes a volatile flag.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The hits waiting to be sent, in a database of the app's own (at most 2000, the oldest dropped
 * first); a dispatch hands up to 40 of them, oldest first, to the sender and forgets them.
 */
final class HitStore extends DispatchTask implements HitDispatcher2 {
    private static final String TABLE = "gtm_hits";
    /**
     * The cap on stored rows, enforced at insert time.
     */
    private static final int MAX_HITS = 2000;
    /**
     * The most hits one dispatch sends.
     */
    private static final int BATCH = 40;
    private final SQLiteOpenHelper helper;
    private final HitDispatcher sender;
    /**
     * Volatile because setPaused is not synchronized and writes it from other threads.
     */
    private volatile boolean paused;

    HitStore(Context context, HitDispatcher sender) {
        this.sender = sender;
        this.helper = new SQLiteOpenHelper(context, "gtm_urls.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE gtm_hits (hit_id INTEGER PRIMARY KEY AUTOINCREMENT, hit_time INTEGER NOT NULL, hit_url TEXT NOT NULL, hit_first_send_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public final synchronized void sendHit(long timestamp, String path) {
        try {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            long count = android.database.DatabaseUtils.queryNumEntries(db, TABLE);
            if (count >= MAX_HITS) {
                // Enough of the oldest rows go to leave room for one more. With count 2000, 2000 -
                // 2000 + 1 = 1 row is deleted; with 2005, 6 rows are deleted, and the table is
                // back to 2000 after the insert.
                db.execSQL("DELETE FROM gtm_hits WHERE hit_id IN (SELECT hit_id FROM gtm_hits ORDER BY hit_id LIMIT ?)", new Object[]{count - MAX_HITS + 1});
            }
            ContentValues row = new ContentValues();
            row.put("hit_time", timestamp);
            row.put("hit_url", path);
            // Stored as 0; this class never updates it.
            row.put("hit_first_send_time", 0L);
            db.insert(TABLE, null, row);
        } catch (SQLiteException e) {
            DebugLog.warnWithThrowable("Error storing hit", e);
        }
    }

    @Override
    public final synchronized void dispatch() {
        // The flag is read on each call, so a change takes effect at the next dispatch and does
        // not stop one that is already running.
        if (this.paused) {
            return;
        }
        if (!this.sender.isReady()) {
            DebugLog.verbose("No network connectivity - hits not dispatched.");
            return;
        }
        List<ContainerMetadata> hits = new ArrayList<ContainerMetadata>();
        try {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            // Ordered by hit_id and limited to BATCH, so each dispatch takes the 40 oldest hits.
            Cursor cursor = db.query(TABLE, new String[]{"hit_id", "hit_time", "hit_first_send_time", "hit_url"}, null, null, null, null, "hit_id", Integer.toString(BATCH));
            try {
                while (cursor.moveToNext()) {
                    // The rows are deleted by the value getFetchTime returns, so that value has to
                    // be the hit_id passed here as the first argument.
                    ContainerMetadata hit = new ContainerMetadata(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2));
                    // The URL travels in the version field; HitUrlSender reads it back with
                    // getVersion.
                    hit.setVersion(cursor.getString(3));
                    hits.add(hit);
                }
            } finally {
                cursor.close();
            }
            if (hits.isEmpty()) {
                return;
            }
            // Rows are deleted once the sender returns, whatever each request's outcome, so a hit
            // whose request fails is not sent again.
            this.sender.dispatch(hits);
            for (ContainerMetadata hit : hits) {
                db.delete(TABLE, "hit_id = ?", new String[]{Long.toString(hit.getFetchTime())});
            }
        } catch (SQLiteException e) {
            // If the error comes after sending and before every delete, the rows still present are
            // sent again at the next dispatch.
            DebugLog.warnWithThrowable("Error dispatching hits", e);
        }
    }

    @Override
    public final synchronized void clearPending() {
        try {
            // Passing a null where clause deletes every row.
            this.helper.getWritableDatabase().delete(TABLE, null, null);
        } catch (SQLiteException e) {
            DebugLog.warnWithThrowable("Error clearing hits", e);
        }
    }

    @Override
    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
