/*
 * Collects title and MIME type changes in a Bundle through the Builder and hands out copies. This
 * means neither the builder nor a caller can alter a built change set afterwards.
 */
package com.zalratec.android.gms.drive;

import android.os.Bundle;

import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

/** Metadata changes sent with a commit; built with its Builder. */
public final class MetadataChangeSet {
    private final Bundle changes;

    private MetadataChangeSet(Bundle changes) {
        this.changes = changes;
    }

    public final Bundle getChanges() {
        // A fresh copy on each call; edits to the returned Bundle do not reach this set.
        return new Bundle(changes);
    }

    public final MetadataBundle getMetadataBundle() {
        return new MetadataBundle(getChanges());
    }

    public static final class Builder {
        private final Bundle changes = new Bundle();

        /**
         * A second call replaces the earlier title.
         */
        public final Builder setTitle(String title) {
            changes.putString("title", title);
            return this;
        }

        public final Builder setMimeType(String mimeType) {
            changes.putString("mimeType", mimeType);
            return this;
        }

        public final MetadataChangeSet build() {
            // Copying here lets the builder stay in use without changing sets already built.
            return new MetadataChangeSet(new Bundle(changes));
        }
    }
}
