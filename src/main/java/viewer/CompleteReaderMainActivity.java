/*
 * Hosts the main screen as a TabLayout whose selection swaps one content fragment, kept under
 * TAG_CONTENT. Documents open in a TabbedHostFragment added over the whole window under TAG_VIEWER
 * and pushed on the back stack. All opening goes through openFile, which is reached from tab
 * views, incoming intents, cloud pickers, and Drive and shared-document downloads. The two tags
 * act as shared state: callbacks look up these fragments to route refreshes, permission results,
 * share errors and back presses. The back-stack listener passes the action bar and menu between
 * them, and the chosen tab is saved to preferences and restored on start.
 */
package viewer;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.pdf.reader.viewer.scanner.R;
import com.AdsFull;
import com.dropbox.chooser.android.DbxChooser;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.Metadata;
import com.DialogRateApp;
import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.controls.g_2;
import com.soldebex.pdf.utils.PdfLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import androidjs.chat.ChatDialogFragment;
import androidjs.chat.ChatNotifyService;
import app.cloud.ErrorInfo;
import app.cloud.ShareRequest;
import app.cloud.ShareUser;
import app.cloud.SharedDocument;
import app.cloud.SharingClient;
import gdrive.DriveTaskManager;
import gdrive.GDPickFileWithOpenerActivity;
import gdrive.RetrieveDriveFileTask;
import util.ActionResult;
import util.AppPreferences;
import util.CloudConverter;
import util.DeviceUtils;
import util.FavoriteFiles;
import util.FileCache;
import util.RecentFilesManager;
import util.RemoteConfigManager;
import util.ShareHelper;
import util.UsageTracker;
import widget.ImageViewTopCrop;
import viewer.callbacks.CollaboratorListener;
import viewer.callbacks.DocumentActionListener;
import viewer.callbacks.DocumentHandler;
import viewer.callbacks.IntentHandler;
import viewer.callbacks.SessionFactory;
import viewer.collab.ManageCollaboratorsDialogFragment;
import viewer.navigation.ExternalStorageViewFragment;
import viewer.navigation.FavoritesViewFragment;
import viewer.navigation.LocalFileViewFragment;
import viewer.navigation.LocalFolderViewFragment;
import viewer.navigation.OneDriveViewFragment;
import viewer.navigation.OnlineDocumentListViewFragment;
import viewer.navigation.RecentViewFragment;

/**
 * The launcher. A first run shows the onboarding pages; the main screen holds the app's views as
 * tabs, and a document opens in the tabbed viewer. The fragments it hosts reach it through the
 * callback interfaces they check in onAttach.
 */
