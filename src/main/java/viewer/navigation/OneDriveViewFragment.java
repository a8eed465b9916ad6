/*
 * Drives a OneDrive browser through callbacks: onCreate builds the manager, registers it as the
 * shared instance and connects, and a successful sign-in then loads the profile and lists
 * folderId. folderId and the parents stack hold the navigation; they are pushed when a folder
 * opens, popped on back and reset on sign-out. items is the adapter's own list, so every change
 * goes through show, which clears or appends and then notifies. The first page of a listing
 * replaces the list, and each further page appends to it, with the chain carried on by nextPage.
 */
package viewer.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.c.b_2;
import com.google.gson.JsonObject;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;

import adapter.FooterLoadingAdapter;
import app.onedrive.FolderCallback;
import app.onedrive.OneDriveCallback;
import app.onedrive.OneDriveCallbackDispatcher;
import app.onedrive.OneDriveManager;
import filemodel.CloudFileInfo;
import viewer.CompleteReaderMainActivity;
import viewer.callbacks.DocumentActionListener;
import viewer.dialog.FilePickerDialogFragment;
import widget.recyclerview.ItemTouchHandler;
import widget.recyclerview.SimpleRecyclerView;

/**
 * The OneDrive view: signs in, shows the account's name, lists a folder page by page, and opens a file once OneDriveManager
 * has checked its cache or downloaded it. OneDriveCallbackDispatcher hands the manager's results to
 * the fragment in the host's container, which is this one. A loading footer ends the list while
 * the next page loads. Its toolbar menu uploads a file of the device (one at a time, with the
 * manager's progress dialog) and signs out. Back goes up one folder until the root.
 */
