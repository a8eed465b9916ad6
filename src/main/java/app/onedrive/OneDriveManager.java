/*
 * Runs a cloud drive session for the app: sign-in with a personal or business account, folder
 * listing and search, opening items through a local cache checked by SHA-1, downloads into that
 * cache, and a serial upload queue. Requests made before sign-in wait in pendingUpload,
 * pendingItemId or pendingDownloadItem and resume once authenticate succeeds. Results go to the
 * single listener, and callbacks first check that activity is non-null, so late results after
 * release() are dropped. Opening runs fetchItem, then ItemCallbackImpl, then either a cache check
 * in CacheManager or a confirmed download that CacheFileTask writes into cacheDir.
 */
package app.onedrive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.c.a.d.k;
import com.c.a.d.p;
import com.c.a.d.x;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.utils.af;

import filemodel.CloudFileInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Queue;
import java.util.TimeZone;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;

import util.AppPreferences;
import util.DeviceUtils;
import util.DownloadWarningDialog;

public class OneDriveManager implements DownloadWarningDialog.DownloadCallback {

    /**
     * Config passed to authenticate when the business account type is chosen; a() returns its
     * client id and b() an address.
     */
    final com.c.a.a.b_2 businessConfig = new com.c.a.a.b_2() {
        @Override
        public String a() {
            return "<ONEDRIVE_BUSINESS_CLIENT_ID>";
        }

        @Override
        protected String b() {
            return "https://app.example";
        }
    };

    /**
     * Config for personal accounts; besides the client id, b() returns three scope strings.
     */
    final com.c.a.a.i personalConfig = new com.c.a.a.i() {
        @Override
        public String a() {
            return "<ONEDRIVE_PERSONAL_CLIENT_ID>";
        }

        @Override
        public String[] b() {
            return new String[]{
                    "onedrive.readwrite",
                    "onedrive.appfolder",
                    "wl.offline_access"
            };
        }
    };

    /**
     * Shared instance set by the caller through setInstance and cleared by release().
     */
    private static OneDriveManager instance;
    /**
     * Activity given at construction; setActivity(null) falls back to it.
     */
    private Activity context;
    /**
     * Current activity used for dialogs and strings; it is null after release(), which turns every
     * guarded callback into a no-op.
     */
    Activity activity;

    private com.c.a.c.e_2 authSession;
    private k client;
    private p drive;
    /**
     * Set from each folder or search result and used by search(); until the first result arrives,
     * search() fails at once.
     */
    private com.c.a.d.f_2 searchSession = null;
    /**
     * Query or folder id of the last successful listing, compared in isCurrentFile.
     */
    private String searchQuery = "";

    OneDriveCallbackDispatcher listener;
    /**
     * When false, download and cache-write progress dialogs are neither built nor updated.
     */
    boolean showProgress = true;
    /**
     * One dialog slot shared by downloads, uploads and the callback classes; each flow replaces or
     * dismisses it, so only one such dialog is tracked at a time.
     */
    ProgressDialog progressDialog;

    /**
     * Work requested before sign-in; authenticate resumes each kind on success and drops only the
     * first kind found on failure.
     */
    private PendingUpload pendingUpload = null;
    CloudFileInfo pendingDownloadItem = null;
    String pendingItemId = null;
    /**
     * Item that the current open flow downloads once the user confirms; set by ItemCallbackImpl
     * and read by onResult.
     */
    CloudFileInfo openedItem = null;
    private AlertDialog accountDialog = null;

    /**
     * When true, cancelling a download dialog also reports a failed status.
     */
    private boolean notifyOnCancel = false;

    /**
     * Blocks a second sign-in from starting while one is in flight.
     */
    private boolean signingIn = false;

