package com.zalratec.pdffile.database;

/**
 * Told of each child added, changed, removed or moved at a location or query; previousChildName is
 * the key of the child before it in the query's order, or null.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
