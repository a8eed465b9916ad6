package com.zalratec.pdffile.database;

/**
 * Told of the whole value at a location or query, once at first and again on each change.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
