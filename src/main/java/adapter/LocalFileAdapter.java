/*
 * Lists files with a subtitle derived from each item's type or parent folder, and marks as
 * selectable only items that FavoriteFiles records. buildSubtitle and resolveFileType override the
 * superclass's row text and type; the constructor passes false as the superclass's fifth argument.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.b_2;
import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.recyclerview.d_2;

import java.io.File;
import java.util.ArrayList;

import util.DeviceUtils;
import util.FavoriteFiles;

/**
 * Adapter to display list of file paths
 */

public class LocalFileAdapter extends FileListAdapter<c_2> {

    public LocalFileAdapter(Context context,
                            ArrayList<c_2> items,
                            Object selectedItem,
                            int layoutResId,
                            Listener listener,
                            d_2 recyclerHelper) {
        super(context, items, selectedItem, layoutResId, false, listener, recyclerHelper);
    }

    @Override
    protected CharSequence buildSubtitle(c_2 fileInfo) {
        // Stays null, so the row has no subtitle, when there is no context or when getMode() is
        // not 0 and af.a(context) fails.
        CharSequence subtitleSpannable = null;

        Context context = getContext();
        if (context == null) {
            return subtitleSpannable;
        }

        if (getMode() == 0 || af.a(context)) {
            // Types 3, 4 and 10 get a fixed label styled italic over its whole length.
            if (fileInfo.getType() == 3) {
                subtitleSpannable = new SpannableString("Dropbox");
                ((SpannableString) subtitleSpannable).setSpan(new StyleSpan(Typeface.ITALIC), 0, ((SpannableString) subtitleSpannable).length(), 0);
            } else if (fileInfo.getType() == 4) {
                subtitleSpannable = new SpannableString("Google Drive");
                ((SpannableString) subtitleSpannable).setSpan(new StyleSpan(Typeface.ITALIC), 0, ((SpannableString) subtitleSpannable).length(), 0);
            } else if (fileInfo.getType() == 10) {
                subtitleSpannable = new SpannableString("OneDrive");
                ((SpannableString) subtitleSpannable).setSpan(new StyleSpan(Typeface.ITALIC), 0, ((SpannableString) subtitleSpannable).length(), 0);
            } else if (fileInfo.getType() == 6) {
                // Type 6 shows the italic external-file string, then a space and the folder part
                // of the path af.b extracts from the item's URI.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(requireContext().getString(R.string.file_type_external_file));
                stringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, stringBuilder.length(), 0);
                Uri uri = Uri.parse(fileInfo.getAbsolutePath());
                String path = af.b(uri);
                if (!af.e(path)) {
                    int index = path.lastIndexOf(File.separatorChar);
                    int secondIndex = path.lastIndexOf(':');
                    // Trims at the last '/' when it follows any ':', else just after ':'; e.g.
                    // "primary:Download/x.pdf" becomes "primary:Download", while "primary:" or
                    // text with neither character is appended unchanged.
                    if (index - 1 >= 0 && index > secondIndex && index + 1 < path.length()) {
                        path = path.substring(0, index);
                    } else if (secondIndex - 1 >= 0 && secondIndex + 1 < path.length()) {
                        path = path.substring(0, secondIndex + 1);
                    }
                    stringBuilder.append(" ");
                    stringBuilder.append(path);
                }
                subtitleSpannable = stringBuilder;
            } else if (fileInfo.getParentDirectoryPath().contains("/Android/data/com.dropbox.android/")) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("Dropbox ");
                stringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, stringBuilder.length(), 0);
                stringBuilder.append(DeviceUtils.getDisplayName(fileInfo.getParentDirectoryPath()));
                subtitleSpannable = stringBuilder;
            } else {
                // Every other item shows its parent directory path as plain text.
                subtitleSpannable = fileInfo.getParentDirectoryPath();
            }
        }

        return subtitleSpannable;
    }

    @Override
    protected int resolveFileType(c_2 fileInfo) {
        // Type 2 becomes 3 only when a context exists and the reported MIME type equals the
        // document-directory type; other types pass through.
        int fileType = fileInfo.getFileType();

        // a document URI may point to a directory
        if (fileType == 2) {
            Context context = getContext();
            if (context != null) {
                String mimeType = b_2.a(context, fileInfo.getAbsolutePath());
                if (!af.e(mimeType) && "vnd.android.document/directory".equals(mimeType)) {
                    fileType = 3;
                }
            }
        }

        return fileType;
    }

    @Override
    public boolean isItemSelectable(int pos, c_2 fileInfo) {
        Context context = getContext();
        // Requires a context, then true only if FavoriteFiles marks the item a favorite.
        return context != null && FavoriteFiles.getInstance().isFavorite(context, fileInfo);
    }
}
