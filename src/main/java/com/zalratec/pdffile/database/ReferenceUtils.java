/*
 * Two static factories turn engine objects into public ones: a repo and path become a
 * DatabaseReference on the repo's database, and a reference with an indexed node becomes a
 * DataSnapshot.
 */
package com.zalratec.pdffile.database;

import com.zalratec.android.gms.internal.IndexedNode;
import com.zalratec.android.gms.internal.Path;
import com.zalratec.android.gms.internal.Repo;

/**
 * References and snapshots for the engine's repo.
 */
public final class ReferenceUtils {
    private ReferenceUtils() {
    }

    public static DatabaseReference resolve(Repo repo, Path path) {
        return new DatabaseReference(repo.getDatabase(), path);
    }

    public static DataSnapshot resolve(DatabaseReference ref, IndexedNode node) {
        return new DataSnapshot(ref, node);
    }
}
