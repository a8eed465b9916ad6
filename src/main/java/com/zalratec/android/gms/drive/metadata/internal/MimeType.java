/*
 * Wraps a MIME type string lowered to lower case, so equality, hashing and both type checks ignore
 * case.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class MimeType {
    private String mimeType;

    private MimeType(String mimeType) {
        this.mimeType = mimeType.toLowerCase();
    }

    public static MimeType parse(String mimeType) {
        boolean z = true;
        // A null input passes the check and yields null, but an empty string fails checkArgument.
        // parse("Text/Plain") and parse("text/plain") give equal objects.
        if (mimeType != null && mimeType.isEmpty()) {
            z = false;
        }
        Preconditions.checkArgument(z);
        return mimeType == null ? null : new MimeType(mimeType);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this ? true : (obj == null || obj.getClass() != getClass()) ? false : this.mimeType.equals(((MimeType) obj).mimeType);
    }

    @Override
    public final int hashCode() {
        return this.mimeType.hashCode();
    }

    public final boolean isFolder() {
        return this.mimeType.equals("application/vnd.google-apps.folder");
    }

    @Override
    public final String toString() {
        return this.mimeType;
    }

    public final boolean isGoogleApps() {
        // A prefix test, so the folder type checked by isFolder also passes here.
        return this.mimeType.startsWith("application/vnd.google-apps");
    }
}