public class OneDriveViewFragment extends Fragment implements OneDriveCallback, FolderCallback,
        FilePickerDialogFragment.FilePickerListener, ItemTouchHandler.Callback,
        CompleteReaderMainActivity.ContentListener {

    /**
     * The same list is handed to the adapter in onCreate; it is changed in place and never
     * replaced.
     */
    private final ArrayList<CloudFileInfo> items = new ArrayList<>();
    private FooterLoadingAdapter adapter;
    private OneDriveManager manager;
    private DocumentActionListener host;
    /**
     * Id of the folder shown: "root" at start and after sign-out, otherwise the path of the folder
     * item last opened.
     */
    private String folderId = "root";
    /**
     * Folder ids above the current one, newest on top; when it is empty there is nowhere to go
     * back to.
     */
    private final ArrayDeque<String> parents = new ArrayDeque<>();

    public static OneDriveViewFragment newInstance() {
        return new OneDriveViewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DocumentActionListener, or this cast throws
        // ClassCastException.
        host = (DocumentActionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new FooterLoadingAdapter(getContext(), items, null, R.layout.listview_item_file_list, false, null, null);
        manager = new OneDriveManager(getActivity());
        // The dispatcher wraps this fragment, so manager results arrive through the callbacks
        // below.
        OneDriveManager.setInstance(manager);
        manager.setListener(new OneDriveCallbackDispatcher(getActivity(), this, manager));
        manager.connect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onedrive_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar((Toolbar) view.findViewById(R.id.fragment_toolbar));
        SimpleRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.configureLayout(false, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new ItemTouchHandler(view.getContext(), this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_onedrive_view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_upload:
                FilePickerDialogFragment dialog = FilePickerDialogFragment.newInstance(0, R.string.connect_upload_new_file_title,
                        Environment.getExternalStorageDirectory());
                dialog.setListener(this);
                dialog.show(getFragmentManager(), "file_picker_dialog");
                return true;
            case R.id.action_log_out:
                // Sign-out is only attempted when the manager reports a signed-in account.
                if (manager.isSignedIn()) {
                    manager.signOut();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picked file is uploaded under its name; signed out, it waits for the next sign-in.
     */
    @Override
    public void onFilesPicked(int requestCode, Object savedData, ArrayList<c_2> documentItems) {
        // Only the first picked item is used, so the list must hold at least one.
        File file = documentItems.get(0).getFile();
        if (manager.isSignedIn()) {
            manager.upload(file.getName(), file, file.length());
        } else {
            manager.setPendingUpload(file.getName(), file, file.length());
            manager.connect();
        }
    }

    @Override
    public void onDestroy() {
        manager.release();
        super.onDestroy();
    }

    private void show(boolean append, ArrayList<CloudFileInfo> page) {
        // With append false the list is replaced, as for a first page or sign-out; with true a
        // further page is added after the rows already shown.
        if (!append) {
            items.clear();
        }
        items.addAll(page);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTap(View view, int position) {
        CloudFileInfo item = adapter.getItem(position);
        // Positions without an item and rows of type -1 are ignored and return false.
        if (item == null || item.getType() == -1) {
            return false;
        } else if (item.isDirectory()) {
            // The current id is pushed before switching so onBackPressed can return to it; the
            // item's path serves as the new folder id.
            parents.push(folderId);
            folderId = item.getAbsolutePath();
            manager.listFolder(folderId);
        } else {
            manager.openPendingItem(item.getAbsolutePath());
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // With no parent left, returning false lets the host handle back.
        if (parents.isEmpty()) {
            return false;
        }
        folderId = parents.pop();
        manager.listFolder(folderId);
        return true;
    }

    @Override
    public void onRefresh() {
        if (manager.isSignedIn()) {
            manager.listFolder(folderId);
        }
    }

    @Override
    public void onDocumentAdded() {
    }

    @Override
    public void onDismissSelection() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onClearSelection() {
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onLongPress(View view, int position) {
    }

    @Override
    public void onAuthResult(boolean success, b_2 error, boolean showMessage, boolean showDialog) {
        // A failed sign-in changes nothing here.
        if (success) {
            manager.loadProfile();
            manager.listFolder(folderId);
        }
    }

    @Override
    public void onListResult(boolean success, String nextUrl, ArrayList<CloudFileInfo> page) {
        // A successful listing replaces whatever was shown before the page chain starts.
        if (success) {
            show(false, page);
            nextPage();
        }
    }

    @Override
    public void onFolderListResult(boolean success, String nextUrl, ArrayList<CloudFileInfo> page) {
        // The footer is cleared for every result, so a failed or empty page both hides it and ends
        // the page chain.
        adapter.setLoadingFooter(false);
        if (success && page != null && !page.isEmpty()) {
            show(true, page);
            nextPage();
        }
    }

    /** The next page follows while the last one links to it. */
    private void nextPage() {
        // Example chain: a folder listing fills the first page, nextPage shows the footer and
        // calls search, and onFolderListResult clears the footer and appends. nextPage then runs
        // again until isCurrentFile is false or a page comes back empty.
        if (manager.isCurrentFile(folderId)) {
            adapter.setLoadingFooter(true);
            manager.search(folderId);
        }
    }

    @Override
    public void onFolderSelected(String itemId, String fileName) {
        // Opens only when the manager has a cached copy and the host is still attached.
        File file = manager.getCachedFile(itemId);
        if (file != null && host != null) {
            host.openFile(file.getAbsolutePath());
        }
    }

    /** The signed-in account's profile: its name under the title. */
    @Override
    public void onServiceError(boolean success, JsonObject jsonObject) {
        // getView is null once the view is gone; the JSON must hold owner.user.displayName, or the
        // lookup throws.
        if (success && getView() != null) {
            ((Toolbar) getView().findViewById(R.id.fragment_toolbar)).setSubtitle(jsonObject.getAsJsonObject("owner").getAsJsonObject("user").get("displayName").getAsString());
        }
    }

    @Override
    public void onStreamResult(boolean success, InputStream inputStream, CloudFileInfo cloudPdfFileInfo) {
    }

    @Override
    public void onCount(Integer integer) {
    }

    @Override
    public void onStatus(boolean b, boolean b1, String s, String s1) {
    }

    @Override
    public void onProgress(long uploaded, long total) {
    }

    @Override
    public void onCommit(boolean success, File file) {
        // A committed upload relists the current folder so its rows are refreshed.
        if (success) {
            manager.listFolder(folderId);
        }
    }

    /**
     * Signed out: the account's files are no longer shown.
     */
    @Override
    public void onFinished(boolean success) {
        // Navigation returns to the top and the list empties, whatever success says.
        folderId = "root";
        parents.clear();
        show(false, new ArrayList<CloudFileInfo>());
    }

    @Override
    public void onResult(boolean success, CloudFileInfo cloudPdfFileInfo) {
    }
}
