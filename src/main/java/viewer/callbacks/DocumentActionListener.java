/*
 * Callbacks for actions on documents: open, share, remove, export and move files given as URI
 * strings, import a Uri, and rename or export a c_2 item at a relative path.
 */
package viewer.callbacks;

import android.net.Uri;

import com.soldebex.pdf.c.c_2;

import java.io.File;

public interface DocumentActionListener {

    void openFile(String fileUri);

    void shareFile(String fileUri);

    void shareFileWith(String fileUri, String appName);

    void removeFile(String fileUri);

    void exportFile(File folder, String fileUri);

    void moveFile(String oldFileUrl, String newFileUrl);

    void importUri(Uri uri);

    void renameDocument(c_2 item, String relPath);

    void exportDocument(c_2 item, String relPath);
}