public class CompleteReaderMainActivity extends AppCompatActivity implements
        DocumentActionListener, DocumentHandler, IntentHandler, CollaboratorListener, SessionFactory,
        ManageCollaboratorsDialogFragment.CollaboratorsActionListener, TabbedHostFragment.ChildActionListener,
        SharingClient.SharingListener {

    /**
     * A fragment that the host shows and hides, and to which it hands back presses and keys.
     */
    public interface HostedFragment {
        void onFragmentShown();

        void onFragmentHidden();

        void onFragmentResumed();

        void onFragmentPaused();

        void onFragmentClosing();

        /**
         * Returning true means the fragment used the press, and onBackPressed stops there.
         */
        boolean handleBackPressed();

        boolean handleKeyEvent(int keyCode, KeyEvent event);
    }

    /**
     * A main-screen view that the host asks to refresh, to drop its selection or to hide, and to
     * which it hands back presses and keys.
     */
    public interface ContentListener {
        /**
         * Called when the shown tab is tapped again, and from refreshContent, instead of the view
         * being recreated.
         */
        void onRefresh();

        void onDocumentAdded();

        void onDismissSelection();

        void onHide();

        void onClearSelection();

        /**
         * Returning true means the view used the press, and onBackPressed stops there.
         */
        boolean onBackPressed();

        boolean onKey(int keyCode, KeyEvent event);
    }

    /**
     * A panel over the main screen that follows the host's visibility.
     */
    public interface MainFragmentCallbacks {
        void onHostShown();

        void onHostHidden();

        void onHostDestroyed();

        void hideKeyboard();

        void onHostRefresh();

        /**
         * Returning true means the panel used the press, and onBackPressed stops there.
         */
        boolean handleBackPressed();

        boolean handleKeyUp(int keyCode, KeyEvent event);
    }

    /**
     * Later lookups rely on these tags: TAG_CONTENT names the single main-screen view, and
     * TAG_VIEWER the document host.
     */
    private static final String TAG_ONBOARDING = "onboarding";
    private static final String TAG_VIEWER = "viewer";
    private static final String TAG_CONTENT = "content";
    private static final String TAG_COLLABORATORS = "collaborators";
    private static final String TAG_CHAT = "chat_dialog";
    /**
     * Request codes handled by this activity. The codes 20002 and 20004 in
     * onRequestPermissionsResult are not among them and are passed to the viewer instead.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    private static final int REQUEST_CLOUD_LIST = 2;
    private static final int REQUEST_DRIVE_FILE = 3;
    private static final int REQUEST_DROPBOX_FILE = 4;
    private static final String DROPBOX_APP_KEY = "<DROPBOX_APP_KEY>";
    private static final String AD_PLACEMENT = "YOUR_PLACEMENT_ID";

    /**
     * The tab strip is also the anchor for the snackbar and the popup menu created here.
     */
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_reader_main);

        // The SDK logs through the app's tracker from here on.
        PdfLogger.setInstance(UsageTracker.getInstance());
        UsageTracker.getInstance().startCrashReporting(this);
        UsageTracker.getInstance().checkForUpdates();
        FileCache.init(getApplicationContext());
        // The listener is added before fetchConfig so that the first fetched values are applied
        // too. Each update copies the rate settings into preferences, where showNagDialog reads
        // the intervals.
        RemoteConfigManager.getInstance().addListener(new RemoteConfigManager.RemoteConfigListener() {
            @Override
            public void onConfigUpdated() {
                applyRateSettings();
            }
        });
        RemoteConfigManager.getInstance().fetchConfig(getApplicationContext());
        AdsFull.victory(this);
        CloudConverter.startPendingConversion(this);
        // The chat notifications run in their own service; it checks the chat preferences itself.
        startService(new Intent(this, ChatNotifyService.class));

        tabs = findViewById(R.id.main_tabs);
        // Tabs are built from R.array.main_tabs, so their positions are the indices that
        // createContent switches on.
        for (String title : getResources().getStringArray(R.array.main_tabs)) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        String shownTab = AppPreferences.getBrowserNavTab(this);
        // On recreation the saved index is reselected only if it is all digits and names an
        // existing tab. This runs before the listener is added, so the selection does not replace
        // the restored content fragment.
        if (savedInstanceState != null && shownTab.matches("\\d+") && tabs.getTabAt(Integer.parseInt(shownTab)) != null) {
            tabs.getTabAt(Integer.parseInt(shownTab)).select();
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showContent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Fragment content = getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
                // Cloud and Chat open their screen on every tap.
                if (tab.getPosition() >= 6) {
                    showContent(tab.getPosition());
                } else if (content instanceof ContentListener) {
                    ((ContentListener) content).onRefresh();
                }
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The main screen's view shows its menu only while no viewer is over it; back on the
                // main screen, its toolbar is the bar again.
                Fragment content = getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
                // No back-stack entries means no viewer is open, since openFile is the only place
                // that adds to the back stack.
                boolean shown = getSupportFragmentManager().getBackStackEntryCount() == 0;
                // The view check skips a content fragment whose layout does not exist yet.
                if (content != null && content.getView() != null) {
                    content.setMenuVisibility(shown);
                    if (shown) {
                        setSupportActionBar((Toolbar) content.getView().findViewById(R.id.fragment_toolbar));
                    }
                }
            }
        });

        // This block runs only on a fresh start; after recreation the fragment manager restores
        // the dialogs, the content and the viewer.
        if (savedInstanceState == null) {
            if (!AppPreferences.getOnboardingShown(this)) {
                OnboardingFragment onboarding = OnboardingFragment.newInstance();
                onboarding.setCallback(new OnboardingFragment.OnboardingCallback() {
                    @Override
                    public void onFinished(boolean isPermissionScreen, boolean permissionsEnabled) {
                        // The grant button of the permission page asks for storage access.
                        if (isPermissionScreen && permissionsEnabled && ContextCompat.checkSelfPermission(
                                CompleteReaderMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CompleteReaderMainActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                        }
                    }
                });
                onboarding.show(getSupportFragmentManager(), TAG_ONBOARDING);
            }
            // The tab last shown comes back; "none" (never shown) is the first.
            String saved = AppPreferences.getBrowserNavTab(this);
            // A saved "3" selects the fourth tab, and the listener then calls showContent. A tab
            // that is already selected, as position 0 is on start, fires no listener, so
            // showContent is called directly.
            TabLayout.Tab tab = saved.matches("\\d+") ? tabs.getTabAt(Integer.parseInt(saved)) : null;
            if (tab != null && !tab.isSelected()) {
                tab.select();
            } else {
                showContent(tabs.getSelectedTabPosition());
            }
            // The launching intent is handled only on a fresh start, and later intents arrive
            // through onNewIntent.
            handleIntent(getIntent());
        }
    }

    /**
     * The rate prompt's settings come from the remote config.
     */
    private void applyRateSettings() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        AppPreferences.setNagDialogColorStyle(this, config.isRateTextBlue());
        AppPreferences.setNagDialogTrigger(this, config.getRateTrigger());
        AppPreferences.setNagDialogInterval(this, config.getRateInterval());
        AppPreferences.setNagDialogLongInterval(this, config.getRateLongInterval());
        AppPreferences.setNagDialogLongIntervalMinUsage(this, config.getRateLongIntervalMinUsage());
        AppPreferences.setNagDialogFrequencyType(this, config.isRateFrequency());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Shows the main-screen view of the given tab.
     */
    private void showContent(int position) {
        // A null view means the tab opened a screen or a dialog instead, so neither the saved tab
        // nor the container changes.
        Fragment content = createContent(position);
        if (content == null) {
            return;
        }
        // The tab is saved as a string, the form onCreate parses back after its digits check.
        AppPreferences.setBrowserNavTab(this, String.valueOf(position));
        // Replacing under the same tag keeps exactly one content fragment. commitAllowingStateLoss
        // lets this run after state is saved, but the change is then lost if the activity is
        // recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, content, TAG_CONTENT)
                .commitAllowingStateLoss();
    }

    /**
     * The view of each tab, in the order of R.array.main_tabs; null where the tab has none yet.
     */
    private Fragment createContent(int position) {
        switch (position) {
            // Position 6 starts the cloud picker and position 7 shows the chat dialog. Both return
            // null, so the container keeps its current view.
            case 6:
                startActivityForResult(new Intent(this, CloudListViewActivity.class), REQUEST_CLOUD_LIST);
                return null;
            case 0:
                return RecentViewFragment.newInstance();
            case 1:
                return FavoritesViewFragment.newInstance();
            case 2:
                return LocalFolderViewFragment.newInstance(Environment.getExternalStorageDirectory());
            case 3:
                return LocalFileViewFragment.newInstance();
            case 4:
                return ExternalStorageViewFragment.newInstance();
            case 5:
                return OnlineDocumentListViewFragment.newInstance();
            case 7:
                new ChatDialogFragment().show(getSupportFragmentManager(), TAG_CHAT);
                return null;
            default:
                return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no data, are ignored for every request.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The cloud_type extra picks the service: 0 launches the Dropbox chooser, 1 the Drive
        // picker, and 2 puts the OneDrive view in place of the tab content.
        if (requestCode == REQUEST_CLOUD_LIST && data.getIntExtra("cloud_type", -1) == 0) {
            // The chooser hands back a copy in the Dropbox app's storage, which the viewer shows as
            // a Dropbox file.
            new DbxChooser(DROPBOX_APP_KEY).forResultType(DbxChooser.ResultType.FILE_CONTENT)
                    .launch(this, REQUEST_DROPBOX_FILE);
        } else if (requestCode == REQUEST_DROPBOX_FILE) {
            // getPath turns the returned link into a plain path for openFile.
            openFile(new DbxChooser.Result(data).getLink().getPath());
        } else if (requestCode == REQUEST_CLOUD_LIST && data.getIntExtra("cloud_type", -1) == 1) {
            startActivityForResult(new Intent(this, GDPickFileWithOpenerActivity.class), REQUEST_DRIVE_FILE);
        } else if (requestCode == REQUEST_CLOUD_LIST && data.getIntExtra("cloud_type", -1) == 2) {
            // This replaces TAG_CONTENT without saving a tab, so a restart goes back to the last
            // saved tab.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, OneDriveViewFragment.newInstance(), TAG_CONTENT)
                    .commitAllowingStateLoss();
        } else if (requestCode == REQUEST_DRIVE_FILE && data.getParcelableExtra("drive_id") != null) {
            openDriveFile((DriveId) data.getParcelableExtra("drive_id"));
        }
    }

    /**
     * Downloads the Drive file picked into the cache and opens the copy.
     */
    private void openDriveFile(final DriveId driveId) {
        // mkdirs does nothing when the folder already exists.
        final File folder = new File(getCacheDir(), "GoogleDrive");
        folder.mkdirs();
        RetrieveDriveFileTask task = new RetrieveDriveFileTask(this, DriveFile.MODE_READ_ONLY, folder.getAbsolutePath(), driveId);
        task.setCallback(new RetrieveDriveFileTask.ContentsCallback() {
            @Override
            public void onContents(int openMode, DriveContents contents, Metadata metadata, String filePath) {
                // The copy is named by its Drive title, so a file with the same title overwrites
                // an earlier copy in this folder.
                File copy = new File(folder, metadata.getTitle());
                // try-with-resources closes the stream after the copy. An IOException is logged,
                // and nothing opens.
                try (InputStream in = new FileInputStream(contents.getParcelFileDescriptor().getFileDescriptor())) {
                    FileUtils.copyInputStreamToFile(in, copy);
                    // The copy keeps its Drive id: the viewer's saves of it go back to Drive.
                    DriveTaskManager.getInstance().putExtra(copy.getAbsolutePath(), driveId.encodeToString());
                    openFile(copy.getAbsolutePath());
                } catch (IOException e) {
                    UsageTracker.getInstance().logError(e);
                }
            }

            @Override
            public void onNoContents(String driveIdStr) {
                UsageTracker.getInstance().logErrorWithMessage(new Exception("no contents"), driveIdStr);
            }
        });
        task.execute(new Void[0]);
    }

    @Override
    public void handleIntent(Intent data) {
        // A null intent is ignored.
        if (data == null) {
            return;
        }
        // The checks are independent, so one intent can select a tab and also open a document.
        if ("chatnotify_open_chat_intent_action".equals(data.getAction())) {
            // Selecting fires the tab listener only when the tab is not already selected. Tab 7
            // shows the chat dialog through createContent, and tab 5 the online document list.
            tabs.getTabAt(7).select();
        }
        if ("xodo.fragment.share_view".equals(data.getStringExtra("xodo.fragment"))) {
            tabs.getTabAt(5).select();
        }
        if (data.hasExtra("CLOUD_CONVERT_DOWNLOAD") && data.getBooleanExtra("CLOUD_CONVERT_DOWNLOAD_PASS", false)) {
            // A finished cloud conversion: its PDF is downloaded and opened.
            CloudConverter.startConversionWithListener(this, new CloudConverter.OnFileReadyListener() {
                @Override
                public void onFileReady(File open) {
                    openFile(open.getAbsolutePath());
                }
            });
        }
        // VIEW intents open their data through importUri.
        if (Intent.ACTION_VIEW.equals(data.getAction()) && data.getData() != null) {
            importUri(data.getData());
        }
    }

    @Override
    public void handleDocument(c_2 document) {
        openFile(document.getAbsolutePath());
    }

    /**
     * Opens the document in the tabbed viewer over the main screen: a new viewer, or a new tab of
     * the open one.
     */
    @Override
    public void openFile(String fileUri) {
        UsageTracker.getInstance().logAction(2, "Open file");
        // Title and extension come from the last path segment. "/sdcard/My.Report.pdf" gives title
        // "My.Report" and extension "pdf", while ".pdf" has its dot at 0 and so gets no extension.
        String name = fileUri.substring(fileUri.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String title = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot + 1) : "";
        // Only content uris are passed on as the uri argument, and paths go with null.
        String uri = fileUri.startsWith("content://") ? fileUri : null;
        // Every document opened heads the recent files, typed by where it came from; a missing file does not.
        int type = uri != null ? 6 : fileUri.contains("/com.dropbox.android/") ? 3
                : fileUri.contains("/GoogleDrive/") ? 4 : fileUri.contains("/OneDrive/") ? 10 : 2;
        // Existence is checked only for paths, so a content uri is always added. Type-2 items are
        // built from the File, and the others from the string.
        if (uri != null || new File(fileUri).exists()) {
            RecentFilesManager.getInstance().addItem(this, type == 2 ? new c_2(type, new File(fileUri)) : new c_2(type, fileUri, name, false, 0));
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment viewer = manager.findFragmentByTag(TAG_VIEWER);
        // With a viewer open, the document becomes a new tab, selected when one is returned.
        // Otherwise a new host is added over android.R.id.content and pushed on the back stack,
        // which the back-stack listener uses to hide the content's menu.
        if (viewer instanceof TabbedHostFragment) {
            TabLayout.Tab tab = ((TabbedHostFragment) viewer).a(null, fileUri, title, extension, uri, 2);
            if (tab != null) {
                tab.select();
            }
        } else {
            manager.beginTransaction()
                    .add(android.R.id.content, TabbedHostFragment.newInstance(g_2.a(fileUri, title, extension, uri, 2)), TAG_VIEWER)
                    .addToBackStack(TAG_VIEWER)
                    .commitAllowingStateLoss();
        }
    }

    private void refreshContent() {
        // A content view that cannot refresh itself is recreated for the selected tab. When there
        // is no content, nothing happens.
        Fragment content = getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
        if (content instanceof ContentListener) {
            ((ContentListener) content).onRefresh();
        } else if (content != null) {
            showContent(tabs.getSelectedTabPosition());
        }
    }

    @Override
    public void importUri(Uri uri) {
        // File uris become plain paths, so openFile can check that they exist and record them as
        // Files. Other schemes pass through as strings.
        openFile("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }

    @Override
    public void shareFile(String fileUri) {
        shareFileWith(fileUri, null);
    }

    @Override
    public void shareFileWith(String fileUri, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        // Uri.fromFile builds a file uri from the path.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileUri)));
        // A package name narrows the targets to that app, though the chooser is still shown.
        if (appName != null) {
            intent.setPackage(appName);
        }
        startActivity(Intent.createChooser(intent, getString(R.string.action_share)));
    }

    @Override
    public void removeFile(String fileUri) {
        // The item is built in the same type-2 File form that openFile uses when it records local
        // paths.
        c_2 item = new c_2(2, new File(fileUri));
        RecentFilesManager.getInstance().removeItem(this, item);
        FavoriteFiles.getInstance().removeItem(this, item);
        // The refresh lets the shown list reflect the removal.
        refreshContent();
    }

    /**
     * A document was created in the given file (an imported web page): it opens.
     */
    @Override
    public void exportFile(File folder, String fileUri) {
        openFile(folder.getAbsolutePath());
    }

    /**
     * A document was created at the given uri: it opens.
     */
    @Override
    public void moveFile(String oldFileUrl, String newFileUrl) {
        openFile(oldFileUrl);
    }

    @Override
    public void renameDocument(c_2 item, String relPath) {
    }

    @Override
    public void exportDocument(c_2 item, String relPath) {
    }

    /**
     * Opens a shared document from the file it was shared from, where this device has it, else
     * the service's copy of it, downloaded to the cache.
     */
    @Override
    public void addCollaborator(final SharedDocument sharedDocument) {
        // A path from getBackupPath is opened directly, with no download.
        if (sharedDocument.getBackupPath() != null) {
            openFile(sharedDocument.getBackupPath());
            return;
        }
        // The download goes to the cache as the base name plus ".xod": "notes.pdf" becomes
        // "notes.xod", replacing an earlier download with the same name.
        final File file = new File(getCacheDir(), FilenameUtils.getBaseName(sharedDocument.getFilename()) + ".xod");
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // This runs off the main thread, and any IOException becomes false.
                    FileUtils.copyURLToFile(new URL(sharedDocument.getShareUrl()), file);
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                // onPostExecute runs on the main thread, where openFile's fragment transaction and
                // the toast are allowed.
                if (done) {
                    openFile(file.getAbsolutePath());
                } else {
                    Toast.makeText(CompleteReaderMainActivity.this, R.string.error_opening_doc_message, Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * The shared documents the user deleted from the list: they are deleted on the service.
     */
    @Override
    public void setCollaborators(List<SharedDocument> list) {
        for (SharedDocument document : list) {
            document.upload();
        }
    }

    @Override
    public void openManageCollaborators(String documentId) {
        // The dialog is shown under TAG_COLLABORATORS so that dismissPanel can find it.
        ManageCollaboratorsDialogFragment.newInstance(documentId).show(getSupportFragmentManager(), TAG_COLLABORATORS);
    }

    @Override
    public void dismissPanel() {
        Fragment panel = getSupportFragmentManager().findFragmentByTag(TAG_COLLABORATORS);
        // Only a dialog found under that tag is dismissed, and allowing state loss lets this run
        // after onSaveInstanceState.
        if (panel instanceof DialogFragment) {
            ((DialogFragment) panel).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveCollaborators(SharedDocument collabInfo, List<ShareUser> newCollaborators,
                                    List<ShareUser> removedCollaborators, List<ShareUser> currentCollaborators,
                                    String personalMessage) {
        // One request carries the new recipients, the current collaborators, the removals and the
        // message, and it is sent without blocking.
        collabInfo.createRequest().addRecipients(newCollaborators).addAdditions(currentCollaborators)
                .addRemovals(removedCollaborators).setMessage(personalMessage).sendAsync();
    }

    @Override
    public void onCancelCollaborators() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered only between onStart and onStop, so share events that arrive
        // while the activity is stopped are not shown by it.
        SharingClient.getInstance(getApplicationContext()).addListener(this);
    }

    @Override
    protected void onStop() {
        SharingClient.getInstance(getApplicationContext()).removeListener(this);
        super.onStop();
    }

    /**
     * Sharing failures (Manage collaborators, delete) are shown as the viewer shows them, by the
     * viewer while it is open.
     */
    @Override
    public void onShareFailed(ShareRequest request) {
        if (getSupportFragmentManager().findFragmentByTag(TAG_VIEWER) == null) {
            ShareHelper.showShareErrorDialog(this, request.getDocument().getFilename(), request.getDocument().getError(), 3);
        }
    }

    @Override
    public void onXWSError(SharingClient.SharingListener.Operation operation, ErrorInfo error) {
        if (getSupportFragmentManager().findFragmentByTag(TAG_VIEWER) == null) {
            ShareHelper.showUpdateErrorDialog(this, operation, error);
        }
    }

    @Override
    public void onShareQueued(ShareRequest request) {
    }

    @Override
    public void onShareStarted(ShareRequest request) {
    }

    @Override
    public void onShareCompleted(ShareRequest request) {
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each viewer host that attaches, new or restored, gets this activity added as a listener.
        if (fragment instanceof TabbedHostFragment) {
            ((TabbedHostFragment) fragment).addListener(this);
        }
    }

    /** The name and e-mail asked for before sharing go to the account, and the share goes on. */
    @Override
    public void onAccountInfo(String name, String email) {
        // The account update is sent without waiting, and the collaboration screen opens at once.
        SharingClient.getInstance(this).updateAccountAsync(name, email);
        Fragment viewer = getSupportFragmentManager().findFragmentByTag(TAG_VIEWER);
        if (viewer instanceof TabbedHostFragment) {
            ((TabbedHostFragment) viewer).openCollaboration();
        }
    }

    /** Sharing needs an account: the viewer asks the user to create one or log in. */
    @Override
    public void onShareRequested() {
        Fragment viewer = getSupportFragmentManager().findFragmentByTag(TAG_VIEWER);
        if (viewer instanceof TabbedHostFragment) {
            ((TabbedHostFragment) viewer).showConnectDialog(0);
        }
    }

    @Override
    public void onRefreshRequested() {
        refreshContent();
    }

    @Override
    public void onSyncRequested() {
        refreshContent();
    }

    /**
     * Shows an item's information panel: its title, subtitle, thumbnail and menu, until the
     * session finishes.
     */
    @Override
    public ActionResult createSession(final ActionResult.ResultCallback2 callback) {
        // A one-slot array lets the wrapper below reach the dialog, which is built only after the
        // session object exists.
        final AlertDialog[] panel = new AlertDialog[1];
        // The wrapper forwards every call and adds one step: finishing also closes the dialog,
        // wherever finish is called from.
        final ActionResult result = new ActionResult(new ActionResult.ResultCallback2() {
            @Override public CharSequence getTitle(ActionResult r) { return callback.getTitle(r); }
            @Override public CharSequence getSubtitle(ActionResult r) { return callback.getSubtitle(r); }
            @Override public boolean isSubtitleVisible(ActionResult r) { return callback.isSubtitleVisible(r); }
            @Override public boolean onCreateMenu(ActionResult r, Menu menu) { return callback.onCreateMenu(r, menu); }
            @Override public boolean onPrepareMenu(ActionResult r, Menu menu) { return callback.onPrepareMenu(r, menu); }
            @Override public boolean onMenuItemClicked(ActionResult r, MenuItem item) { return callback.onMenuItemClicked(r, item); }
            @Override public void onClosed(ActionResult r) { callback.onClosed(r); }
            @Override public void onStarted(ActionResult r) { callback.onStarted(r); }
            @Override public void bindView(ActionResult r, ImageViewTopCrop view) { callback.bindView(r, view); }

            @Override
            public void onFinished(ActionResult r) {
                callback.onFinished(r);
                // isShowing covers a finish that comes after the dialog has already been
                // dismissed.
                if (panel[0] != null && panel[0].isShowing()) {
                    panel[0].dismiss();
                }
            }
        });
        // A PopupMenu is used only to get a Menu the callback can fill, and the popup itself is
        // not shown here. Its items become the dialog's list, in menu order.
        final Menu menu = new PopupMenu(this, tabs).getMenu();
        callback.onCreateMenu(result, menu);
        callback.onPrepareMenu(result, menu);
        // The titles are read once, so items the callback changes later do not show in the list.
        CharSequence[] titles = new CharSequence[menu.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = menu.getItem(i).getTitle();
        }
        ImageViewTopCrop thumbnail = new ImageViewTopCrop(this);
        callback.bindView(result, thumbnail);
        panel[0] = new AlertDialog.Builder(this)
                .setTitle(callback.getTitle(result))
                .setView(thumbnail)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list position matches the menu index, because the titles were copied
                        // in menu order.
                        callback.onMenuItemClicked(result, menu.getItem(which));
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal goes through ActionResult.dismiss. After finish has closed
                        // the panel, finished is already true, so onClosed is not called again.
                        result.dismiss();
                    }
                })
                .create();
        // The subtitle becomes the dialog message only when the callback reports it visible.
        if (callback.isSubtitleVisible(result)) {
            panel[0].setMessage(callback.getSubtitle(result));
        }
        panel[0].show();
        // onStarted runs only after the dialog is on screen.
        callback.onStarted(result);
        return result;
    }

    /**
     * Storage access refused is told; the contacts requests of sharing and sign-in go to the viewer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment viewer = getSupportFragmentManager().findFragmentByTag(TAG_VIEWER);
        // A denied storage request shows the denied snackbar on the tabs without finishing the
        // activity.
        if (requestCode == REQUEST_STORAGE_PERMISSION && !DeviceUtils.verifyPermissions(grantResults)) {
            DeviceUtils.showPermissionDeniedMessage(this, tabs, false, requestCode);
        } else if ((requestCode == 20002 || requestCode == 20004) && viewer != null) {
            viewer.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Back goes to the open viewer, then closes it, then to the shown view; at the main screen's
     * root it asks for a rating.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment viewer = manager.findFragmentByTag(TAG_VIEWER);
        // With a viewer open, back never reaches the main screen: the viewer either uses the press
        // or is popped, and popping is followed by a full-screen ad.
        if (viewer instanceof TabbedHostFragment) {
            if (!((TabbedHostFragment) viewer).handleBackPressed()) {
                manager.popBackStack();
                AdsFull.loadAndShowAdsFull(AD_PLACEMENT);
            }
            return;
        }
        // Fragments are asked in the manager's order, and the first that uses the press ends the
        // loop. A fragment that implements several interfaces can be asked more than once.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HostedFragment && ((HostedFragment) fragment).handleBackPressed()) {
                return;
            }
            if (fragment instanceof MainFragmentCallbacks && ((MainFragmentCallbacks) fragment).handleBackPressed()) {
                return;
            }
            if (fragment instanceof ContentListener && ((ContentListener) fragment).onBackPressed()) {
                return;
            }
        }
        // Leaving the app asks for a rating until the user has given one.
        if (DialogRateApp.isShowRate(this)) {
            DialogRateApp.showRateBackPressed(this);
        } else {
            // Only when no rating prompt is due does the default back handling run.
            super.onBackPressed();
        }
    }
}
