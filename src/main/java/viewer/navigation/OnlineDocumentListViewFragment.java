/*
 * Shows the user's shared online documents in a grid list and lets them manage collaborators and
 * notification settings, copy a share link, or delete documents. A LoadDocumentsTask fetches the
 * list from SharingClient on a background executor and copies it into the `documents` list that
 * the adapter reads. Taps and long presses fill `selectedDocuments`, which drives a contextual
 * ActionMode. An info tap instead opens a session through the host's SessionFactory, with
 * `resultCallback` acting on the single `selectedDocument`. Touch, scroll and data observers are
 * attached in onStart and removed in onStop, while a connectivity receiver follows resume, pause
 * and hidden state and reloads on each broadcast.
 */
package viewer.navigation;

import adapter.ShareListAdapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionMenu;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.k;
import com.soldebex.pdf.utils.PdfLogger;
import com.soldebex.pdf.widget.ContentLoadingRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.ActionResult;
import util.AppLogger;
import util.AppPreferences;
import util.DeviceUtils;
import util.ShareHelper;

import viewer.CompleteReaderMainActivity;
import viewer.callbacks.CollaboratorListener;
import viewer.callbacks.SessionFactory;
import viewer.collab.ManageCollabDialog;
import viewer.collab.ManageCollaboratorsDialogFragment;
import viewer.dialog.FilePickerDialogFragment;

import widget.ImageViewTopCrop;
import widget.recyclerview.ItemTouchHandler;
import widget.recyclerview.SimpleRecyclerView;

import app.cloud.ErrorInfo;
import app.cloud.ShareUser;
import app.cloud.SharedDocument;
import app.cloud.SharingClient;
import app.cloud.XwsException;

/**
 * Receives item callbacks from ShareListAdapter, back, hide and refresh events from the main
 * activity, and results from the file picker. The host activity must also implement
 * CollaboratorListener and SessionFactory.
 */
