/*
 * Keeps the shown folder in folder and its rows in two parallel lists: entries holds the File for
 * each row and adapter its label, so a row's position indexes both. showFolder rebuilds both
 * lists. Tapping a folder row, including the parent row, calls it again, while tapping a file in
 * file mode ends the dialog with a one-entry list. The start folder, request code and title go
 * through the fragment arguments; the listeners are held only in fields.
 */
package viewer.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Browses the device folders from a start folder. Made with a title, it picks a file and reports
 * it to the FilePickerListener; made without, it picks the folder shown when Select is tapped and
 * reports it to the LocalFolderListener. The first row goes up one folder.
 */
public class FilePickerDialogFragment extends DialogFragment {

    public interface FilePickerListener {
        /**
         * savedData is always null from this dialog, and the list holds exactly one entry.
         */
        void onFilesPicked(int requestCode, Object savedData, ArrayList<c_2> documentItems);
    }

    public interface LocalFolderListener {
        void onLocalFolderSelected(int requestCode, Object extra, File folder);
    }

    public interface ExternalFolderListener {
        void onExternalFolderSelected(int requestCode, Object extra, com.soldebex.pdf.c.b_2 folder);
    }

    private static final String ARG_REQUEST_CODE = "request_code";
    private static final String ARG_TITLE = "title";
    private static final String ARG_FOLDER = "folder";

    private FilePickerListener listener;
    private LocalFolderListener localFolderListener;
    private ExternalFolderListener externalFolderListener;
    private File folder;
    private final ArrayList<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;

    /**
     * A title of 0 makes the dialog pick a folder.
     */
    public static FilePickerDialogFragment newInstance(int requestCode, File folder) {
        return newInstance(requestCode, 0, folder);
    }

    /**
     * folder must not be null, as its path is stored at once; the title resource id doubles as the
     * mode switch read by picksFiles.
     */
    public static FilePickerDialogFragment newInstance(int requestCode, int titleResId, File folder) {
        FilePickerDialogFragment fragment = new FilePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_TITLE, titleResId);
        args.putString(ARG_FOLDER, folder.getAbsolutePath());
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(FilePickerListener listener) {
        this.listener = listener;
    }

    public void setLocalFolderListener(LocalFolderListener listener) {
        this.localFolderListener = listener;
    }

    public void setExternalFolderListener(ExternalFolderListener listener) {
        this.externalFolderListener = listener;
    }

    private boolean picksFiles() {
        // Any non-zero title id means file mode; the same id is shown as the title.
        return getArguments().getInt(ARG_TITLE) != 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_file_picker, container, false);
        TextView title = view.findViewById(R.id.file_picker_title);
        title.setText(picksFiles() ? getArguments().getInt(ARG_TITLE) : R.string.file_picker_title);
        pathView = view.findViewById(R.id.file_picker_path);
        ListView listView = view.findViewById(R.id.file_picker_list);
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                onEntryClicked(entries.get(position));
            }
        });
        Button select = view.findViewById(R.id.file_picker_select);
        // In file mode there is no Select button; a pick happens by tapping a file.
        select.setVisibility(picksFiles() ? View.GONE : View.VISIBLE);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localFolderListener != null) {
                    // Reports the folder on screen at the moment Select is tapped, not the start
                    // folder, with a null extra.
                    localFolderListener.onLocalFolderSelected(getArguments().getInt(ARG_REQUEST_CODE), null, folder);
                }
                dismiss();
            }
        });
        // Runs last because showFolder writes to pathView and adapter, both set just above.
        showFolder(new File(getArguments().getString(ARG_FOLDER)));
        return view;
    }

    private void onEntryClicked(File file) {
        if (file.isDirectory()) {
            showFolder(file);
        } else if (picksFiles()) {
            if (listener != null) {
                ArrayList<c_2> picked = new ArrayList<>();
                // Type 2 is the value listFolder gives plain files.
                picked.add(new c_2(2, file));
                listener.onFilesPicked(getArguments().getInt(ARG_REQUEST_CODE), null, picked);
            }
            dismiss();
        }
    }

    /** Folders first, then (when picking files) the files, each by name. */
    private void showFolder(File folder) {
        this.folder = folder;
        pathView.setText(folder.getAbsolutePath());
        entries.clear();
        adapter.clear();
        // The parent row is left out at the top of the tree or when the parent cannot be read, so
        // the user cannot climb further.
        File parent = folder.getParentFile();
        if (parent != null && parent.canRead()) {
            entries.add(parent);
            adapter.add("..");
        }
        // listFiles gives null for a folder that cannot be read; the view then holds at most the
        // parent row.
        File[] files = folder.listFiles();
        if (files != null) {
            // File ordering is by path, which within one folder means by name. Pass 0 adds the
            // folders and pass 1 the files, the files only in file mode: with a.pdf, b/ and c/ the
            // rows read .., b, c, a.pdf.
            Arrays.sort(files);
            for (int pass = 0; pass < 2; pass++) {
                for (File file : files) {
                    boolean take = pass == 0 ? file.isDirectory() : (file.isFile() && picksFiles());
                    if (take && !file.isHidden()) {
                        entries.add(file);
                        adapter.add(file.getName());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
