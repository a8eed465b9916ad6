/*
 * Hosts a tabbed PDF viewer and adds viewer-specific menu commands, page editing and export
 * dialogs, and a sharing and collaboration account flow that includes Google sign-in. Menu ids
 * arrive in a_() and are sent to private helpers. These act on the fragment from B() when it is a
 * TabbedViewerFragment, and hand every other case to the superclass h_2. Dialogs are shown through
 * the activity's support FragmentManager under fixed tags, and later code finds and closes them by
 * those same tags. Three booleans carry the Play Services resolution and contacts-permission
 * state; they are saved in onSaveInstanceState and restored in onCreate. onStart registers this
 * host with the sharing and sign-in singletons and onStop unregisters it, while the menu items
 * read in a(Menu) are the fields that b(Menu), h(boolean), U() and setShareVisible later toggle.
 */
package viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.controls.BookmarksFragmentTabLayout;
import com.soldebex.pdf.controls.h_2;
import com.soldebex.pdf.controls.o;
import com.soldebex.pdf.utils.ad;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.i;
import com.soldebex.pdf.utils.PdfLogger;
import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GooglePlayServicesUtil;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

import androidjs.ReactInstanceHolder;
import app.onedrive.OneDriveManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import util.AppLogger;
import util.AppPreferences;
import util.CloudConverter;
import util.DeviceUtils;
import util.GoogleSignInManager;
import util.OptimizeParams;
import util.ShareHelper;
import util.ThumbnailOptions;

import viewer.collab.CollaborationDialogFragment;
import viewer.collab.PersonalInfoDialogFragment;
import viewer.collab.SignUpDialog;
import viewer.collab.VerificationDialog;
import viewer.dialog.CustomColorModeDialogFragment;
import viewer.dialog.FilePickerDialogFragment;
import viewer.dialog.OptimizeDialogFragment;
import viewer.dialog.RotateDialogFragment;
import viewer.dialog.ViewModePickerDialogFragment;

import app.cloud.ErrorInfo;
import app.cloud.ShareRequest;
import app.cloud.ShareUser;
import app.cloud.SharingClient;
import app.cloud.XwsException;

/**
 * Implements the callback interfaces of the sign-in, sharing, collaboration, verification and
 * color dialogs, so each of those components reports back to this one fragment. The registrations
 * happen in onStart, in the dialog-showing helpers, and in the two methods that attach viewer
 * tabs.
 */