public class OnlineDocumentListViewFragment extends BaseToolbarFragment
        implements ShareListAdapter.ItemActionListener,
        CompleteReaderMainActivity.ContentListener,
        FilePickerDialogFragment.FilePickerListener {

    /**
     * Fully qualified class name, used as the tag for both Log and AppLogger output.
     */
    private static final String TAG = OnlineDocumentListViewFragment.class.getName();

    /**
     * Sets no arguments Bundle; all state is built in onCreate and onViewCreated.
     */
    public static OnlineDocumentListViewFragment newInstance() {
        OnlineDocumentListViewFragment fragment = new OnlineDocumentListViewFragment();
        return fragment;
    }

    /**
     * Casting here makes a host that lacks either interface fail at attach time with a
     * ClassCastException, instead of failing later. Both references are cleared in onDetach, so
     * every later use checks them for null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            documentHost = (CollaboratorListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement " + ex.getClass().toString());
        }
        try {
            parentListener = (SessionFactory) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement " + ex.getClass().toString());
        }
    }

    /**
     * Drops the host references so a detached fragment does not keep the activity reachable;
     * callbacks that arrive afterwards see null and skip host calls.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        documentHost = null;
        parentListener = null;
    }

    /**
     * Optional observer set through setViewCallback. It is told onVisible when the connectivity
     * receiver is registered and onHidden when it is unregistered.
     */
    private ViewCallback viewCallback = null;

    public interface ViewCallback {
        void onVisible();

        void onHidden();
    }

    /**
     * setRetainInstance(true) keeps this instance across activity recreation, so the lists created
     * here, the running loadTask and the selection outlive a recreated view. That is why they are
     * built here rather than in onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setHasOptionsMenu(true);
        documents = new ArrayList<>();
        selectedDocuments = new ArrayList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_online_document_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills every @BindView field, so no bound view may be touched before this line. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // properties
        focusedPosition = -1;
        // Both positions use -1 to mean that no item is focused or anchored; confirmDelete resets
        // them to the same value.
        anchorPosition = -1;

        // Prevent views behind Overlay View from responding to interactions
        mOverlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Enable scrolling
        mEmptyTextView.setMovementMethod(new ScrollingMovementMethod());

        // Chooses the first placeholder text from the network state at view creation; the adapter
        // data observer replaces it whenever the list data changes.
        if (!DeviceUtils.isNetworkAvailable(getActivity())) {
            mEmptyTextView.setText(R.string.textview_empty_shared_list_no_internet);
            mEmptyTextView.setTypeface(null, Typeface.NORMAL);
            mEmptyImageView.setImageResource(R.drawable.ic_signal_wifi_off_white_96px);
        } else {
            mEmptyTextView.setText(R.string.loading_files_wait);
            mEmptyTextView.setTypeface(null, Typeface.NORMAL);
            mEmptyImageView.setImageResource(R.drawable.xodo_connect_white_large);
        }

        // A click on the floating menu button is routed to showFilePicker.
        mFabMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilePicker();
            }
        });

        mLoadingView.a();
        // The empty view stays hidden until the data observer decides between the empty message,
        // the offline message and the list.
        mEmptyView.setVisibility(View.GONE);

        // Reads the count stored under the "connect" key, the same key that onOptionsItemSelected
        // writes. Zero is a stored choice with its own menu item.
        gridColumnCount = AppPreferences.getGridColumnCount(getContext(), "connect");
        mRecyclerView.configureLayout(false, gridColumnCount);
        // The adapter is given the same `documents` instance. The load task and confirmDelete
        // change that list in place rather than replacing it, so the adapter always reads its
        // current contents.
        adapter = new ShareListAdapter(getActivity(), documents, gridColumnCount, this);

        // Only onChanged is overridden, so item-range notifications do not run this logic. Offline
        // with 0 documents: overlay hidden, empty view shows the offline text. Offline with 3
        // documents: the overlay covers the list with the offline text. Online with 0 documents:
        // italic empty-list text. Online with documents: the empty view is hidden.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (!DeviceUtils.isNetworkAvailable(getActivity())) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    if (documents.size() <= 0) {
                        mOverlayView.setVisibility(View.GONE);
                        mEmptyTextView.setText(R.string.textview_empty_shared_list_no_internet);
                        mEmptyTextView.setTypeface(null, Typeface.NORMAL);
                        mEmptyImageView.setImageResource(R.drawable.ic_signal_wifi_off_white_96px);
                    } else {
                        mOverlayView.setVisibility(View.VISIBLE);
                        mOverlayTextView.setText(R.string.textview_empty_shared_list_no_internet);
                        mEmptyImageView.setImageResource(R.drawable.ic_signal_wifi_off_white_96px);
                    }
                } else {
                    mOverlayView.setVisibility(View.GONE);
                    if (documents.size() <= 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyTextView.setText(R.string.textview_empty_shared_list);
                        mEmptyTextView.setTypeface(null, Typeface.ITALIC);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        try {
            // The list width is only known after layout, so the thumbnail height is set from the
            // measured width inside a one-shot global layout listener that removes itself on its
            // first call.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (mRecyclerView != null) {
                                // remove the OnGlobalLayout from the tree to not get called again
                                try {
                                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } catch (Exception ignored) {
                                }

                                // once the layout is drawn, get the width of the rv and adjust the thumbnail heights accordingly
                                int viewWidth = mRecyclerView.getMeasuredWidth();
                                Log.i(TAG, "addOnGlobalLayoutListener viewWidth: " + viewWidth);
                                adapter.setThumbnailHeight(viewWidth);
                            }
                        }
                    });
        } catch (Exception ignored) {
        }

        // onTap returns false, so plain taps are left to the adapter, which reports them through
        // onItemClicked. Long presses are handled here and follow the same toggle rules as taps in
        // selection mode.
        gestureDetector = new ItemTouchHandler(getContext(), new ItemTouchHandler.Callback() {
            @Override
            public boolean onTap(View view, int position) {
                return false;
            }

            @Override
            public void onLongPress(View view, int position) {
                Log.d(TAG, "recycler view item long pressed at <" + position + ">");

                // Null when the position has no backing document; the press is ignored.
                SharedDocument document = adapter.getItem(position);

                if (document == null) {
                    return;
                }

                // The view holder lets the adapter redraw the checked state of the pressed item at
                // once.
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);

                if (actionMode == null) {
                    selectedDocuments.add(document);
                    adapter.setItemChecked(position, viewHolder, true);

                    // The first long press selects its document and opens the action mode.
                    // startSupportActionMode may return null; invalidate runs onPrepareActionMode
                    // to set the item visibility and the count title.
                    actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                    if (actionMode != null) {
                        actionMode.invalidate();
                    }
                } else {
                    if (selectedDocuments.contains(document)) {
                        selectedDocuments.remove(document);
                        adapter.setItemChecked(position, viewHolder, false);
                    } else {
                        selectedDocuments.add(document);
                        adapter.setItemChecked(position, viewHolder, true);
                    }
                    // Deselecting the last document ends selection mode instead of showing a count
                    // of zero.
                    if (selectedDocuments.size() == 0) {
                        finishActionMode();
                    } else {
                        actionMode.invalidate();
                    }
                }
            }
        });

        // Only delegates to super; it is added in onStart and removed in onStop together with the
        // other listeners.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };

        // Called last, so the adapter and bound views the task updates already exist.
        loadDocuments();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (mRecyclerView != null) {
                                // remove the OnGlobalLayout from the tree to not get called again
                                try {
                                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } catch (Exception ignored) {
                                }

                                // once the layout is drawn, get the width of the rv and adjust the thumbnail heights accordingly
                                int viewWidth = mRecyclerView.getMeasuredWidth();
                                Log.i(TAG, "addOnGlobalLayoutListener viewWidth: " + viewWidth);
                                adapter.setThumbnailHeight(viewWidth);
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        // unbind clears the bound view fields. Because the instance is retained, the fragment can
        // outlive its views, and code that may run later (the load task, menu callbacks)
        // null-checks those fields.
        AppLogger.INSTANCE.debug(TAG, "onDestroyView");
        super.onDestroyView();

        unbinder.unbind();

    }

    /**
     * Confirming signs out through SharingClient, dismisses the host's panel and reloads, so the
     * list matches the signed-out state. Cancel does nothing beyond closing the dialog.
     */
    public void showLogOutDialog() {
        AlertDialog.Builder logOutBuilder = af.b(getActivity(), R.string.account_log_out_message, R.string.account_log_out_title);
        logOutBuilder.setPositiveButton(R.string.action_xodo_connect_log_out, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppLogger.INSTANCE.debug(TAG, "Log Out Clicked");
                SharingClient.getInstance(getActivity()).logout();
                if (documentHost != null) {
                    documentHost.dismissPanel();
                }

                loadDocuments();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog logOutDialog = logOutBuilder.create();
        logOutDialog.show();
    }

    /**
     * Stores the count so registerConnectivityReceiver can reapply it when the fragment is shown
     * again. It needs a bound mRecyclerView, so it must not run before onViewCreated.
     */
    public void setGridColumnCount(int columnCount) {
        gridColumnCount = columnCount;
        mRecyclerView.resetSpanCount(columnCount);
    }

    /**
     * Returns true only when an action mode was open, which onBackPressed uses to report whether
     * back was consumed. The selection is reset even when no mode was open. finish() leads to
     * onDestroyActionMode, which also clears the field and the selection.
     */
    private boolean finishActionMode() {
        boolean result = false;
        if (actionMode != null) {
            result = true;
            actionMode.finish();
            actionMode = null;
        }

        resetSelection();
        return result;
    }

    /**
     * Only children currently laid out are visited. Clearing `selectedDocuments` last keeps the
     * list in step with the unchecked views.
     */
    private void resetSelection() {
        // reset all selected items
        for (int i = 0; i < mRecyclerView.getChildCount(); ++i) {
            View view = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
            adapter.setItemChecked(i, viewHolder, false);
        }

        af.a(adapter);

        selectedDocuments.clear();
    }

    /**
     * While loading, the reload item is replaced by a progress action view; passing null restores
     * the plain item. Before onCreateOptionsMenu has stored `optionsMenu`, this does nothing.
     */
    private void setReloadingIndicator(boolean loading) {
        if (optionsMenu != null) {
            // set up menu reload view
            MenuItem reloadingItem = optionsMenu.findItem(R.id.menu_folder_reload);
            if (reloadingItem != null) {
                if (loading) {
                    MenuItemCompat.setActionView(reloadingItem, R.layout.menu_action_view_progress);
                } else {
                    MenuItemCompat.setActionView(reloadingItem, null);
                }
            }
        }
    }

    /**
     * Opens a full-screen picker at the external storage root with request code 0; this fragment
     * is its listener, so picks arrive in onFilesPicked. Nothing is shown when the fragment has no
     * fragment manager.
     */
    private void showFilePicker() {
        FilePickerDialogFragment dialog = FilePickerDialogFragment.newInstance(0, R.string.connect_upload_new_file_title,
                Environment.getExternalStorageDirectory());
        dialog.setListener(this);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomAppTheme);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "file_picker_dialog");
        }
    }

    /**
     * Keeps at most one running load. A connectivity broadcast or refresh that arrives while a
     * task is RUNNING is dropped. A finished or cancelled task is replaced by a new one, because a
     * task object is run only once. Without an activity, nothing loads.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void loadDocuments() {
        if (getActivity() == null) {
            return;
        }
        if (loadTask == null) {
            loadTask = new LoadDocumentsTask(getActivity());
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            loadTask = new LoadDocumentsTask(getActivity());
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh requests that arrive while the fragment is not added are ignored.
        if (isAdded()) {
            loadDocuments();
        }
    }

    @Override
    public void onDocumentAdded() {
    }

    @Override
    public void onDismissSelection() {
        finishActionMode();
    }

    /**
     * Ends any selection before the fragment is hidden, so no action mode stays on screen.
     */
    @Override
    public void onHide() {
        finishActionMode();

        if (getActivity() != null && getView() != null) {
            af.a(getActivity(), getView());
        }
    }

    @Override
    public void onFilesPicked(int requestCode, Object savedData, ArrayList<c_2> documentItems) {
    }

    @Override
    public void onClearSelection() {
        finishActionMode();
    }

    /**
     * Order of precedence: an open info session is closed first; otherwise an active selection is
     * ended. For example, with a session open and three documents selected, one back press closes
     * only the session. Returns false when neither applies, so the host handles back.
     */
    @Override
    public boolean onBackPressed() {
        boolean overrideBack = false;

        if (isAdded()) {
            if (activeSession != null) {
                overrideBack = true;
                closeActiveSession();
            } else {
                // If currently in multi select mode, exit it
                overrideBack = finishActionMode();
            }
        }

        return overrideBack;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment still gets onResume, so registration waits for onHiddenChanged(false)
        // in that case. Each registration is paired with the unregister in onPause.
        if (!isHidden()) {
            registerConnectivityReceiver();
        }
    }

    @Override
    public void onPause() {
        unregisterConnectivityReceiver();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mRecyclerView.addOnItemTouchListener(gestureDetector);
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter.registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public void onStop() {
        // Asks any load to stop, interrupting it. Its onCancelled then ends the loading indicator.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        mRecyclerView.removeOnItemTouchListener(gestureDetector);
        mRecyclerView.removeOnScrollListener(scrollListener);
        adapter.unregisterAdapterDataObserver(adapterDataObserver);

        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            unregisterConnectivityReceiver();
        } else {
            registerConnectivityReceiver();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isAdded()) {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.fragment_online_document_view, menu);
            // Kept so setReloadingIndicator can reach the reload item later.
            optionsMenu = menu;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Context context = getContext();
        if (menu != null && context != null) {
            MenuItem desiredGridColumnCountItem;
            switch (AppPreferences.getGridColumnCount(context, "connect")) {
                case 1:
                    desiredGridColumnCountItem = menu.findItem(R.id.menu_grid_count_1);
                    break;
                case 2:
                    desiredGridColumnCountItem = menu.findItem(R.id.menu_grid_count_2);
                    break;
                case 3:
                    desiredGridColumnCountItem = menu.findItem(R.id.menu_grid_count_3);
                    break;
                case 4:
                    desiredGridColumnCountItem = menu.findItem(R.id.menu_grid_count_4);
                    break;
                case 5:
                    desiredGridColumnCountItem = menu.findItem(R.id.menu_grid_count_5);
                    break;
                case 6:
                    desiredGridColumnCountItem = menu.findItem(R.id.menu_grid_count_6);
                    break;
                case 0:
                default:
                    desiredGridColumnCountItem = menu.findItem(R.id.menu_grid_count_0);
                    break;
            }
            if (desiredGridColumnCountItem != null) {
                desiredGridColumnCountItem.setChecked(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_folder_reload:
                setReloadingIndicator(true);
                loadDocuments();
                break;
            case R.id.menu_grid_count_0:
                item.setChecked(true);
                AppPreferences.setGridColumnCount(getContext(), "connect", 0);
                setGridColumnCount(0);
                break;
            case R.id.menu_grid_count_1:
                item.setChecked(true);
                AppPreferences.setGridColumnCount(getContext(), "connect", 1);
                setGridColumnCount(1);
                break;
            case R.id.menu_grid_count_2:
                item.setChecked(true);
                AppPreferences.setGridColumnCount(getContext(), "connect", 2);
                setGridColumnCount(2);
                break;
            case R.id.menu_grid_count_3:
                item.setChecked(true);
                AppPreferences.setGridColumnCount(getContext(), "connect", 3);
                setGridColumnCount(3);
                break;
            case R.id.menu_grid_count_4:
                item.setChecked(true);
                AppPreferences.setGridColumnCount(getContext(), "connect", 4);
                setGridColumnCount(4);
                break;
            case R.id.menu_grid_count_5:
                item.setChecked(true);
                AppPreferences.setGridColumnCount(getContext(), "connect", 5);
                setGridColumnCount(5);
                break;
            case R.id.menu_grid_count_6:
                item.setChecked(true);
                AppPreferences.setGridColumnCount(getContext(), "connect", 6);
                setGridColumnCount(6);
                break;
            case R.id.action_log_out:
                showLogOutDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void handleCommand(int command, String param1) {
        switch (command) {
            default:
                break;
        }
    }

    /**
     * Created in onViewCreated and released in onDestroyView. The bound fields below are valid
     * only between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    SimpleRecyclerView mRecyclerView;
    @BindView(R.id.fragment_online_document_progress_bar_view)
    ContentLoadingRelativeLayout mLoadingView;
    @BindView(R.id.fragment_online_document_overlay_view)
    RelativeLayout mOverlayView;
    @BindView(R.id.fragment_online_document_overlay_textview)
    TextView mOverlayTextView;
    @BindView(android.R.id.empty)
    LinearLayout mEmptyView;
    @BindView(R.id.empty_image_view)
    ImageView mEmptyImageView;
    @BindView(R.id.empty_text_view)
    TextView mEmptyTextView;
    @BindView(R.id.fab_menu)
    FloatingActionMenu mFabMenu;

    /**
     * Built in onViewCreated and attached to the list only between onStart and onStop.
     */
    private ItemTouchHandler gestureDetector;
    private SessionFactory parentListener;
    private CollaboratorListener documentHost;
    /**
     * Session opened by onInfoClicked. It is cleared by closeActiveSession and by
     * resultCallback.onFinished; while it is non-null, back closes it.
     */
    private ActionResult activeSession;
    /**
     * Most recent load, kept so loads do not overlap and so onStop can cancel it.
     */
    private LoadDocumentsTask loadTask;
    /**
     * Backing list shared by reference with the adapter; it is only changed in place.
     */
    private List<SharedDocument> documents;
    /**
     * The single document behind the info session, separate from the multi-selection in
     * `selectedDocuments`.
     */
    private SharedDocument selectedDocument;

    private ShareListAdapter adapter;
    private int focusedPosition;
    private int anchorPosition;
    /**
     * Documents checked in selection mode, in the order they were picked. Single-document actions
     * read element 0.
     */
    private List<SharedDocument> selectedDocuments;
    private ActionMode actionMode;
    /**
     * Drives the contextual bar for multi-selection.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.online_document_actions, menu);
            if (af.i()) {
                TypedValue typedValue = new TypedValue();
                // Tints the status bar with the theme's colorPrimaryDark while the bar shows;
                // onDestroyActionMode sets it back to transparent.
                if (getActivity().getTheme().resolveAttribute(android.support.design.R.attr.colorPrimaryDark, typedValue, true)) {
                    getActivity().getWindow().setStatusBarColor(typedValue.data);
                }
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            MenuItem memberManager = menu.findItem(R.id.action_online_document_member_manage);
            MenuItem sharingSettings = menu.findItem(R.id.action_online_document_notification_manage);
            MenuItem getLink = menu.findItem(R.id.action_online_document_get_link);
            MenuItem deleteDocument = menu.findItem(R.id.action_online_document_delete);

            boolean allShared = true;
            for (SharedDocument document : selectedDocuments) {
                if (document != null && document.getState() != SharedDocument.ShareState.SHARED) {
                    allShared = false;
                }
            }

            if (memberManager != null) {
                memberManager.setVisible(allShared && selectedDocuments.size() == 1);
            }
            if (sharingSettings != null) {
                sharingSettings.setVisible(allShared && selectedDocuments.size() == 1);
            }
            if (getLink != null) {
                getLink.setVisible(allShared && selectedDocuments.size() == 1);
            }
            if (deleteDocument != null) {
                deleteDocument.setVisible(selectedDocuments.size() == 1);
            }

            mode.setTitle(af.d(Integer.toString(selectedDocuments.size())));
            return true;
        }

        // Called when a menu item in the action mode is clicked
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // With nothing selected, no action runs and the click is reported as unhandled.
            if (selectedDocuments.size() == 0) {
                return false;
            }

            boolean actionHandled = true;
            switch (item.getItemId()) {
                case R.id.action_online_document_delete:
                    if (selectedDocuments != null) {
                        // The selection is copied because finishActionMode below clears
                        // `selectedDocuments` before the user answers the confirmation dialog.
                        PdfLogger.getInstance().logActionWithValue(1001,
                                String.format(Locale.getDefault(), "Unsharing documents: %d", selectedDocuments.size()),
                                10001);
                    }
                    List<SharedDocument> documentsToDelete = new ArrayList<>();
                    documentsToDelete.addAll(selectedDocuments);
                    confirmDelete(documentsToDelete);
                    break;
                case R.id.action_online_document_get_link:
                    // Index 0 exists: the list was checked for being non-empty above, and this
                    // item is visible only when exactly one document is selected.
                    SharedDocument link = selectedDocuments.get(0);
                    copyPublicLink(link);
                    break;
                case R.id.action_online_document_member_manage:
                    SharedDocument manage = selectedDocuments.get(0);
                    showMemberManager(manage);
                    break;
                case R.id.action_online_document_notification_manage:
                    SharedDocument manageNotifications = selectedDocuments.get(0);
                    showSharingSettings(manageNotifications);
                    break;
                default:
                    break;
            }
            // Every click ends the mode, including ids that match no case.
            finishActionMode();
            return actionHandled;
        }

        // Called when an action mode is about to be exited and destroyed
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            resetSelection();

            if (af.i()) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
            }
        }
    };
    /**
     * Drives the session opened from onInfoClicked, and every action applies to
     * `selectedDocument`. onMenuItemClicked returns true for any item id once a document is set.
     * onFinished clears both the document and the session reference.
     */
    private ActionResult.ResultCallback2 resultCallback = new ActionResult.ResultCallback2() {

        MenuItem memberManageItem;
        MenuItem notificationItem;
        MenuItem getLinkItem;
        MenuItem deleteItem;
        // Held weakly so this callback, which lives as long as the fragment, does not keep the
        // thumbnail view alive.
        WeakReference<ImageViewTopCrop> thumbnailRef;

        @Override
        public CharSequence getTitle(ActionResult result) {
            return selectedDocument != null ? selectedDocument.getFilename() : null;
        }

        @Override
        public CharSequence getSubtitle(ActionResult result) {
            return null;
        }

        @Override
        public boolean isSubtitleVisible(ActionResult result) {
            return false;
        }

        @Override
        public boolean onCreateMenu(ActionResult result, Menu menu) {
            Activity activity = getActivity();
            if (activity == null) {
                return false;
            }

            activity.getMenuInflater().inflate(R.menu.online_document_actions, menu);
            memberManageItem = menu.findItem(R.id.action_online_document_member_manage);
            notificationItem = menu.findItem(R.id.action_online_document_notification_manage);
            getLinkItem = menu.findItem(R.id.action_online_document_get_link);
            deleteItem = menu.findItem(R.id.action_online_document_delete);
            return true;
        }

        @Override
        public boolean onPrepareMenu(ActionResult result, Menu menu) {
            return false;
        }

        @Override
        public boolean onMenuItemClicked(ActionResult result, MenuItem item) {
            if (selectedDocument == null) {
                return false;
            }

            switch (item.getItemId()) {
                case R.id.action_online_document_member_manage:
                    showMemberManager(selectedDocument);
                    return true;
                case R.id.action_online_document_notification_manage:
                    showSharingSettings(selectedDocument);
                    return true;
                case R.id.action_online_document_get_link:
                    copyPublicLink(selectedDocument);
                    return true;
                case R.id.action_online_document_delete:
                    List<SharedDocument> documentsToDelete = new ArrayList<>();
                    documentsToDelete.add(selectedDocument);
                    confirmDelete(documentsToDelete);
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public void onClosed(ActionResult result) {
            result.finish();
        }

        @Override
        public void onStarted(ActionResult result) {

        }

        @Override
        public void onFinished(ActionResult result) {
            selectedDocument = null;
            activeSession = null;
        }

        @Override
        public void bindView(ActionResult result, ImageViewTopCrop view) {
            // A new reference is stored when none exists or when the stored view differs from
            // `view`. A stored reference whose view has been collected is kept as it is.
            if (thumbnailRef == null || (thumbnailRef.get() != null && !thumbnailRef.get().equals(view))) {
                thumbnailRef = new WeakReference<>(view);
            }

            if (selectedDocument != null) {
                // The thumbnail URL string is parsed into a Uri and shown in the given view.
                view.setImageURI(Uri.parse(selectedDocument.getThumbUrl()));
            }
        }

    };
    private Menu optionsMenu;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Starts true so the first register call proceeds. The flag prevents double registration, and
     * it prevents unregistering a receiver that was never registered, which makes
     * unregisterReceiver throw.
     */
    private boolean receiverDetached = true;

    /**
     * Last column count applied; it is reapplied when the fragment becomes visible again.
     */
    private int gridColumnCount;

    RecyclerView.OnScrollListener scrollListener;
    RecyclerView.AdapterDataObserver adapterDataObserver;

    /**
     * The background step fills the task's own `loadedDocuments`. publishResult then copies it
     * into the shared `documents`, so the list the adapter reads is only changed in the
     * post-execute step.
     */
    private class LoadDocumentsTask extends k {

        /**
         * Created fresh on each run. `loadError` is set only when the fetch throws an
         * XwsException.
         */
        private List<SharedDocument> loadedDocuments;
        private ErrorInfo loadError;

        @Override
        protected Object doInBackground(Object[] params) {
            return loadInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            publishResult((Void) result);
        }

        public LoadDocumentsTask(Context ctx) {
            super(ctx);
        }

        @Override
        protected void onPreExecute() {
            if (mLoadingView != null) {
                mLoadingView.a();
            }

            if (mOverlayView != null) {
                mOverlayView.setVisibility(View.GONE);
            }

            if (mEmptyImageView != null && mEmptyTextView != null) {
                mEmptyTextView.setText(R.string.loading_files_wait);
                mEmptyTextView.setTypeface(null, Typeface.NORMAL);
                mEmptyImageView.setImageResource(R.drawable.xodo_connect_white_large);
            }

            setReloadingIndicator(true);
        }

        /**
         * On any failure, `loadedDocuments` stays empty, so publishing clears the list. An
         * XwsException also keeps its error info for a dialog; other exceptions are only logged.
         * With no context, nothing is fetched.
         */
        protected Void loadInBackground(Void... ignores) {
            loadedDocuments = new ArrayList<>();
            try {
                Context cxt = d();
                if (cxt != null) {
                    loadedDocuments.addAll(SharingClient.getInstance(cxt).getDocuments());
                }
            } catch (XwsException x) {
                loadError = x.info;
                AppLogger.INSTANCE.error("Xodo", "PopulateOnlineDocumentsListTask: " + x.getMessage());
            } catch (Exception e) {
                AppLogger.INSTANCE.error("Xodo", "Exception while getting documents: " + e.getMessage());
            }
            return null;
        }

        /**
         * Replaces the contents of `documents` in place rather than swapping the list. An error
         * dialog appears only when the fetch threw an XwsException and the task was not cancelled.
         * When the context is null, nothing is published and the reload indicator keeps spinning.
         */
        protected void publishResult(Void ignores) {
            Context cxt = d();
            if (cxt != null) {
                documents.clear();
                documents.addAll(loadedDocuments);
                af.a(adapter);

                if (mLoadingView != null) {
                    mLoadingView.a(false);
                }
                if (!isCancelled() && loadError != null) {
                    ShareHelper.showShareErrorDialog(cxt, "", loadError, 6);
                }
                setReloadingIndicator(false);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (mLoadingView != null) {
                mLoadingView.a(true);
            }
            setReloadingIndicator(false);
        }
    }

    /**
     * On a phone layout with a host attached, the host opens the collaborator screen. A tablet, a
     * forced tablet layout or a missing host shows a dialog instead, with the activity locked to
     * portrait first.
     */
    private void showMemberManager(SharedDocument document) {
        if (document == null) {
            return;
        }

        if (!af.e(document.getId())) {
            if (!DeviceUtils.isTablet(getActivity()) && !AppPreferences.isTabletLayoutForced(getActivity()) && documentHost != null) {
                documentHost.openManageCollaborators(document.getId());
            } else {
                // Ensure that Manage Collaborators opens upright
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ManageCollaboratorsDialogFragment manageFragment = ManageCollaboratorsDialogFragment.newInstance(document.getId());
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    manageFragment.show(fragmentManager, "manage_collaborators");
                }
            }
        }
    }

    /**
     * Saving sends an asynchronous permission request that carries the chosen notification
     * frequency and logs the change; cancel does nothing.
     */
    private void showSharingSettings(SharedDocument document) {
        if (!af.e(document.getId())) {
            ManageCollabDialog dialog = ManageCollabDialog.newInstance(document.getId());
            dialog.setListener(new ManageCollabDialog.ManageCollabListener() {
                @Override
                public void onSave(SharedDocument doc, ShareUser.NotificationFrequency frequency) {
                    PdfLogger.getInstance().logActionWithValue(1001,
                            "My Setting updated.", 10002);
                    doc.createRequest().setPermission(frequency).sendAsync();
                }

                @Override
                public void onCancel() {

                }
            });

            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "manage_collab_setting");
            }
        }

    }

    /**
     * When af.e accepts the link, it is copied as plain text labelled "shared_link" and a
     * confirmation is shown. Otherwise only a verbose log line is written. The analytics action is
     * logged in every case, even for a null document.
     */
    private void copyPublicLink(SharedDocument document) {
        if (document != null) {
            String link = document.getShareUrl();
            AppLogger.INSTANCE.verbose("Xodo", "document.publicUrl: " + link);
            if (!af.e(link)) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("shared_link", link);
                    clipboard.setPrimaryClip(clip);
                }
                af.a(getActivity(),
                        R.string.shared_document_msg_public_url_copied_to_clipboard,
                        R.string.shared_document_title_public_url_copied_to_clipboard);
            } else {
                AppLogger.INSTANCE.verbose("Xodo", "publicUrl null");
            }
        }

        PdfLogger.getInstance().logActionWithValue(1001,
                "Public link clicked.", 10001);
    }

    /**
     * Receives its own copy of the documents, so later changes to the selection do not affect what
     * is deleted. Confirming closes any info session, removes the documents from the list, clears
     * the positions and passes the removed documents to the host. Cancel only closes the dialog.
     */
    private void confirmDelete(final List<SharedDocument> documents) {
        AlertDialog.Builder confirmDeleteDocumentDialog = new AlertDialog.Builder(getActivity());
        confirmDeleteDocumentDialog.setTitle(R.string.dialog_delete_online_document_title)
                .setMessage(R.string.dialog_delete_online_document_message).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeActiveSession();
                // The parameter shadows the field, so the qualified name is needed to remove from
                // the list the adapter shows. The host deletes the documents on the server.
                OnlineDocumentListViewFragment.this.documents.removeAll(documents);
                focusedPosition = -1;
                anchorPosition = -1;
                af.a(adapter);

                if (documentHost != null) {
                    documentHost.setCollaborators(documents);
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        confirmDeleteDocumentDialog.create().show();
    }

    /**
     * Dismisses before clearing the reference. `selectedDocument` is cleared even when no session
     * was open.
     */
    private void closeActiveSession() {
        if (activeSession != null) {
            activeSession.dismiss();
            activeSession = null;
        }
        selectedDocument = null;
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "recycler view item clicked at <" + position + ">");

        SharedDocument document = adapter.getItem(position);

        if (document == null) {
            return;
        }

        if (actionMode == null) {
            adapter.setItemChecked(position, holder, false);
            if (documentHost != null) {
                documentHost.addCollaborator(document);
            }

            loadDocuments();
        } else {
            if (selectedDocuments.contains(document)) {
                selectedDocuments.remove(document);
                adapter.setItemChecked(position, holder, false);
            } else {
                selectedDocuments.add(document);
                adapter.setItemChecked(position, holder, true);
            }
            if (selectedDocuments.size() == 0) {
                finishActionMode();
            } else {
                actionMode.invalidate();
            }
        }
    }

    @Override
    public void onInfoClicked(int i, SharedDocument document) {
        if (parentListener != null) {
            this.selectedDocument = document;
            activeSession = parentListener.createSession(resultCallback);
        }
    }

    /**
     * A new receiver is created on each registration and reloads on every connectivity broadcast.
     * The stored column count is reapplied because the view may have been rebuilt while the
     * fragment was hidden.
     */
    private void registerConnectivityReceiver() {
        if (receiverDetached) {
            receiverDetached = false;
            Activity activity = getActivity();
            if (activity != null) {
                connectivityReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        loadDocuments();
                    }
                };
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                activity.registerReceiver(connectivityReceiver, intentFilter);
                if (viewCallback != null) {
                    viewCallback.onVisible();
                }

                // set column if reattached
                setGridColumnCount(gridColumnCount);
            }
        }
    }

    /**
     * Clears the flag first, so a repeated call does nothing, then unregisters and tells
     * `viewCallback` that the fragment is hidden.
     */
    private void unregisterConnectivityReceiver() {
        if (!receiverDetached) {
            receiverDetached = true;
            Activity activity = getActivity();
            if (activity != null) {
                activity.unregisterReceiver(connectivityReceiver);
                if (viewCallback != null) {
                    viewCallback.onHidden();
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; null turns notifications off.
     */
    public void setViewCallback(ViewCallback callback) {
        viewCallback = callback;
    }
}