    /**
     * Cache folder under the public Downloads directory; cached files are named after the cloud
     * item name.
     */
    private File cacheDir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS), "DocReader/OneDrive/Cache");
    /**
     * Maps a cloud item id to the absolute path of its cached copy; read by openDocument and
     * getCachedFile.
     */
    private HashMap<String, String> cachedPaths;
    /**
     * Index picked in the account type dialog; it is reset to 0 each time the dialog opens.
     */
    private int selectedAccountType = 0;

    CacheManager cacheManager;

    /**
     * Uploads in order; the head stays in the queue while it is being sent and is removed by
     * UploadCallbackImpl when it completes.
     */
    Queue<QueuedUpload> uploadQueue;

    public void setActivity(Activity myActivity) {
        if (myActivity == null) {
            this.activity = context;
        } else {
            this.activity = myActivity;
        }
    }

    public void setNotifyOnCancel(boolean notifyOnCancel) {
        this.notifyOnCancel = notifyOnCancel;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setListener(OneDriveCallbackDispatcher listener) {
        this.listener = listener;
    }

    public static void setInstance(OneDriveManager instance) {
        OneDriveManager.instance = instance;
    }

    public static OneDriveManager getInstance() {
        return instance;
    }

    /**
     * CacheManager reads preferences through the given activity and creates a Handler on the
     * constructing thread's looper.
     */
    public OneDriveManager(Activity context) {
        this.activity = context;
        this.context = context;
        fileSizes = new HashMap<>();
        cachedPaths = new HashMap<>();
        client = null;
        cacheManager = new CacheManager();
        this.uploadQueue = new ArrayDeque<>();
    }

    /**
     * Callbacks arriving later see a null activity and return without effect; the cache check's
     * delayed wait dialog is also unscheduled.
     */
    public void release() {
        activity = null;
        context = null;
        instance = null;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        if (cacheManager != null) {
            cacheManager.dismissProgress();
        }
    }

    /**
     * Asks for the account type, or reuses the stored one, then signs in; type 2 selects the
     * business config.
     */
    public void connect() {
        showAccountTypeDialog(new AccountTypeListener() {
            @Override
            public void onSelected(int type) {
                if (activity != null) {
                    authenticate(type == 2);
                }
            }
        });
    }

    public void authenticate(boolean useBusinessId) {
        // Offline with nothing pending fails at once. With a request pending, sign-in is attempted
        // even offline, and a failure is then reported through that request's status.
        if (!DeviceUtils.isNetworkAvailable(activity) &&
                pendingUpload == null && pendingItemId == null && pendingDownloadItem == null) {
            listener.onAuthResult(false, null, true, true);
        } else if (!signingIn) {
            signingIn = true;
            if (useBusinessId) {
                authSession = com.c.a.c.c_2.a(businessConfig);
            } else {
                authSession = com.c.a.c.c_2.a(personalConfig);
            }
            new x.a_2()
                    .a(authSession)
                    .a(activity, new com.c.a.b.c_2<k>() {
                        @Override
                        public void a(k newClient) {
                            if (activity != null) {
                                signingIn = false;
                                client = newClient;
                                listener.onAuthResult(true, null, false, true);

                                // Pending work resumes in this order: upload, download, item
                                // fetch. pendingDownloadItem is not cleared here;
                                // DownloadCallbackImpl clears it when its result arrives.
                                if (pendingUpload != null) {
                                    upload(pendingUpload.name, pendingUpload.file, pendingUpload.size);
                                    pendingUpload = null;
                                }
                                if (pendingDownloadItem != null) {
                                    download(pendingDownloadItem);
                                }
                                if (pendingItemId != null) {
                                    fetchItem(pendingItemId);
                                }
                            }
                        }

                        @Override
                        public void a(com.c.a.c.b_2 error) {
                            if (activity != null) {
                                signingIn = false;
                                // Resetting the stored type to 0 makes the next connect() show the
                                // account dialog again.
                                AppPreferences.setOnedriveAccountType(activity, 0);
                                // Only the first pending kind found is cleared and reported; any
                                // other kinds stay set.
                                if (pendingUpload != null) {
                                    pendingUpload = null;
                                    listener.onStatus(false, false, null, null);
                                } else if (pendingDownloadItem != null) {
                                    pendingDownloadItem = null;
                                    listener.onStatus(false, false, null, null);
                                } else if (pendingItemId != null) {
                                    pendingItemId = null;
                                    listener.onStatus(false, false, null, null);
                                } else {
                                    listener.onAuthResult(false, error, false, true);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Skipped while the dialog is already showing. A stored type of 0 means no choice yet; any
     * other stored value goes straight to the listener.
     */
    private void showAccountTypeDialog(final AccountTypeListener listener) {
        if (accountDialog == null || !accountDialog.isShowing()) {
            selectedAccountType = 0;
            int id = AppPreferences.getOnedriveAccountType(activity);
            if (id == 0) {
                CharSequence[] methods = new CharSequence[]{
                        activity.getString(R.string.onedrive_account_type_personal),
                        activity.getString(R.string.onedrive_account_type_business)
                };
                accountDialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.onedrive_select_account_type_title)
                        .setSingleChoiceItems(methods, 0,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        selectedAccountType = which;
                                    }
                                })
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                accountDialog = null;
                                // Maps list index to stored type: index 0 (personal) gives 1,
                                // index 1 (business) gives 2, and any other value gives 0, the
                                // no-choice value.
                                int res = selectedAccountType != 0 ? (selectedAccountType == 1 ? 2 : 0) : 1;
                                AppPreferences.setOnedriveAccountType(activity, res);
                                listener.onSelected(res);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                accountDialog = null;
                                // Cancel reports a failed sign-in with no error object, and the
                                // stored type stays 0.
                                OneDriveManager.this.listener.onAuthResult(false, null, true, false);
                            }
                        }).create();
                accountDialog.show();
            } else {
                listener.onSelected(id);
            }
        }
    }

    /**
     * True only after a listing or search result has arrived and id equals its query ignoring
     * case; for example, a last query "Docs" matches "docs".
     */
    public boolean isCurrentFile(String id) {
        return searchSession != null && searchQuery.equalsIgnoreCase(id);
    }

    public boolean isSignedIn() {
        return client != null;
    }

    public OneDriveCallbackDispatcher getListener() {
        return listener;
    }

    /**
     * Offline uploads fail at once through onCommit(false); otherwise the file joins uploadQueue.
     */
    public void upload(final String name, final File file, final long size) {
        if (!DeviceUtils.isNetworkAvailable(activity)) {
            listener.onCommit(false, file);
        } else {
            queueUpload(name, file, size);
        }
    }

    /**
     * Needs a signed-in client, since client is dereferenced directly. The result is kept in drive
     * and reported through onServiceError, as is a failure.
     */
    public void loadProfile() {
        client.b().a().a().a(new com.c.a.b.c_2<p>() {
            @Override
            public void a(p result) {
                if (activity != null) {
                    drive = result;
                    listener.onServiceError(true, drive.a());
                }
            }

            @Override
            public void a(com.c.a.c.b_2 error) {
                if (activity != null) {
                    listener.onServiceError(false, null);
                }
            }
        });
    }

    /**
     * The callback keeps itemId so it can tell whether this fetch is the one that openPendingItem
     * is waiting for.
     */
    public void fetchItem(String itemId) {
        client.b().a(itemId).a().a(new ItemCallbackImpl(this, itemId));
    }

    /**
     * cached=true means the copy in cacheDir passed the checksum. Its path is stored only if the
     * id has none yet, and success is reported with the id and name.
     */
    public void openItem(boolean cached, CloudFileInfo item) {
        if (cached) {
            if (!cachedPaths.containsKey(item.getAbsolutePath())) {
                cachedPaths.put(item.getAbsolutePath(),
                        new File(cacheDir, item.getName()).getAbsolutePath());
            }
            listener.onStatus(true, false, item.getAbsolutePath(), item.getName());
        } else {
            // With no usable cached copy, the user confirms the download size first; the answer
            // arrives in onResult.
            DownloadWarningDialog.show(activity, item.getCloudSize(), this);
        }
    }

    @Override
    public void onResult(boolean confirm) {
        if (activity != null) {
            if (confirm) {
                download(openedItem);
            } else {
                listener.onStatus(false, true, null, null);
            }
        }
    }

    /**
     * client is cleared right after the request is issued, so isSignedIn() turns false before the
     * result arrives; the stored account type is reset to 0 on both outcomes.
     */
    public void signOut() {
        client.a().a(new com.c.a.b.c_2<Void>() {
            @Override
            public void a(Void aVoid) {
                if (activity != null) {
                    AppPreferences.setOnedriveAccountType(activity, 0);
                    listener.onFinished(true);
                }
            }

            @Override
            public void a(com.c.a.c.b_2 error) {
                if (activity != null) {
                    AppPreferences.setOnedriveAccountType(activity, 0);
                    listener.onFinished(false);
                }
            }
        });
        client = null;
    }

    /**
     * Returns null when no cached path is known, the file is missing or not a regular file, or
     * PDFDoc throws.
     */
    public PDFDoc openDocument(String id) {
        PDFDoc doc = null;
        if (cachedPaths.containsKey(id)) {
            File file = new File(cachedPaths.get(id));
            if (file.isFile()) {
                try {
                    doc = new PDFDoc(file.getAbsolutePath());
                } catch (PDFNetException e) {
                    // ignore, returning null
                }
            }
        }
        return doc;
    }

    /**
     * Same lookup as openDocument, without opening the file.
     */
    public File getCachedFile(String id) {
        File file = null;
        if (cachedPaths.containsKey(id)) {
            File candFile = new File(cachedPaths.get(id));
            if (candFile.isFile()) {
                file = candFile;
            }
        }
        return file;
    }

    public void listFolder(String id) {
        // Offline listing fails at once without touching the client.
        if (!DeviceUtils.isNetworkAvailable(activity)) {
            listener.onListResult(false, (String) null, (ArrayList<CloudFileInfo>) null);
        } else {
            // The FolderListCallback carries the folder id as its query, so a successful listing
            // also updates searchSession and searchQuery.
            client.b().a(id).b().a().a(new FolderListCallback(id, false));
        }
    }

    public void search(String query) {
        // Search works only on top of a session saved from an earlier result.
        if (searchSession == null) {
            listener.onFolderListResult(false, null, null);
        } else {
            searchSession.a().a(new FolderListCallback(query, true));
        }
    }

    /**
     * modified stays -1 when the date cannot be parsed, and cloudSize stays 0 when size is absent;
     * id and name are read without checks.
     */
    CloudFileInfo parseItem(JsonObject data) {
        // 11 marks a folder, 10 a file
        int type = data.has("folder") ? 11 : 10;
        // Parsed as UTC. Fractional seconds are cut at the first '.',
        // and parse() stops at text the pattern does not cover, such as a trailing zone letter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long modified = -1, cloudSize = 0;
        try {
            String rawDate = data.get("lastModifiedDateTime").getAsString();
            int idx = rawDate.indexOf('.');
            modified = sdf.parse(idx != -1
                    ? rawDate.substring(0, idx)
                    : rawDate).getTime();
            // Size is read inside the same try, so a date that fails to parse also leaves
            // cloudSize at 0.
            JsonElement sizeVal = data.get("size");
            if (sizeVal != null) {
                cloudSize = sizeVal.getAsLong();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new CloudFileInfo(
                type,
                data.get("id").getAsString(),
                data.get("name").getAsString(),
                false,
                1,
                modified,
                cloudSize);
    }

    private HashMap<String, Long> fileSizes;

    /**
     * Starts writing the stream into cacheDir on the thread pool and returns a cancel listener
     * bound to that task, for use with showProgressDialog. fileSizes keeps the item's cloud size
     * under its id.
     */
    public DialogInterface.OnCancelListener startDownload(InputStream stream, CloudFileInfo item) {
        CacheFileTask cacheTask = new CacheFileTask(
                activity, stream, item.getAbsolutePath(), item.getName(), item.getCloudSize());
        fileSizes.remove(item.getAbsolutePath());
        fileSizes.put(item.getAbsolutePath(), item.getCloudSize());
        CancelListener listener = new CancelListener(cacheTask);
        cacheTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return listener;
    }

    public void openPendingItem(String itemId) {
        // Ignored while a progress dialog is showing, so a new open cannot start over a running
        // transfer.
        if (progressDialog == null || !progressDialog.isShowing()) {
            // just open the item by itemId
            pendingItemId = itemId;
            fetchItem(itemId);
        }
    }

    public void download(CloudFileInfo item) {
        // A null item is ignored. The spinner shown here is dismissed by DownloadCallbackImpl when
        // the stream arrives.
        if (item != null) {
            DownloadCallbackImpl callback = new DownloadCallbackImpl(this, item);
            client.b().a(item.getAbsolutePath())
                    .c().a().a(callback);
            if (showProgress && activity != null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                progressDialog.setMessage(activity.getString(R.string.cloud_download_progress_hint));
                progressDialog.setTitle(activity.getString(R.string.cloud_download_progress_title));
                progressDialog.show();
            }
        }
    }

    /**
     * Requires progressDialog to be built when showProgress is true, as DownloadCallbackImpl does
     * before handing over the stream.
     */
    public void showProgressDialog(DialogInterface.OnCancelListener cancelListener) {
        if (showProgress) {
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.show();
        }
    }

    public void queueUpload(String name, File source, long size) {
        QueuedUpload qu = new QueuedUpload(name, source, size);
        // Only an empty queue starts a transfer; otherwise the entry waits and UploadCallbackImpl
        // resubmits it when the current one ends. Example: with A sending, B and C are appended,
        // and A stays at the head until it completes.
        if (!uploadQueue.isEmpty()) {
            uploadQueue.add(qu);
        } else {
            uploadQueue.add(qu);
            FileInputStream stream;
            try {
                stream = new FileInputStream(source);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The entry whose file could not be opened is removed so later entries are not
                // held behind it.
                uploadQueue.poll();
                listener.onCommit(false, source);
                return;
            }
            progressDialog = null;
            if (activity != null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage(activity.getString(R.string.cloud_upload_progress_hint));
                progressDialog.setTitle(activity.getString(R.string.cloud_upload_progress_title));
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                // The upload dialog cannot be cancelled by the user; UploadCallbackImpl dismisses
                // it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
            // The item name serves as the callback's id, and its size field is 0.
            UploadCallbackImpl callback = new UploadCallbackImpl(this, source, name, 0);
            client.b().a(name).c().a().a(stream, size, callback);
        }
    }


    /**
     * Kept until authenticate succeeds, then sent through upload().
     */
    public void setPendingUpload(String name, File source, long size) {
        pendingUpload = new PendingUpload(name, source, size);
    }

    /**
     * Sets the id to fetch after sign-in without fetching now, unlike openPendingItem.
     */
    public void setPendingName(String itemId) {
        pendingItemId = itemId;
    }

    /**
     * Reads file.hashes.sha1Hash from the item JSON and returns null for folders or when any level
     * is missing, which makes tryOpenCached return false.
     */
    String getSha1Hash(JsonObject data) {
        if (data.has("file")) {
            JsonObject fileObj = data.getAsJsonObject("file");
            if (fileObj != null && fileObj.has("hashes")) {
                JsonObject hashObj = fileObj.getAsJsonObject("hashes");
                if (hashObj != null && hashObj.has("sha1Hash")) {
                    return hashObj.get("sha1Hash").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * Checks and trims the local cache. Its own progressDialog, separate from the outer one, is
     * the wait dialog for the checksum check.
     */
    class CacheManager {
        private ProgressDialog progressDialog = null;
        /**
         * Cancelling the wait dialog cancels the checksum task; onCancelled then only dismisses
         * the dialog, so nothing is opened.
         */
        private DialogInterface.OnCancelListener cancelListener =
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (activity != null) {
                            if (checksumTask != null) {
                                checksumTask.cancel(true);
                            }
                            checksumTask = null;
                        }
                    }
                };
        private ChecksumTask checksumTask = null;
        private Handler handler;
        private int cacheLimit;
        /**
         * Memo of file lengths for one trim pass, cleared at the start of every trimCache.
         */
        private HashMap<File, Long> fileSizes;


        /**
         * updateCacheLimit runs here, so the first limit comes from the activity given to the
         * outer constructor.
         */
        public CacheManager() {
            updateCacheLimit();
            fileSizes = new HashMap<>();
            this.handler = new Handler();
        }

        public void dismissProgress() {
            // Unschedules a wait dialog not yet shown before dismissing one that is.
            handler.removeCallbacks(showProgressRunnable);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }

        /**
         * The limit is compared against megabytes in trimCache. A non-numeric or below-1
         * preference falls back to the default, and with no activity the previous value stays.
         */
        private void updateCacheLimit() {
            Activity activity = OneDriveManager.this.activity;
            if (activity != null) {
                try {
                    cacheLimit = Integer.parseInt(AppPreferences.getOnedriveCacheSize(activity));
                } catch (NumberFormatException e) {
                    cacheLimit = Integer.parseInt(AppPreferences.getDefaultCacheSize());
                }
                if (cacheLimit < 1) {
                    cacheLimit = Integer.parseInt(AppPreferences.getDefaultCacheSize());
                }
            }
        }

        /**
         * Returns true only when a cached file of that name exists and a checksum task was
         * started; the result then arrives in onVerifyResult. False means the caller must take the
         * download path.
         */
        public boolean tryOpenCached(CloudFileInfo item, String remoteHash) {
            boolean inProgress = false;
            if (remoteHash != null && item != null && item.getName() != null) {
                updateCacheLimit();
                File target = new File(cacheDir, item.getName());
                if (target.exists() && target.isFile()) {
                    inProgress = true;
                    // The wait dialog appears only if the check runs longer than 950 ms;
                    // onVerifyResult removes the pending post.
                    handler.postDelayed(showProgressRunnable, 950);
                    checksumTask = new ChecksumTask(activity, target, remoteHash, item);
                    checksumTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
            return inProgress;
        }

        /**
         * Anything but Boolean.TRUE, including null from an error, deletes the cached file and
         * falls back to openItem(false), which asks the user to confirm a download. A cancelled
         * check opens nothing.
         */
        private void onVerifyResult(Boolean isValid, boolean cancelled, File target, CloudFileInfo item) {
            handler.removeCallbacksAndMessages(null);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
            if (!cancelled) {
                if (isValid == Boolean.TRUE) {
                    openItem(isValid, item);
                } else {
                    target.delete();
                    openItem(false, item);
                }
            }
        }

        /**
         * Runs only when the folder exceeds the limit: subfolders are deleted, then regular files
         * oldest first until the size is within the limit. Example: with a limit of 50 and six 10
         * MB files (60 MB), the oldest is removed, 50 is no longer above 50, and the loop stops.
         */
        public void trimCache() {
            updateCacheLimit();
            fileSizes.clear();
            if (cacheDir.exists() && getFolderSizeMb(cacheDir) > cacheLimit) {
                TreeSet<File> files = new TreeSet<>(new ModifiedTimeComparator());
                for (File file : cacheDir.listFiles()) {
                    if (file.isFile()) {
                        files.add(file);
                    } else if (file.isDirectory()) {
                        try {
                            FileUtils.deleteDirectory(file);
                        } catch (IOException e) {
                        }
                    }
                }
                Iterator<File> it = files.iterator();
                while (getFolderSizeMb(cacheDir) > cacheLimit && it.hasNext()) {
                    it.next().delete();
                }
            }
        }

        /**
         * Sums lengths in bytes and converts the total to megabytes: 5,242,880 bytes gives 5.0.
         */
        private double getFolderSizeMb(File curDir) {
            double size = 0;
            for (File file : curDir.listFiles()) {
                if (file.isDirectory()) {
                    size += getFolderSizeMb(file);
                } else {
                    if (!fileSizes.containsKey(file)) {
                        fileSizes.put(file, file.length());
                    }
                    size += fileSizes.get(file);
                }
            }
            return size / (1024 * 1024);
        }

        /**
         * Posted with a delay by tryOpenCached; it uses whichever activity is current when it
         * runs.
         */
        private final Runnable showProgressRunnable = new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(activity.getString(R.string.onedrive_cache_check_wait));
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(cancelListener);
                progressDialog.show();
            }
        };

        /**
         * Orders files by last-modified time, oldest first.
         */
        private class ModifiedTimeComparator implements Comparator {
            @Override
            public int compare(Object a, Object b) {
                return compareByModified((File) a, (File) b);
            }

            /**
             * Compares by the sign of the difference instead of casting the long difference to
             * int, which could wrap for times far apart.
             */
            public int compareByModified(File a, File b) {
                long diff = a.lastModified() - b.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }

        /**
         * Hashes a cached file off the main thread and compares the result with the remote SHA-1.
         */
        private class ChecksumTask extends com.soldebex.pdf.utils.k<Void, Void, Boolean> {
            private File file;
            private String expectedHash;
            private CloudFileInfo item;

            public ChecksumTask(Context context, File file, String hash, CloudFileInfo item) {
                super(context);
                this.file = file;
                this.expectedHash = hash;
                this.item = item;
            }

            /**
             * Returns the result of a case-insensitive match of the lowercase hex digest, or null
             * when cancelled between 1 KB reads or on any I/O or algorithm error.
             */
            public Boolean computeSha1(Void... params) {
                InputStream in = null;
                try {
                    MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                    in = new BufferedInputStream(new FileInputStream(file));
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        sha1.update(buffer, 0, len);

                        if (isCancelled()) {
                            return null;
                        }
                    }
                    byte[] hashBytes = sha1.digest();
                    Formatter formatter = new Formatter();
                    for (byte b : hashBytes) {
                        // Each byte becomes two lowercase hex digits, so a 20-byte SHA-1 digest
                        // gives 40 characters.
                        formatter.format("%02x", b);
                    }
                    String hash = formatter.toString();
                    formatter.close();
                    return hash.equalsIgnoreCase(expectedHash);
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                } catch (NoSuchAlgorithmException e) {
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return null;
            }


            /**
             * Dropped after release(), when activity is null.
             */
            public void onVerified(Boolean result) {
                if (activity != null) {
                    onVerifyResult(result, false, file, item);
                }
            }

            @Override
            public Boolean doInBackground(Void... params) {
                return computeSha1(params);
            }

            @Override
            public void onPostExecute(Boolean result) {
                onVerified(result);
            }

            @Override
            public void onCancelled() {
                if (activity != null) {
                    onVerifyResult(null, true, file, item);
                }
            }
        }


    }

    /**
     * Copies a download stream into cacheDir with percentage progress; on success the file is
     * recorded in cachedPaths under the item id.
     */
    protected class CacheFileTask extends com.soldebex.pdf.utils.k<Void, Integer, File> {

        private File cacheFile;

        private InputStream input;
        private String id;
        private String fileName;
        private long totalSize;

        public CacheFileTask(Context context, InputStream stream, String id, String fileName, long totalSize) {
            super(context);
            this.input = stream;
            this.id = id;
            this.totalSize = totalSize;
            this.fileName = fileName;
        }

        @Override
        protected File doInBackground(Void... params) {
            return downloadFile(params);
        }

        @Override
        protected void onPostExecute(File result) {
            onDownloadFinished(result);
        }

        @Override
        protected void onProgressUpdate(Integer[] values) {
            publishDownloadProgress(values);
        }

        protected File downloadFile(Void... params) {
            boolean cancelled = false;
            // Returns null without writing when there is no stream or the cache folder cannot be
            // created.
            if (input != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                try {
                    cacheFile = new File(cacheDir, fileName);
                    cacheFile = new File(af.j(cacheFile.getAbsolutePath()));
                    // An existing file at the final path makes the task return null.
                    if (!cacheFile.createNewFile()) {
                        return null;
                    }
                    OutputStream output = new FileOutputStream(cacheFile);
                    try {
                        byte[] buffer = new byte[4 * 1024];
                        int read;
                        long total = 0;
                        int progress, lastProgress = 0;
                        while ((read = input.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                            total += read;
                            // Percent from bytes written. Example: with totalSize 1,000,000 and 4
                            // KB reads, the value reaches 2 after five reads (20,480 bytes) and is
                            // published, and the next publish waits for 4.
                            progress = (int) ((total * 100) / totalSize);
                            if (progress - lastProgress >= 2) {
                                lastProgress = progress;
                                publishProgress(progress);
                            }
                            // Cancellation is checked after each block; the partial file is
                            // deleted below.
                            if (isCancelled()) {
                                cancelled = true;
                                break;
                            }
                        }
                        output.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        // Both streams are closed on every path, including errors and
                        // cancellation.
                        input.close();
                        output.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                if (cancelled) {
                    cacheFile.delete();
                    Log.d(getClass().getName(), "Cancelled download!");
                }
                return cacheFile;
            }
            return null;
        }

        protected void publishDownloadProgress(Integer[] values) {
            // Progress goes to listener.onCount as a percent; the dialog is updated only when
            // showProgress is set.
            if (activity != null && listener != null && progressDialog != null) {
                listener.onCount(values[0] /*percent*/);
                if (showProgress) {
                    progressDialog.setProgress(values[0]);
                }
            }
        }

        /**
         * A null result reports failure; otherwise the id is mapped to the written file so
         * openDocument and getCachedFile can find it.
         */
        protected void onDownloadFinished(File result) {
            if (activity != null) {
                if (showProgress && progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                if (result == null) {
                    listener.onStatus(false, false, null, null);
                } else {
                    cachedPaths.put(id, cacheFile.getAbsolutePath());
                    listener.onStatus(true, false, id, fileName);
                }
            }
        }

    }

    /**
     * Receives the stored account type: 1 for personal, 2 for business.
     */
    public interface AccountTypeListener {
        void onSelected(int type);
    }

    /**
     * Bound to one CacheFileTask by startDownload. Cancelling interrupts that task and, when
     * notifyOnCancel is set, reports a failed status.
     */
    protected class CancelListener implements DialogInterface.OnCancelListener {

        private CacheFileTask task;

        public CancelListener(CacheFileTask task) {
            this.task = task;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (activity != null) {
                task.cancel(true);
                if (notifyOnCancel) {
                    listener.onStatus(false, false, null, null);
                }
            }
        }
    }

    /**
     * Handles both folder listings and searches; searchMode picks which listener method receives
     * the result.
     */
    private class FolderListCallback implements com.c.a.b.c_2<com.c.a.d.d_2> {

        private String query;
        private boolean searchMode;

        public FolderListCallback(String query, boolean searchMode) {
            this.query = query;
            this.searchMode = searchMode;
        }

        @Override
        public void a(com.c.a.d.d_2 result) {
            if (activity != null) {
                // Each successful result replaces the session that search() continues from and
                // records the query for isCurrentFile.
                searchSession = result.a();
                searchQuery = query;

                ArrayList<CloudFileInfo> list = new ArrayList<>();
                for (p item : result.b()) {
                    list.add(parseItem(item.a()));
                }
                if (searchMode) {
                    listener.onFolderListResult(true, query, list);
                } else {
                    listener.onListResult(true, query, list);
                }
            }
        }

        @Override
        public void a(com.c.a.c.b_2 error) {
            if (activity != null) {
                if (searchMode) {
                    listener.onFolderListResult(false, null, null);
                } else {
                    listener.onListResult(false, (String) null, (ArrayList<CloudFileInfo>) null);
                }
            }
        }
    }

    /**
     * Base holding the file, id and size for an upload; UploadCallbackImpl reads them.
     */
    abstract class UploadCallback<T> implements com.c.a.b.e_2<T> {

        protected File file;
        protected String id;
        protected long size;

        public UploadCallback(File file, String id, long size) {
            this.file = file;
            this.id = id;
            this.size = size;
        }
    }

    /**
     * Base keeping the item a stream request belongs to; DownloadCallbackImpl compares it with the
     * pending and opened items.
     */
    abstract class StreamCallback implements com.c.a.b.c_2<InputStream> {

        protected CloudFileInfo item;

        public StreamCallback(CloudFileInfo item) {
            this.item = item;
        }
    }

    /**
     * Base keeping the requested id so ItemCallbackImpl can match it against pendingItemId.
     */
    abstract class ItemCallback implements com.c.a.b.c_2<p> {

        protected String itemId;

        public ItemCallback(String itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * An upload held until sign-in completes.
     */
    private class PendingUpload {
        public String name;
        public File file;
        public long size;

        public PendingUpload(String name, File file, long size) {
            this.name = name;
            this.file = file;
            this.size = size;
        }
    }

    /**
     * An upload waiting in uploadQueue behind the one in progress; UploadCallbackImpl resubmits
     * these.
     */
    class QueuedUpload {
        public String name;
        public File file;
        public long size;

        public QueuedUpload(String name, File file, long size) {
            this.name = name;
            this.file = file;
            this.size = size;
        }
    }

}
