/*
 * A reference bound to one path, used to navigate the tree and to start writes. Each navigation
 * method returns a new reference that shares the same database. Writes turn the Java value into a
 * node through NodeUtilities and hand it to the owning FirebaseDatabase, which passes it to its
 * repo. Two references are equal when their URLs match.
 */
package com.zalratec.pdffile.database;

import com.zalratec.android.gms.internal.ChildKey;
import com.zalratec.android.gms.internal.CompoundWrite;
import com.zalratec.android.gms.internal.ListenSpec;
import com.zalratec.android.gms.internal.NodeUtilities;
import com.zalratec.android.gms.internal.Path;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A location in the database: reads through its Query side, writes here.
 */
public class DatabaseReference extends Query {

    /**
     * Told when a write has reached the server, with a null error on success.
     */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, Path path) {
        // The listen spec is the plain location, with no order, bounds or limit.
        super(database, path, ListenSpec.forPath(path));
    }

    /**
     * These static shortcuts act on the default app's database, not on this reference's own
     * database.
     */
    public static void goOnline() {
        FirebaseDatabase.getInstance().goOnline();
    }

    public static void goOffline() {
        FirebaseDatabase.getInstance().goOffline();
    }

    public DatabaseReference child(String childPath) {
        // Rejects ".", "#", "$", "[" and "]": "a.b" throws, but "a/b" is allowed and adds two
        // segments.
        if (childPath.contains(".") || childPath.contains("#") || childPath.contains("$") || childPath.contains("[") || childPath.contains("]")) {
            throw new DatabaseException("Invalid Firebase Database path: " + childPath);
        }
        return new DatabaseReference(database, path.concat(new Path(childPath)));
    }

    public DatabaseReference getParent() {
        Path parent = path.popBack();
        // Null at the root, where there is no segment to drop.
        return parent == null ? null : new DatabaseReference(database, parent);
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, Path.getEmptyPath());
    }

    /**
     * The last path segment; null at the root.
     */
    public String getKey() {
        return path.isEmpty() ? null : path.getBack().asString();
    }

    public Path getPath() {
        return path;
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public void setValue(Object value) {
        setValue(value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        // The node is built for the target path; a null value removes the data, which removeValue
        // relies on.
        database.setValue(path, NodeUtilities.nodeFrom(path, value), listener);
    }

    public void removeValue() {
        setValue(null, null);
    }

    public void removeValue(CompletionListener listener) {
        setValue(null, listener);
    }

    /**
     * Writes each entry at its path relative to here, leaving the other children as they are.
     */
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        CompoundWrite write = CompoundWrite.empty();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            Path relative = new Path(entry.getKey());
            // Each node is built with its absolute path while the write keeps the relative one;
            // for example, at /users the key "ann/age" writes /users/ann/age.
            write = write.addWrite(relative, NodeUtilities.nodeFrom(path.concat(relative), entry.getValue()));
        }
        database.updateChildren(path, write, listener);
    }

    @Override
    public boolean equals(Object other) {
        // Compares URLs, so references built separately to the same database and path are equal
        // and hash alike.
        return other instanceof DatabaseReference && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * The location's URL: the database URL, then each segment URL-encoded.
     */
    @Override
    public String toString() {
        StringBuilder url = new StringBuilder(database.getUrl());
        for (ChildKey key : path) {
            try {
                // URLEncoder turns a space into "+", which is rewritten as "%20", so a key "a b"
                // appears as "a%20b".
                url.append('/').append(URLEncoder.encode(key.asString(), "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                throw new DatabaseException("Failed to URLEncode key: " + key.asString());
            }
        }
        // The root gets a trailing "/" so that it differs from the bare database URL.
        return path.isEmpty() ? url.append('/').toString() : url.toString();
    }
}