public class TabbedHostFragment extends h_2 implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        GoogleSignInManager.SignInListener, CollaborationDialogFragment.CollaborationDialogListener, SignUpDialog.SignUpListener,
        VerificationDialog.VerificationListener, PersonalInfoDialogFragment.PersonalInfoDialogListener,
        CustomColorModeDialogFragment.ColorChangeListener, TabbedViewerFragment.FileActionListener,
        SharingClient.SharingListener {

    /**
     * Used as the log tag for the debug and warning messages, and getName gives the fully
     * qualified class name.
     */
    public static final String TAG = TabbedHostFragment.class.getName();

    /**
     * These menu items stay null until a(Menu) has run, or when the menu has no item with that id.
     * Every later visibility change goes through these fields rather than searching the menu
     * again.
     */
    private MenuItem connectShareItem;
    private MenuItem fileAttachmentItem;
    private MenuItem editPagesItem;
    private MenuItem searchWebItem;
    private MenuItem exportOptionsItem;
    private MenuItem exportPasswordItem;
    private MenuItem cloudConvertItem;
    private MenuItem addToHomeItem;

    /**
     * Set when the contacts-permission request 20002 returns, whether or not it was granted. X()
     * consumes the flag once by resetting it and then calling openCollaboration again.
     */
    private boolean returnedFromContactsPermission = false;
    /**
     * True while a Play Services resolution started with request code 9001 is open, so that
     * onConnectionFailed does not launch a second one. It is cleared in onActivityResult for 9001,
     * or when launching the resolution throws.
     */
    private boolean isResolving = false;
    /**
     * Holds whether a connection failure should be resolved by the user. It is set from the return
     * of GoogleSignInManager.connect() and cleared on connect, on a non-OK resolution result, on a
     * cancelled error dialog, and on unrecoverable errors.
     */
    private boolean shouldResolve = false;

    /**
     * Created lazily by addListener. While no child has registered it is null, so every broadcast
     * loop checks for null first, and nothing in this class removes an entry.
     */
    private List<ChildActionListener> listeners = null;

    public static TabbedHostFragment newInstance(Bundle args) {
        TabbedHostFragment  fragment = new TabbedHostFragment();
        // Arguments are attached only when non-null, so a fragment built with null has no
        // arguments, and onCreateView allows for that.
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onCreate");
        super.onCreate(savedInstanceState);

        // k(false) runs on every creation, before the saved flags are read back. When there is no
        // saved state, all three flags keep their false defaults.
        k(false);

        if (savedInstanceState != null) {
            returnedFromContactsPermission = savedInstanceState.getBoolean("returned_from_contacts_permission");
            isResolving = savedInstanceState.getBoolean("is_resolving");
            shouldResolve = savedInstanceState.getBoolean("should_resolve");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onCreateView");

        // no-open case
        Bundle args = getArguments();
        // getInt returns 0 when the key is absent, so only an explicit source of 12 clears g_3.
        // That is the same source value that b_() rejects and that c() gives its own title. The
        // change is made before the superclass builds the view.
        if (args != null && args.getInt("bundle_tab_item_source") == 12) {
            g_3 = false;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onViewCreated");

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onStart");
        super.onStart();

        // Registers this host with the SharingClient singleton and with GoogleSignInManager every
        // time the fragment starts. onStop removes the SharingClient listener, so share callbacks
        // reach this host only between onStart and onStop.
        Activity activity = getActivity();

        SharingClient.getInstance(activity.getApplicationContext()).addListener(this);
        GoogleSignInManager.getInstance().init(activity, this);

        SharingClient client = SharingClient.getInstance(activity.getApplicationContext());
        client.initialize();

        OneDriveManager oneDriveManager = OneDriveManager.getInstance();
        // OneDriveManager.getInstance() can return null here, so the notify-on-cancel flag is set
        // only when a manager exists. onStop turns the flag off again.
        if (oneDriveManager != null) {
            oneDriveManager.setNotifyOnCancel(true);
        }
    }

    @Override
    public void onResume() {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onPause");
        // When the superclass pause throws OutOfMemoryError, the error is passed to
        // DeviceUtils.handleOutOfMemory and the superclass pause is tried once more. A second
        // error from that retry propagates.
        try {
            super.onPause();
        } catch (OutOfMemoryError e) {
            DeviceUtils.handleOutOfMemory(getContext());
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onStop");

        Activity activity = getActivity();

        // Reverses onStart: cancel notifications are turned off and the SharingClient listener is
        // removed before the superclass stop runs.
        OneDriveManager oneDriveManager = OneDriveManager.getInstance();
        if (oneDriveManager != null) {
            oneDriveManager.setNotifyOnCancel(false);
        }

        SharingClient.getInstance(activity.getApplicationContext()).removeListener(this);

        super.onStop();
    }

    @Override
    public void onDestroy() {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onDestroy");
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.onHiddenChanged called with " + (hidden ? "Hidden" : "Visible"));

        // e() is called on the React instance manager only when the fragment becomes hidden and a
        // manager exists. Becoming visible just passes through to the superclass.
        if (hidden && ReactInstanceHolder.getInstance().getReactInstanceManager() != null) {
            ReactInstanceHolder.getInstance().getReactInstanceManager().e();
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLogger.INSTANCE.debug(TAG, "onSaveInstanceState");

        // Stored under the same keys that onCreate reads, so a Google resolution or a
        // contacts-permission round trip survives recreation of the fragment.
        outState.putBoolean("returned_from_contacts_permission", returnedFromContactsPermission);
        outState.putBoolean("is_resolving", isResolving);
        outState.putBoolean("should_resolve", shouldResolve);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.INSTANCE.debug(TAG, "onActivityResult:" + requestCode + ":" + resultCode + ":" + data);

        // Request codes 9002 and 9003 go straight to GoogleSignInManager. 9001 is the code used by
        // onConnectionFailed and showConnectionError: a non-OK result turns off further automatic
        // resolution, and then, if sign-in is enabled, isResolving is cleared and connect() is
        // retried.
        if (requestCode == 9003 || requestCode == 9002) {
            GoogleSignInManager.getInstance().onActivityResult(requestCode, data);
        } else if (requestCode == 9001) {
            if (resultCode != Activity.RESULT_OK) {
                shouldResolve = false;
            }

            if (GoogleSignInManager.getInstance().isEnabled()) {
                isResolving = false;
                GoogleSignInManager.getInstance().connect();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        final FragmentActivity activity = getActivity();
        // A permission result that arrives after the host has detached is dropped.
        if (activity == null) {
            return;
        }

        // 20002 is the code openCollaboration uses. Setting the preference for both grant and
        // denial means openCollaboration will not ask again, and the flag lets X() reopen the
        // collaboration dialog.
        if (requestCode == 20002) {
            returnedFromContactsPermission = true;
            AppPreferences.setContactsPermissionAsked(activity, true);
        } else if (requestCode == 20004) {
            // 20004 is the code shouldShowProgress uses. On denial, the message is anchored to the
            // connect dialog's view when that dialog exists.
            if (DeviceUtils.verifyPermissions(grantResults)) {
                // permission granted, start the Google sign-in process
                shouldResolve = GoogleSignInManager.getInstance().connect();
            } else {
                View v = null;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("connect_account_dialog");
                if (fragment != null) {
                    v = fragment.getView();
                }
                if (v != null) {
                    DeviceUtils.showPermissionDeniedMessage(
                            activity,
                            v, false,
                            requestCode);
                } else {
                    // Without a connect dialog view, an alert is shown instead. Its positive
                    // button opens the app settings screen, and its negative listener is empty, so
                    // Cancel only closes the alert.
                    af.b(activity,
                            R.string.permissions_not_granted, R.string.permissions_not_granted_title)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton(R.string.permission_screen_settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(DeviceUtils.getAppSettingsIntent(activity));
                                }
                            })
                            .create().show();
                }
            }
        } else {
            // Request codes not handled above go to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void X() {
        // Acts only while attached, and the superclass X() runs last, after the checks below.
        FragmentActivity activity = getActivity();

        if (activity != null) {

            // When n is set and a contacts-permission result has come back, the flag is reset
            // before openCollaboration, so the collaboration dialog is reopened once per result.
            if (n) {
                if (returnedFromContactsPermission) {
                    returnedFromContactsPermission = false;
                    openCollaboration();
                }
            }

            String nagDialogTrigger = AppPreferences.getNagDialogTrigger(activity);

            // The nag dialog is shown only when the stored trigger is exactly "popup", and it uses
            // the stored color style.
            if (nagDialogTrigger.equals("popup")) {
                DeviceUtils.showNagDialog(activity, AppPreferences.getNagDialogColorStyle(activity));
            }

            super.X();
        }
    }

    @Override
    public boolean a_(int itemId) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        // n() runs first whenever s_2 is false, whichever item was chosen.
        if (!s_2) {
            n();
        }

        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (currentFragment == null) {
            return false;
        }


        if (!(currentFragment instanceof TabbedViewerFragment)) {
            return super.a_(itemId);
        }

        final TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;
        final PDFViewCtrl pdfViewCtrl = tabbedFragment.t();
        if (pdfViewCtrl == null) {
            return false;
        }

        // If the tool manager reports mode 12, 2 or 11, pdfViewCtrl.l() is called before any item
        // is handled. The mode is read only when both u() and u().l() are non-null.
        if (tabbedFragment.u() != null &&
                tabbedFragment.u().l() != null) {
            int toolMode = tabbedFragment.u().l().getMode();
            if (toolMode == 12 ||
                    toolMode == 2 ||
                    toolMode == 11) {
                pdfViewCtrl.l();
            }
        }

        // Most document actions run only when r() is true on the viewer, and otherwise do nothing.
        // Page edits run only when c(...) with the converting message returns false.
        if (itemId == R.id.action_connect_share) {
            if (tabbedFragment.r()) {
                shareFromMenu();
            }
        } else if (itemId == R.id.action_addpage){
            if (!c(R.string.cant_edit_while_converting_message, false)) {
                addPage();
            }
        } else if (itemId == R.id.action_deletepage) {
            if (!c(R.string.cant_edit_while_converting_message, false)) {
                deletePage();
            }
        } else if (itemId == R.id.action_rotatepage) {
            if (!c(R.string.cant_edit_while_converting_message, false)) {
                rotatePage();
            }
        } else if (itemId == R.id.action_export_pages) {
            if (tabbedFragment.r()) {
                if (!c(R.string.cant_edit_while_converting_message, false)) {
                    PdfLogger.getInstance().logActionWithValue(3, "Edit Submenu: Rearrange/export entry", 10013);
                    // Opens the thumbnails tab through a(), passing the current page so the
                    // thumbnails view starts near it.
                    a("thumbnails", true, Integer.valueOf(pdfViewCtrl.getCurrentPage()));
                }
            }
        } else if (itemId == R.id.action_search_web) {
            // The query comes from p. A query that af.e treats as empty is skipped, and the
            // web-search intent starts only if some activity resolves it.
            if (p != null && p.getQuery() != null) {
                String query = p.getQuery().toString();
                if (!af.e(query)) {
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    intent.putExtra(SearchManager.QUERY, query);
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {

                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                }
            }
        } else if (itemId == R.id.menu_export_copy) {
            if (tabbedFragment.r()) {
                exportCopy();
            }
        } else if (itemId == R.id.menu_export_flattened_copy) {
            if (tabbedFragment.r()) {
                exportFlattenedCopy();
            }
        } else if (itemId == R.id.menu_export_optimized_copy) {
            if (tabbedFragment.r()) {
                exportOptimizedCopy();
            }
        } else if (itemId == R.id.menu_export_cropped_copy) {
            if (tabbedFragment.r()) {
                exportCroppedCopy();
            }
        } else if (itemId == R.id.menu_export_password_copy) {
            if (tabbedFragment.r()) {
                exportPasswordCopy();
            }
        } else if (itemId == R.id.action_file_attachment) {
            if (tabbedFragment.r()) {
                tabbedFragment.showFileAttachments();
            }
        } else if (itemId == R.id.action_cloud_convert) {
            // The option is offered only when canConvertInCloud() holds, and the conversion starts
            // only after the user confirms in the offer dialog. The declined and feedback
            // callbacks do nothing.
            if (tabbedFragment.canConvertInCloud()) {
                CloudConverter.showCloudOfferDialog(activity, new CloudConverter.ConversionActionListener() {
                    @Override
                    public void onConvertConfirmed() {
                        Activity activity = getActivity();

                        if (activity != null) {
                            CloudConverter converter;
                            // Inside this callback, this refers to the ConversionActionListener,
                            // which is what convertFile and convertUri receive. The source is aw()
                            // when it is non-null, and ax() otherwise.
                            if (tabbedFragment.aw() != null) {
                                converter = CloudConverter.convertFile(
                                        activity,
                                        activity.getLayoutInflater(),
                                        this,
                                        tabbedFragment.aw());
                            } else {
                                converter = CloudConverter.convertUri(
                                        activity,
                                        activity.getLayoutInflater(),
                                        this,
                                        tabbedFragment.ax());
                            }

                            PDFViewCtrl pdfViewCtrl = tabbedFragment.t();
                            if (converter != null && pdfViewCtrl != null) {

                                // The current page is read between pdfViewCtrl.i() and j(). The
                                // boolean records that i() returned, so j() in finally runs only
                                // after a successful i(). Any exception leaves the converter with
                                // a null page, and the upload still starts.
                                boolean docLockedForWriting = false;
                                try {
                                    pdfViewCtrl.i();
                                    docLockedForWriting = true;
                                    converter.setPage(pdfViewCtrl.getDoc().b(pdfViewCtrl.getCurrentPage()));
                                } catch (Exception ex) {
                                    converter.setPage((Page) null);
                                    com.soldebex.pdf.utils.PdfLogger.getInstance().logError(ex);
                                } finally {
                                    if (docLockedForWriting) {
                                        pdfViewCtrl.j();
                                    }
                                }

                                converter.startUploadTask();
                            }
                        }
                    }

                    @Override
                    public void onDeclined() {
                    }

                    @Override
                    public void onFeedbackRequested() {
                    }
                });
            }
        } else if (itemId == R.id.action_add_to_home_screen) {
            // Unlike the export items, this runs without an r() check on the viewer.
            tabbedFragment.addToHomeScreen();
        } else if (itemId == R.id.action_debug_test_native_crash1
                || itemId == R.id.action_debug_test_native_crash2
                || itemId == R.id.action_debug_test_java_crash) {
            // debug crash entries do nothing
        } else if (itemId == R.id.action_debug_test_batch_conversion) {
            // b(Menu) hides this debug entry, but it is still dispatched here if it is ever
            // invoked.
            final ad batch = new ad(activity, tabbedFragment.t(), tabbedFragment);
            batch.a();
        } else {
            return super.a_(itemId);
        }

        return true;
    }

    @Override
    protected void a(Menu menu) {
        // Reads the items after super.a(menu). Web search and file attachment start hidden until
        // h(boolean) and b(Menu) reveal them. Both of those items are dereferenced, so the menu
        // must contain those ids.
        super.a(menu);
        connectShareItem = menu.findItem(R.id.action_connect_share);
        editPagesItem = menu.findItem(R.id.action_editpages);
        searchWebItem = menu.findItem(R.id.action_search_web);
        searchWebItem.setVisible(false);
        exportOptionsItem = menu.findItem(R.id.action_export_options);
        fileAttachmentItem = menu.findItem(R.id.action_file_attachment);
        fileAttachmentItem.setVisible (false);
        exportPasswordItem = menu.findItem(R.id.menu_export_password_copy);
        cloudConvertItem = menu.findItem(R.id.action_cloud_convert);
        addToHomeItem = menu.findItem(R.id.action_add_to_home_screen);
    }

    @Override
    protected void b(Menu menu) {
        super.b(menu);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (currentFragment == null || !(currentFragment instanceof TabbedViewerFragment)) {
            return;
        }

        TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;

        // Attachment visibility is recomputed only when v() is non-null. Otherwise the item keeps
        // its previous visibility.
        if ((fileAttachmentItem != null) && (tabbedFragment.v() != null)) {
            if (DeviceUtils.hasFileAttachments(tabbedFragment.v())) {
                fileAttachmentItem.setVisible (true);
            } else {
                fileAttachmentItem.setVisible (false);
            }
        }

        // This method only ever hides edit pages. Showing it again is left to h(boolean).
        if (editPagesItem != null) {
            if (tabbedFragment.isPageEditingDisabled()) {
                editPagesItem.setVisible(false);
            }
        }

        // The export-password title switches wording according to whether the document already has
        // a custom password.
        if (exportPasswordItem != null) {
            if (tabbedFragment.hasCustomPassword()) {
                exportPasswordItem.setTitle(getString(R.string.action_export_password_existing));
            } else {
                exportPasswordItem.setTitle(getString(R.string.action_export_password));
            }
        }

        if (cloudConvertItem != null) {
            if (tabbedFragment.canConvertInCloud()) {
                cloudConvertItem.setVisible(true);
            } else {
                cloudConvertItem.setVisible(false);
            }
        }

        // getExtension returns the extension without the dot, and equals is case-sensitive. For
        // example, "report.pdf" yields "pdf" and shows the item, while "scan.PDF" yields "PDF" and
        // hides it. Pinned-shortcut support is also required.
        if (addToHomeItem != null) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)
                    && "pdf".equals(FilenameUtils.getExtension(tabbedFragment.an()))) {
                addToHomeItem.setVisible(true);
            } else {
                addToHomeItem.setVisible(false);
            }
        }

        // When af.a(activity) holds, share is pinned to the action bar only if af.b(activity) is
        // at least 8, and is shown if there is room otherwise; t is shown if there is room. In the
        // other branch both share and t are always shown.
        if (af.a(activity)) {

            if (af.b(activity) >= 8) {
                if (connectShareItem != null) {
                    connectShareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            } else {
                if (connectShareItem != null) {
                    connectShareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            }

            if(t != null) {
                t.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }

        } else {

            if (connectShareItem != null) {
                connectShareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            if(t != null) {
                t.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

        }

        // hide debug menu items
        MenuItem nativeCrash1Item = menu.findItem(R.id.action_debug_test_native_crash1);
        if (nativeCrash1Item != null) {
            nativeCrash1Item.setVisible(false);
        }
        MenuItem nativeCrash2Item = menu.findItem(R.id.action_debug_test_native_crash2);
        if (nativeCrash2Item != null) {
            nativeCrash2Item.setVisible(false);
        }
        MenuItem javaCrashItem = menu.findItem(R.id.action_debug_test_java_crash);
        if (javaCrashItem != null) {
            javaCrashItem.setVisible(false);
        }
        MenuItem menuItem = menu.findItem(R.id.action_debug_test_batch_conversion);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void onPrimaryClicked(int viewType) {
        if (viewType == 0) {
            dismissDialog("connect_account_misc_dialog");
            showConnectDialog(0);
        } else if (viewType == 1) {
            resendVerificationEmail();
        } else if (viewType == 2) {
            checkAccountStatus(false);
        }
    }

    @Override
    public void onSecondaryClicked(int viewType) {
        // Only view type 2 has a secondary action, and it is the same resend that type 1 uses as
        // its primary action.
        if (viewType == 2) {
            resendVerificationEmail();
        }
    }

    @Override
    public void onTertiaryClicked(int viewType) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The misc dialog is closed for every view type. Only type 2 also logs out of the sharing
        // account and then reopens the sign-up dialog at view 0.
        dismissDialog("connect_account_misc_dialog");
        if (viewType == 2) {
            SharingClient.getInstance(activity).logout();
            showConnectDialog(0);
        }
    }

    @Override
    public void onProgressHidden() {
    }

    @Override
    public boolean shouldShowProgress() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        if (!DeviceUtils.hasContactsPermission(activity)) {
            View v = null;
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("connect_account_dialog");
            if (fragment != null) {
                v = fragment.getView();
            }
            DeviceUtils.requestContactsPermission(
                    activity,
                    v,
                    20004);
            return false;
        } else {
            // start the Google sign-in process
            shouldResolve = GoogleSignInManager.getInstance().connect();
            return true;
        }
    }

    @Override
    public void onAuthResult(int status, boolean success) {
        // The connect dialog closes in both outcomes, and status is not used. Only on success is
        // the account checked, with backToPrevious true, so an account that is not yet linked
        // leads to the verification dialog.
        if (success) {
            AppLogger.INSTANCE.debug(TAG, "logged in with folio");
            dismissDialog("connect_account_dialog");
            checkAccountStatus(true);
        } else {
            dismissDialog("connect_account_dialog");
        }
    }

    @Override
    public void e(String id) {
        // Opens the given tab with no transition and no target page.
        a(id, false, null);
    }

    @Override
    public void a(String newTab, boolean transition, Integer page) {
        final FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (currentFragment == null) {
            return;
        }

        if (!(currentFragment instanceof TabbedViewerFragment)) {
            super.a(newTab, transition, page);
            return;
        }

        final TabbedViewerFragment fragment = (TabbedViewerFragment) currentFragment;
        final PDFViewCtrl pdfViewCtrl = fragment.t();
        if (pdfViewCtrl == null) {
            return;
        }

        if (newTab.equals("thumbnails")) {

            // A true result from c(...) blocks opening thumbnails, and the message is shown per
            // the second argument.
            if (c(R.string.cant_edit_while_converting_message, true)) {
                return;
            }

            // The viewer is updated and pdfViewCtrl.x() runs before the dialog is built. The
            // dialog is stored in h, shares the same view control, and takes this host as its
            // listener and an export handler for page export.
            fragment.a(false, true, false);
            pdfViewCtrl.x();
            fragment.updateViewState();
            final int color = ContextCompat.getColor(activity, R.color.thumbnails_background);
            h = o.a(color, fragment.T(), transition);
            h.a(pdfViewCtrl);
            h.a(this);
            h.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomActionBarTheme);
            h.a(new ThumbnailOptions.ExportHandler());
            h.a(getString(R.string.pref_viewmode_thumbnails_title));

            // scroll to the position user was viewing
            if (page != null) {
                // h.a receives page - 1, so page 5 from getCurrentPage() is passed on as 4.
                h.a(page - 1);
            }

            FragmentManager fm = activity.getSupportFragmentManager();
            h.show(fm, "thumbnails_fragment");
            n();
        } else {
            super.a(newTab, transition, page);
        }
    }

    @Override
    protected void J() {
        final FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (activity == null || currentFragment == null) {
            return;
        }

        if (!(currentFragment instanceof TabbedViewerFragment)) {
            super.J();
            return;
        }

        final TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;

        tabbedFragment.N();

        FragmentManager fm = activity.getSupportFragmentManager();
        if (i_2 == null) {
            i_2 = com.soldebex.pdf.b.BookmarksDialogFragment.newInstance();
        } else {
            i_2.dismiss();
        }

        i_2.setup(tabbedFragment.t(), j_2, tabbedFragment.S());
        i_2.setReadOnly(tabbedFragment.isReadOnlyDialogShowing());

        // set title to display cloud service if necessary
        if (tabbedFragment.am() == 3) {
            i_2.a("Dropbox: " + tabbedFragment.an());
        } else if (tabbedFragment.am() == 4) {
            i_2.a("GDrive: " + tabbedFragment.an());
        } else if (tabbedFragment.am() == 10) {
            i_2.a("OneDrive: " + tabbedFragment.an());
        } else if (tabbedFragment.isDropboxFile()) {
            String name = DeviceUtils.getDisplayName(tabbedFragment.an());
            i_2.a("Dropbox: " + name);
        }

        i_2.setTabPositionListener(this);
        i_2.setBookmarksListener(this);
        i_2.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomActionBarTheme);
        i_2.show(fm, "bookmarks_dialog");
        E();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Share becomes visible on every tab selection, after the superclass has switched tabs.
        super.onTabSelected(tab);

        setShareVisible(true);
    }

    @Override
    protected void f(boolean visible) {
        // After the superclass applies visibility, t is forced hidden for tabs whose am() is 4,
        // the source that c() titles as Google Drive. Nothing happens when there is no tab or t is
        // null.
        super.f(visible);

        com.soldebex.pdf.controls.g_2 current = B();
        if (current == null || t == null) {
            return;
        }

        if (current.am() == 4) {
            t.setVisible(false);
        }
    }

    /**
     * Does nothing until a(Menu) has read the share item, or while no tab is current.
     */
    private void setShareVisible(boolean visible) {

        com.soldebex.pdf.controls.g_2 current = B();
        if (current == null || connectShareItem == null) {
            return;
        }

        connectShareItem.setVisible(visible);
    }

    @Override
    public void onColorChanged(int bgColor, int textColor) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppPreferences.setColorModeCustomTextcolor(activity, textColor);
        AppPreferences.setColorModeCustomBgcolor(activity, bgColor);

        AppPreferences.setColorMode(activity, 4);

        M();
    }

    @Override
    public void M() {
        if (getActivity() != null) {
            List<Fragment> fragments = d.getLiveFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof com.soldebex.pdf.controls.g_2) {
                    ((com.soldebex.pdf.controls.g_2) fragment).aB();
                }
            }
        }
    }

    @Override
    protected void U() {
        super.U();

        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (currentFragment instanceof TabbedViewerFragment) {
            TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;
            if (tabbedFragment.isPageEditingDisabled()) {
                editPagesItem.setVisible(false);
            }
        }
    }

    @Override
    protected void h(boolean showing) {
        super.h(showing);

        if ((searchWebItem != null) && (editPagesItem != null) && (exportOptionsItem != null)) {

            searchWebItem.setVisible(!showing);
            editPagesItem.setVisible(showing);

            // hide edit pages when the document does not allow it
            final com.soldebex.pdf.controls.g_2 currentFragment = B();
            // For a viewer with page editing disabled, edit pages stays hidden even when showing
            // is true, which overrides the setVisible call above.
            if (currentFragment instanceof TabbedViewerFragment) {
                TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;
                if (tabbedFragment.isPageEditingDisabled()) {
                    editPagesItem.setVisible(false);
                } else {
                    editPagesItem.setVisible(showing);
                }
            }

            exportOptionsItem.setVisible(showing);
            setShareVisible(showing);
        }
    }

    @Override
    protected void H() {
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if( currentFragment == null ) {
            return;
        }

        if (c(R.string.cant_share_while_converting_message, true)) {
            return;
        }

        currentFragment.a(false, true, true);
        share(false);
    }

    @Override
    public void onShareQueued(ShareRequest request) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppLogger.INSTANCE.verbose("Folio", "ViewerActivity.onShareQueued");
        ShareHelper.showShareNotification(activity, request, 0);
    }

    @Override
    public void onShareStarted(ShareRequest request) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppLogger.INSTANCE.verbose("Folio", "ViewerActivity.onShareStarted");
        ShareHelper.showShareNotification(activity, request, 1);
    }

    @Override
    public void onShareCompleted(ShareRequest request) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppLogger.INSTANCE.verbose("Folio", "ViewerActivity.onShareCompleted");
        ShareHelper.showShareNotification(activity, request, 2);
    }

    @Override
    public void onShareFailed(ShareRequest request) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppLogger.INSTANCE.verbose("Folio", "ViewerActivity.onShareFailed");
        ShareHelper.showShareNotification(activity, request, 3);

        // A failed share also shows an error dialog with the document's file name and error, using
        // the same failed code 3.
        ShareHelper.showShareErrorDialog(activity, request.getDocument().getFilename(), request.getDocument().getError(), 3);
    }

    @Override
    public void onXWSError(SharingClient.SharingListener.Operation operation, ErrorInfo error) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppLogger.INSTANCE.verbose("Folio", "ViewerActivity.onXWSError (Action: " + operation.toString() + ", Error: " + error.type.toString() + ")");

        ShareHelper.showUpdateErrorDialog(activity, operation, error);
    }

    @Override
    protected boolean b(int error, String details) {
        FragmentActivity activity = getActivity();
        com.soldebex.pdf.controls.g_2 current = B();
        boolean cleanupCurrentFile = false;

        if (activity == null || current == null) {
            return false;
        }

        int errorText = R.string.error_opening_doc_message;
        // Code 2 selects the corrupt-file message and code 5 the cloud-document message. Codes 10
        // and 11 keep the generic text, which is never shown for them: 10 shows nothing and 11
        // uses its own webpage message.
        switch (error) {
            case 2:
                errorText = R.string.error_corrupt_file_message;
                break;
            case 5:
                errorText = R.string.error_opening_cloud_doc_message;
                break;
            case 10:
            case 11:
                break;
            default:
                return super.b(error, details);
        }

        // the file opened at start or the only open tab
        if (f.equals(current.an()) ||
                (d != null && d.getTabCount() == 1)) {
            cleanupCurrentFile = true;
        }

        if (error == 11) {
            // import webpage error
            af.a((Activity) activity, (CharSequence) getString(R.string.import_webpage_error_message_content, details), getString(R.string.import_webpage_error_message_title));
        } else if (error == 10) {
            // no message for this error
        } else {
            if (!cleanupCurrentFile) {
                String title = f(current.ao());
                af.a((Activity) activity, (CharSequence) getString(errorText), title);
            } else {
                af.a(activity, errorText);
            }
        }
        // These two steps run for every handled code, including 10, which shows no message.
        current.aJ();
        c(current.an());
        return cleanupCurrentFile;
    }

    @Override
    public void b(int position) {
        // After the superclass has handled the position, a viewer tab refreshes its view state.
        super.b(position);

        com.soldebex.pdf.controls.g_2 fragment = B();
        if (fragment instanceof TabbedViewerFragment) {
            TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) fragment;
            tabbedFragment.updateViewState();
        }
    }

    @Override
    public void a(SparseBooleanArray checked) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FilePickerDialogFragment dialog = FilePickerDialogFragment.newInstance(
                0, Environment.getExternalStorageDirectory());
        SelectionCallbacks callback = new SelectionCallbacks(checked);
        dialog.setLocalFolderListener(callback);
        dialog.setExternalFolderListener(callback);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        dialog.show(activity.getSupportFragmentManager(),"file_picker_dialog_fragment");
    }

    @Override
    public void b(String newTabName) {
        // After the superclass, f(true) re-applies tab-dependent visibility and share is shown for
        // the new tab.
        super.b(newTabName);

        f(true);
        setShareVisible(true);
    }

    @Override
    public void a(int type, String id, String title, String path) {
        // After the superclass, the fragment with this id is looked up in d and given this host as
        // its file action listener. a(Fragment) registers the same listener.
        super.a(type, id, title, path);

        Fragment fragment = this.d.c(id);
        if (fragment instanceof TabbedViewerFragment) {
            TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) fragment;
            tabbedFragment.setFileActionListener((TabbedViewerFragment.FileActionListener)this);
        }
    }

    @Override
    public void onShareStarted() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppLogger.INSTANCE.verbose(TAG, "onTabFolioConnectShare");

        SharingClient client = SharingClient.getInstance(activity.getApplicationContext());
        String name = client.getUsername();
        String email = client.getEmail();

        // For example, a stored email with an empty name opens the personal info dialog pre-filled
        // with that email. Only when both values are non-empty does collaboration open directly.
        if (name.length() > 0 && email.length() > 0) {
            // name and email were already set, continue showing collaboration dialog
            openCollaboration();
        } else {
            // name or email wasn't set yet, ask the user for them
            PersonalInfoDialogFragment personalInfoDialogFragment = PersonalInfoDialogFragment.newInstance(name, email);
            personalInfoDialogFragment.setListener(this);
            FragmentManager fm = activity.getSupportFragmentManager();
            personalInfoDialogFragment.show(fm, "personal_info_dialog");
        }
    }

    @Override
    public void onSaveCopyDeclined() {
        // Calls A() on a viewer tab. When s_2 is set, U() runs to re-apply the edit-pages rule.
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (currentFragment != null) {
            if (currentFragment instanceof TabbedViewerFragment) {
                currentFragment.A();
            }
        }

        if (s_2) {
            U();
        }
    }

    @Override
    public void onJumpToSdCard() {
        // Sends a refresh request to every registered child, and does nothing when none has
        // registered.
        if (listeners != null) {
            for (ChildActionListener listener : listeners) {
                listener.onRefreshRequested();
            }
        }
    }

    /**
     * contains uses equals, so registering the same listener again does not lead to duplicate
     * callbacks. The list is created on the first call.
     */
    public void addListener(ChildActionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void a(int editorTheme, Annot annot) {
        // After the superclass, logs that the annotation toolbar opened, plus a separate entry
        // when continuous annotation editing is enabled. A detached host logs nothing.
        super.a(editorTheme, annot);

        FragmentActivity activity = getActivity();
        if (activity == null)
            return;

        if (AppPreferences.isContinuousAnnotEditEnabled(activity)) {
            PdfLogger.getInstance().logAction(3, "Continuous Annotation Edit enabled");
        }

        PdfLogger.getInstance().logAction(4, "Annotation Toolbar opened");
    }

    private void exportCopy() {
        // Unlike the other exports, no conversion check runs here. a(false, true, true) runs on
        // the viewer before saveCopy.
        com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (currentFragment instanceof TabbedViewerFragment) {
            TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;
            tabbedFragment.a(false, true, true);
            tabbedFragment.saveCopy();
        }
    }

    private void exportFlattenedCopy() {
        // A true result from a(message, false, true) blocks the export. Flattening happens only
        // after the user confirms, and B() is queried again at click time, so it applies to
        // whichever tab is current then.
        if (a(R.string.cant_save_while_converting_message, false, true)) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        final AlertDialog.Builder builder = af.b(activity,
                R.string.dialog_flatten_message,
                R.string.dialog_flatten_title);
        builder.setPositiveButton(R.string.tools_qm_flatten, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.soldebex.pdf.controls.g_2 fragment = B();
                if (fragment instanceof TabbedViewerFragment) {
                    TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) fragment;
                    tabbedFragment.a(false, true, true);
                    tabbedFragment.saveFlattenedCopy();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dismiss
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void exportOptimizedCopy() {
        // a(false, true, true) runs on the tab before the dialog opens. The chosen parameters
        // reach the viewer only after the user confirms, and B() is re-queried at that point.
        if (a(R.string.cant_save_while_converting_message, false, true)) {
            return;
        }

        FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (activity == null || currentFragment == null) {
            return;
        }

        currentFragment.a(false, true, true);

        OptimizeDialogFragment optimizeDialogFragment = OptimizeDialogFragment.newInstance();
        optimizeDialogFragment.setListener(new OptimizeDialogFragment.OptimizeListener() {
            @Override
            public void onOptimize(OptimizeParams params) {
                com.soldebex.pdf.controls.g_2 fragment = B();
                if (fragment instanceof TabbedViewerFragment) {
                    TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) fragment;
                    tabbedFragment.saveOptimized(params);
                }
            }
        });
        FragmentManager fm = activity.getSupportFragmentManager();
        optimizeDialogFragment.show(fm, "optimize_dialog");
    }

    private void exportCroppedCopy() {
        // Checks in the background whether the document has page changes, behind a spinner that
        // cannot be cancelled. With changes, the backup file picker appears; without them, a
        // warning offers the user crop mode picker instead.
        if (c(R.string.cant_save_while_converting_message, false)) {
            return;
        }

        final FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (activity == null || currentFragment == null) {
            return;
        }

        if (currentFragment instanceof TabbedViewerFragment) {
            final TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;
            final PDFViewCtrl pdfViewCtrl = tabbedFragment.t();
            if (pdfViewCtrl == null) {
                return;
            }

            tabbedFragment.a(false, true, true);

            final ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage(getString(R.string.save_crop_wait));
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);

            com.soldebex.pdf.utils.k<Void, Void, Boolean> checkCropTask = new com.soldebex.pdf.utils.k<Void, Void, Boolean>(activity) {
                @Override
                protected void onPreExecute() {
                    progress.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    return tabbedFragment.hasPageChanges();
                }

                @Override
                protected void onPostExecute(Boolean hasChanges) {
                    // onPostExecute returns without touching the dialogs when d() gives null, or
                    // when the host activity is gone or finishing. Otherwise pdfViewCtrl.s() runs
                    // before the spinner is dismissed.
                    Context context = d();
                    if (context == null) {
                        return;
                    }

                    if (TabbedHostFragment.this.getActivity() == null || TabbedHostFragment.this.getActivity().isFinishing()) {
                        return;
                    }

                    pdfViewCtrl.s();

                    if (progress.isShowing()) {
                        progress.dismiss();
                    }

                    // A null result stops here after the spinner is dismissed, so neither dialog
                    // is shown.
                    if (hasChanges == null) {
                        return;
                    }

                    if (hasChanges) {
                        tabbedFragment.showFilePickerForBackup();
                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(TabbedHostFragment.this.getString(R.string.save_crop_no_cropbox_warning_msg))
                                .setCancelable(true);
                        builder.setPositiveButton(R.string.save_crop_no_cropbox_warning_positive, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The picker takes this host as its listener, and E() runs after
                                // it is shown.
                                com.soldebex.pdf.controls.s picker = com.soldebex.pdf.controls.s.a();
                                picker.a(TabbedHostFragment.this);
                                picker.show(activity.getSupportFragmentManager(), "user_crop_mode_picker");
                                TabbedHostFragment.this.E();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            };
            checkCropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void exportPasswordCopy() {
        // Shares the conversion check used by the flattened and optimized exports.
        // savePasswordCopy runs only for a viewer tab.
        if (a(R.string.cant_save_while_converting_message, false, true)) {
            return;
        }

        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (currentFragment instanceof TabbedViewerFragment) {
            final TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;
            tabbedFragment.a(false, true, true);
            tabbedFragment.savePasswordCopy();
        }
    }

    @Override
    public TabLayout.Tab a(@Nullable Bundle optionalArgs, String tag, String id, String path, String uri, int source) {

        // An id that af.e treats as empty is logged as an error, but the tab is still created.
        if (af.e(id)) {
            PdfLogger.getInstance().logError(new Exception("tab title is empty: " + tag));
        }

        Bundle args = optionalArgs;
        // Default arguments come from g_2.a when none were supplied. The TabbedViewerFragment
        // class is registered on d only when a(tag, id, path, source) returned a tab, and that
        // tab, possibly null, is returned.
        if (args == null) {
            args = com.soldebex.pdf.controls.g_2.a(tag, id, path, uri, source);
        }

        TabLayout.Tab tab = a(tag, id, path, source);
        if (tab != null) {
            d.a(tab, TabbedViewerFragment.class, args);
        }

        return tab;
    }

    @Override
    protected boolean b_(int source) {
        // Returns false only for source 12. Sources such as 4 or 10 give true.
        return (source!=12) ;
    }

    @Override
    protected void a(Fragment fragment) {
        // After the superclass, a viewer tab gets this host as its file action listener, the same
        // registration done when a tab is added by id.
        super.a(fragment);
        if (fragment instanceof TabbedViewerFragment) {
            TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) fragment;
            tabbedFragment.setFileActionListener((TabbedViewerFragment.FileActionListener)this);
        }
    }

    @Override
    public void onCancelled3() {
        final com.soldebex.pdf.controls.g_2 current = B();
        if (current instanceof TabbedViewerFragment) {
            ((TabbedViewerFragment)current).endShareSession();
        }

        if (listeners != null) {
            for (ChildActionListener listener : listeners) {
                listener.onSyncRequested();
            }
        }

    }

    @Override
    public void onIdentityEntered(String name, String email) {
        if (listeners != null) {
            for (ChildActionListener listener : listeners) {
                listener.onAccountInfo(name, email);
            }
        }
    }

    @Override
    public void onShare(List<ShareUser> shareUsers, String message, ShareUser.NotificationFrequency frequency) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Releases the portrait lock that openCollaboration set, then starts the collaboration
        // share on a viewer tab with the chosen users, message and frequency.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        final com.soldebex.pdf.controls.g_2 current = B();
        if (current instanceof TabbedViewerFragment) {
            ((TabbedViewerFragment)current).startCollabShare(shareUsers, message, frequency);
        }

    }

    @Override
    public void onCancelled4() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Releases the same orientation lock, then ends the viewer's share session.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        final com.soldebex.pdf.controls.g_2 current = B();
        if (current instanceof TabbedViewerFragment) {
            ((TabbedViewerFragment)current).endShareSession();
        }

    }

    @Override
    public void onDismissed(int viewType) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Orientation is released for every view type, but the share session is ended only for
        // type 0.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        if (viewType == 0) {
            final com.soldebex.pdf.controls.g_2 current = B();
            if (current instanceof TabbedViewerFragment) {
                ((TabbedViewerFragment)current).endShareSession();
            }
        }
    }

    /**
     * Sends a request to the server to resend the verification email to the current user.
     */
    private void resendVerificationEmail() {
        // An XwsException becomes false, so the server-error message is shown. Either message
        // appears only while the host is attached and not finishing.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            new com.soldebex.pdf.utils.k<Void, Void, Boolean>(activity) {

                @Override
                protected Boolean doInBackground(Void... params) {
                    Boolean result;
                    try {
                        SharingClient client = SharingClient.getInstance(activity);
                        result = client.resendVerificationEmail();

                    } catch (XwsException e) {
                        result = false;
                    }

                    return result;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (TabbedHostFragment.this.getActivity() != null && !TabbedHostFragment.this.getActivity().isFinishing()) {
                        if (result != null && result) {
                            AppLogger.INSTANCE.debug(TAG, "resend email verification successful");
                            af.a(activity, R.string.onboarding_resend_email_verification_message, R.string.onboarding_account_need_verify_email_title);
                        } else {
                            af.a(activity, R.string.shared_document_error_msg_server_error, R.string.onboarding_account_need_verify_email_title);

                        }
                    }
                }

            }.execute();
        }
    }

    /**
     * Checks whether the current account is linked. If it is, the connect share is started;
     * otherwise the verification dialog or an alert message is shown.
     * @param backToPrevious When true, a failed check shows the verification dialog instead of the alert message,
     *                       and a successful check keeps the misc dialog open.
     */
    private void checkAccountStatus(final boolean backToPrevious) {
        // isAccountLinked runs in the background, and a null result does nothing. When the account
        // is linked but the tab is not a viewer, neither connect share nor dismissal happens.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            new com.soldebex.pdf.utils.k<Void, Void, Boolean>(activity) {

                @Override
                protected Boolean doInBackground(Void... voids) {
                    SharingClient client = SharingClient.getInstance(activity);
                    return client.isAccountLinked();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (TabbedHostFragment.this.getActivity() != null && !TabbedHostFragment.this.getActivity().isFinishing() && result != null) {
                        if (result) {
                            final com.soldebex.pdf.controls.g_2 currentFragment = TabbedHostFragment.this.B();
                            if (currentFragment == null) {
                                return;
                            }

                            if (currentFragment instanceof TabbedViewerFragment) {
                                TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;
                                tabbedFragment.startConnectShare();
                                if (!backToPrevious) {
                                    dismissDialog("connect_account_misc_dialog");
                                }
                            }
                        } else {
                            if (backToPrevious) {
                                showConnectMiscDialog(2);
                            } else {
                                af.a(activity, R.string.onboarding_account_need_verify_email_message, R.string.onboarding_account_need_verify_email_title);
                            }
                        }
                    }
                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void shareFromMenu() {
        // Works like H(), with the same conversion check and a(false, true, true), but it enters
        // the menu branch of share.
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if( currentFragment == null ) {
            return;
        }

        if (c(R.string.cant_share_while_converting_message, true)) {
            return;
        }

        currentFragment.a(false, true, true);
        share(true);
    }

    /**
     * Shares the current document. When triggered from the menu, the share goes through
     * the connect account flow instead of the regular share.
     * @param isFromMenu flag to indicate if the action is triggered via menu.
     */
    public void share(boolean isFromMenu) {

        final FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if( activity == null || currentFragment == null ) {
            return;
        }
        // The non-menu path logs and calls ak() on the tab. The menu path for a local-only sharing
        // client checks linking in the background: a linked account starts connect share, and an
        // unlinked one shows verification view 2.
        if( !isFromMenu ) {
            PdfLogger.getInstance().logAction(1, "Share clicked");
            currentFragment.ak();
        }
        else {
            PdfLogger.getInstance().logActionWithValue(1001, "Share clicked from Viewer", 10001);

            if (SharingClient.getInstance(activity).isLocalOnly()) {
                new com.soldebex.pdf.utils.k<Void, Void, Boolean>(activity) {

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        SharingClient client = SharingClient.getInstance(activity);
                        return client.isAccountLinked();
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        if (TabbedHostFragment.this.getActivity() != null && !TabbedHostFragment.this.getActivity().isFinishing() && result != null) {
                            if (result) {
                                if (currentFragment instanceof TabbedViewerFragment) {
                                    TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;
                                    tabbedFragment.startConnectShare();
                                }
                            } else {
                                showConnectMiscDialog(2);
                            }
                        }
                    }

                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Otherwise the share request goes to child listeners, and nothing happens when
                // none is registered.
                if (listeners != null) {
                    for (ChildActionListener listener : listeners) {
                        listener.onShareRequested();
                    }
                }
            }
        }
    }

    @Override
    protected void I() {

        final FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (activity == null || currentFragment == null) {
            return;
        }

        currentFragment.N();

        int viewmode = 2;
        PDFViewCtrl pdfViewCtrl = currentFragment.t();
        if (pdfViewCtrl != null) {
            viewmode = pdfViewCtrl.getPagePresentationMode();
        }
        ViewModePickerDialogFragment viewModePickerDialog = ViewModePickerDialogFragment.newInstance(viewmode, currentFragment.aa(), currentFragment.W(), currentFragment.Y());

        viewModePickerDialog.a((com.soldebex.pdf.b.b_2.c_2)this);
        viewModePickerDialog.setListener((CustomColorModeDialogFragment.ColorChangeListener)this);
        viewModePickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomActionBarTheme);

        FragmentManager fm = activity.getSupportFragmentManager();
        viewModePickerDialog.show(fm, "view_mode_picker");
        E();
    }

    /**
     * The tag "connect_account_misc_dialog" is the one dismissDialog calls use to close this
     * dialog. The dialog is pre-filled with the sharing account's email.
     */
    public void showConnectMiscDialog(int viewType) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        PdfLogger.getInstance().logActionWithValue(1001, "showConnectMiscDialogFragment type: "+Integer.toString(viewType),10001);

        VerificationDialog verificationDialog = VerificationDialog.newInstance(viewType);
        verificationDialog.setListener(this);
        verificationDialog.setEmail(SharingClient.getInstance(activity).getEmail());
        verificationDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomActionBarTheme);
        FragmentManager fm = activity.getSupportFragmentManager();
        verificationDialog.show(fm, "connect_account_misc_dialog");
    }

    /**
     * Shows the connect dialog for the user to log-in or sign-up.
     *
     * @param viewType The view of the SignUpDialog to show.
     */
    public void showConnectDialog(int viewType) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The tag "connect_account_dialog" is the one getConnectDialog, dismissDialog and the
        // permission handlers look up.
        PdfLogger.getInstance().logActionWithValue(1001, "showConnectDialogFragment type: "+Integer.toString(viewType),10001);

        SignUpDialog connect = SignUpDialog.newInstance(viewType);
        connect.addListener(this);
        connect.show(activity.getSupportFragmentManager(), "connect_account_dialog");
    }

    /**
     * Looks the dialog up by tag and casts it to DialogFragment. When the host is detached or no
     * fragment has the tag, nothing happens, so a repeated call changes nothing.
     */
    public void dismissDialog(String tag) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        DialogFragment dialog = (DialogFragment)activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Requires an attached viewer tab for which r() is true. When the document has no saved flag
     * and either auto-save warning preference is on, aj() is called instead of showing the
     * add-page dialog.
     */
    private void addPage() {
        final FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (activity == null || currentFragment == null) {
            return;
        }

        if (!(currentFragment instanceof TabbedViewerFragment)) {
            return;
        }

        if (!currentFragment.r()) {
            return;
        }

        final TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;

        if (!tabbedFragment.hasSavedFlag() &&
                (AppPreferences.getFirstTimeShowAutoSaveWarning(getContext())
                        || AppPreferences.getShowAutoSaveWarning(getContext()))) {
            tabbedFragment.aj();
        } else {

            PdfLogger.getInstance().logActionWithValue(3, "Edit Submenu: Add page dialog shown", 10013);

            // Width and height stay 0.0 when there is no view control, and the dialog is then
            // created with those zeros.
            double pageWidth = 0.0;
            double pageHeight = 0.0;

            PDFViewCtrl pdfViewCtrl = tabbedFragment.t();
            if (pdfViewCtrl != null) {
                boolean docLockedForWriting = false;
                try {
                    pdfViewCtrl.i();
                    docLockedForWriting = true;
                    PDFDoc doc = pdfViewCtrl.getDoc();
                    // The size comes from the page that doc.b() returns for index doc.l(). A null
                    // page or any exception ends addPage without showing the dialog, and j() in
                    // finally runs only if i() returned.
                    Page page = doc.b(doc.l());
                    if (page == null) {
                        return;
                    }
                    pageWidth = page.g();
                    pageHeight = page.h();
                } catch (Exception ex) {
                    com.soldebex.pdf.utils.PdfLogger.getInstance().logError(ex);
                    return;
                } finally {
                    if (docLockedForWriting) {
                        pdfViewCtrl.j();
                    }
                }
            }

            // The dialog starts with the SameAsLast and Blank options and the measured size. One
            // inserted page goes to insertPage and several go to insertPages, while the PDFDoc
            // callback does nothing.
            final com.soldebex.pdf.controls.a_2 dialog = com.soldebex.pdf.controls.a_2.a(com.soldebex.pdf.controls.a_2.e_2.SameAsLast,
                    com.soldebex.pdf.controls.a_2.f_2.Blank, pageWidth, pageHeight, false);
            dialog.a(new com.soldebex.pdf.controls.a_2.b_2() {
                @Override
                public void a(Page page) {
                    tabbedFragment.insertPage(page);
                    com.soldebex.pdf.utils.PdfLogger.getInstance().logAction(1, "New blank page added");
                }

                @Override
                public void a(Page[] pages) {
                    tabbedFragment.insertPages(pages);
                    com.soldebex.pdf.utils.PdfLogger.getInstance().logAction(1, "New blank pages added");
                }


                @Override
                public void a(PDFDoc pdfDoc, String title) {
                }
            });

            dialog.show(activity.getSupportFragmentManager(), "add_page_overflow_menu");
        }
    }

    private void deletePage() {
        final FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (activity == null || currentFragment == null) {
            return;
        }

        if (!(currentFragment instanceof TabbedViewerFragment)) {
            return;
        }

        if (!currentFragment.r()) {
            return;
        }

        final TabbedViewerFragment tabbedFragment = (TabbedViewerFragment) currentFragment;

        // Uses the same saved-flag and auto-save-warning rule as addPage, and calls aj() instead
        // of showing the delete dialog.
        if (!tabbedFragment.hasSavedFlag() &&
                (AppPreferences.getFirstTimeShowAutoSaveWarning(getContext())
                        || AppPreferences.getShowAutoSaveWarning(getContext()))) {
            tabbedFragment.aj();
        } else {
            final PDFViewCtrl pdfViewCtrl = tabbedFragment.t();
            if (pdfViewCtrl != null) {
                PdfLogger.getInstance().logActionWithValue(3, "Edit Submenu: Delete page dialog shown", 10013);

                PDFDoc doc = pdfViewCtrl.getDoc();
                try {
                    // When doc.l() is below 2, for example a one-page document, a message is shown
                    // and nothing is deleted. A PDFNetException from l() aborts without any
                    // message.
                    if (doc.l() < 2) {
                        i.a(activity, R.string.controls_thumbnails_view_delete_msg_all_pages)
                                .b();
                        return;
                    }
                } catch (PDFNetException e) {
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.action_delete_current_page);
                builder.setMessage(R.string.dialog_delete_current_page);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tabbedFragment.deleteCurrentPage();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The neutral button closes this dialog and reopens thumbnails at the current page
                // through a(), with a transition.
                builder.setNeutralButton(R.string.action_delete_multiple, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // choose to delete multiple pages, open thumbnails view
                        a("thumbnails", true, Integer.valueOf(pdfViewCtrl.getCurrentPage()));
                    }
                });
                builder.create().show();
            }
        }
    }

    private void rotatePage() {
        final FragmentActivity activity = getActivity();
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (activity == null || currentFragment == null) {
            return;
        }

        if (!currentFragment.r()) {
            return;
        }

        // Unlike add and delete, the auto-save check here applies only to viewer tabs. Other tab
        // types go straight to the rotate dialog, which receives the view control and the current
        // page.
        if (currentFragment instanceof TabbedViewerFragment
                && !((TabbedViewerFragment) currentFragment).hasSavedFlag()
                && (AppPreferences.getFirstTimeShowAutoSaveWarning(getContext())
                        || AppPreferences.getShowAutoSaveWarning(getContext()))) {
            currentFragment.aj();
        } else {
            PdfLogger.getInstance().logActionWithValue(3, "Edit Submenu: Rotate page dialog shown", 10013);
            PDFViewCtrl pdfViewCtrl = currentFragment.t();
            if (pdfViewCtrl != null) {
                RotateDialogFragment rotateDialog = RotateDialogFragment.newInstance(pdfViewCtrl, pdfViewCtrl.getCurrentPage());
                rotateDialog.show(activity.getSupportFragmentManager(), "rotate_dialog");
            }
        }
    }
    /**
     * Asks for contacts permission with code 20002 only when it is neither granted nor asked
     * before, passing a as the second argument, and then returns. The result makes X() call back
     * here. Later calls proceed even after a denial, locking the orientation to portrait until
     * onShare, onCancelled4 or onDismissed releases it.
     */
    void openCollaboration() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!DeviceUtils.hasContactsPermission(activity) && !AppPreferences.getContactsPermissionAsked(activity)) {
            DeviceUtils.requestContactsPermission(
                    activity,
                    a,
                    20002);
            return;
        }

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        CollaborationDialogFragment collaboration = CollaborationDialogFragment.newInstance();
        collaboration.setListener(this);
        FragmentManager fm = activity.getSupportFragmentManager();

        collaboration.show(fm, "collaboration");
    }

    @Override
    protected void c(String tag, String id, String path, int source) {

        String title;

        if (source == 4) {
            title = "Google Drive: "+id+(path==null ? "" : "."+path);
        } else if (source == 10) {
            title = "OneDrive: "+id+(path==null ? "" : "."+path);
        } else if (source == 12) {
            title = "Folio Connect: "+id;
        } else {

            super.c(tag, id, path, source);

            return;
        }

        b(title, "", tag, source);
    }

    /**
     * Returns whether back was consumed, and only viewer tabs consume it. z() true leads to A().
     * Otherwise, with s_2 set, V() runs when r_2 is visible and U() runs when it is not. Failing
     * both, the result of cancelEditingAnnot is returned.
     */
    public boolean handleBackPressed() {
        AppLogger.INSTANCE.verbose("LifeCycle", "TabbedHostFragment.handleBackPressed");
        boolean ret = false;
        final com.soldebex.pdf.controls.g_2 currentFragment = B();
        if (currentFragment instanceof TabbedViewerFragment) {
            if (currentFragment.z()) {
                currentFragment.A();
                ret = true;
            } else if (s_2) {
                if( r_2 != null && r_2.getVisibility() == View.VISIBLE ) {
                    V();
                }
                else {
                    U();
                }
                ret = true;
            } else {
                ret = ((TabbedViewerFragment) currentFragment).cancelEditingAnnot();
            }
        }

        return ret;
    }

    private void signInWithGoogle(String token, String email, String userId) {
        // A token that af.e treats as empty returns before any server call, so the connect
        // dialog's progress is left as it was.
        if (af.e(token)) {
            return;
        }

        new com.soldebex.pdf.utils.k<String, Void, SharingClient.AuthResult>(getContext()) {

            @Override
            protected SharingClient.AuthResult doInBackground(String... params) {

                SharingClient.AuthResult result = null;

                // execute() below passes token, email, userId; the account is named by the Google
                // user id and keeps the Google e-mail.
                if (params.length >= 3) {
                    String token = params[0];
                    String email = params[1];
                    String userId = params[2];

                    // A null context or fewer than three parameters gives a null result.
                    // onPostExecute then only hides the connect dialog's progress.
                    Context context = d();
                    if (context != null) {
                        result = SharingClient.getInstance(context).signInWithCredentials(userId, email, token);
                    }
                }

                return result;
            }

            @Override
            protected void onPostExecute(SharingClient.AuthResult result) {
                if (TabbedHostFragment.this.getActivity() == null || TabbedHostFragment.this.getActivity().isFinishing()) {
                    return;
                }

                SignUpDialog dialog = getConnectDialog();
                if (dialog != null) {
                    dialog.hideProgress();
                }

                // On success the connect dialog closes and the account is checked with
                // backToPrevious true. A failed result signs out of GoogleSignInManager.
                if (result != null) {
                    if (result.success) {
                        AppLogger.INSTANCE.debug(TAG, "logged in with google");
                        dismissDialog("connect_account_dialog");
                        checkAccountStatus(true);
                    } else {
                        GoogleSignInManager.getInstance().signOut();
                        if (result.error != null) {
                            switch (result.error.code) {
                                case GoogleProfileError:
                                    break;
                                case AccountAlreadyExists:
                                    break;
                            }
                        }
                    }
                }
            }

        }.execute(token, email, userId);
    }

    @Override
    public void onSignInSuccess(String googleIdToken, String googleEmail, String googleUserId) {
        // Passes the Google token, email and user id, in that order, to the background sign-in.
        signInWithGoogle(googleIdToken, googleEmail, googleUserId);
    }

    @Override
    public void onSignInFailed(com.zalratec.android.gms.common.api.internal.Status status) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppLogger.INSTANCE.debug(TAG, "onConnected:" + bundle);
        // Connecting clears shouldResolve. Only a local-only sharing client goes on to the
        // asynchronous account check and closes the connect dialog.
        shouldResolve = false;
        if (SharingClient.getInstance(activity).isLocalOnly()) {
            checkAccountStatus(true);
            dismissDialog("connect_account_dialog");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        AppLogger.INSTANCE.warn(TAG, "onConnectionSuspended:" + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppLogger.INSTANCE.debug(TAG, "onConnectionFailed:" + connectionResult);

        if (!isResolving && shouldResolve) {
            if (connectionResult.hasResolution()) {
                try {
                    connectionResult.startResolutionForResult(activity, 9001);
                    isResolving = true;
                } catch (IntentSender.SendIntentException e) {
                    AppLogger.INSTANCE.error(TAG, "Could not resolve ConnectionResult.", e);
                    isResolving = false;
                    GoogleSignInManager.getInstance().connect();
                }
            } else {
                showConnectionError(connectionResult);
            }
        } else {
            // Otherwise resolution is abandoned and the connect dialog's progress is hidden.
            shouldResolve = false;

            SignUpDialog dialog = getConnectDialog();
            if (dialog != null) {
                dialog.hideProgress();
            }
        }
    }

    /**
     * Shows the error message when Google Play Services fails to connect with an unresolvable error.
     * @param connectionResult The connection result from Google Play Services.
     */
    public void showConnectionError(ConnectionResult connectionResult) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // User-recoverable codes get the Play Services error dialog, which also uses request code
        // 9001; cancelling it turns off resolution. Other codes show a short toast with the format
        // string followed directly by the numeric code, with no separator added.
        int errorCode = connectionResult.getErrorCode();
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 9001,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            shouldResolve = false;
                        }
                    }
            ).show();
        } else {
            // Not recoverable, not user-resolvable
            int googleErrorId = R.string.play_services_error_fmt;
            String error = getString(googleErrorId) + errorCode;
            af.a(activity, error, Toast.LENGTH_SHORT);
            shouldResolve = false;
        }
    }

    /**
     * Casts whatever fragment holds "connect_account_dialog" to SignUpDialog. Returns null when
     * the host is detached or no fragment has that tag.
     */
    public SignUpDialog getConnectDialog() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }

        return (SignUpDialog)activity.getSupportFragmentManager().findFragmentByTag("connect_account_dialog");
    }

    /**
     * Keeps the selection from a(checked) until the user picks a folder. Local and external
     * choices are both forwarded with that same selection to the matching a(folder, selection)
     * overload, and requestCode and extra are ignored.
     */
    private class SelectionCallbacks implements FilePickerDialogFragment.ExternalFolderListener, FilePickerDialogFragment.LocalFolderListener {

        private SparseBooleanArray selection;

        SelectionCallbacks(SparseBooleanArray selection) {
            this.selection = selection;
        }

        @Override
        public void onExternalFolderSelected(int requestCode, Object extra, com.soldebex.pdf.c.b_2 folder) {
            TabbedHostFragment.this.a(folder, selection);
        }

        @Override
        public void onLocalFolderSelected(int requestCode, Object extra, File folder) {
            TabbedHostFragment.this.a(folder, selection);
        }
    }

    /**
     * Callbacks this host sends to children registered with addListener: account info after
     * identity entry, a refresh after onJumpToSdCard, a sync after onCancelled3, and share when
     * the sharing client is not local-only.
     */
    public interface ChildActionListener {

        void onAccountInfo(String name, String email);

        void onRefreshRequested();

        void onSyncRequested();

        void onShareRequested();
    }
}
