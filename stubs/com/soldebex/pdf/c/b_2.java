// Stand-in for the PDF SDK's external-storage file entry (com.soldebex.pdf.c.b_2): a document or folder
// reached through the storage access framework, wrapping a DocumentFile.
package com.soldebex.pdf.c;

import android.content.Context;
import android.net.Uri;
import android.support.v4.provider.DocumentFile;
import android.webkit.MimeTypeMap;

import org.apache.commons.io.FilenameUtils;

public class b_2 {

    private final Context context;
    private final DocumentFile file;

    public b_2(Context context, DocumentFile file) {
        this.context = context;
        this.file = file;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public String getAbsolutePath() {
        return file.getUri().toString();
    }

    /** Whether the document exists. */
    public boolean n() {
        return file.exists();
    }

    /** The child of that name, or null. */
    public b_2 a(String name) {
        DocumentFile child = file.findFile(name);
        return child == null ? null : new b_2(context, child);
    }

    /** Creates a child document; null when the provider refuses. */
    public b_2 a(String mimeType, String name) {
        DocumentFile child = file.createFile(mimeType, name);
        return child == null ? null : new b_2(context, child);
    }

    /** The MIME type of a document given by uri or path. */
    public static String a(Context context, String path) {
        if (path == null) {
            return null;
        }
        Uri uri = Uri.parse(path);
        if ("content".equals(uri.getScheme()) && context != null) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }
        String ext = FilenameUtils.getExtension(uri.getLastPathSegment() != null ? uri.getLastPathSegment() : path);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
    }
}
