/*
 * Hub for cloud sharing and account work: a process-wide singleton that keeps the in-memory list
 * of shared documents, forwards account actions to WebServiceClient.instance and
 * AccountPrefs.sharedInstance, and relays upload events from its ShareController to registered
 * listeners. getInstance builds those two static collaborators, so it has to run before anything
 * that touches them; initialize then creates the Handler and the ShareController, which
 * createDocument, queueShare and every notification path rely on. Listener callbacks are always
 * posted through the handler, each time over a fresh copy of the listener set. Failures caught in
 * the account calls go out through notifyError, and the caller gets an AuthResult with success
 * false and a null error.
 */
package app.cloud;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import com.facebook.react.bridge.ReadableMap;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.PdfLogger;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppLogger;
import util.DeviceUtils;

public class SharingClient implements ShareController.UploadListener {
    private static final String TAG = SharingClient.class.getName();
    /**
     * Makes initialize run its setup once; later calls fall straight through.
     */
    private boolean initialized = false;
    /**
     * Holds both documents queued locally through queueShare and documents loaded from the server
     * by syncOnlineDocuments; most access happens while holding the client's lock.
     */
    private List<SharedDocument> documents = new ArrayList<>();
    /**
     * A set, so registering the same listener twice still yields one callback per event.
     */
    private Set<SharingListener> listeners = new HashSet<>();
    /**
     * Upload queue; initialize registers this client as its listener, so upload events come back
     * through onUploadStarted, onUploadFinished and onUploadCanceled.
     */
    private ShareController documentIndex;
    private File storageDir;
    /**
     * Created with the no-argument constructor in initialize, so it is bound to the Looper of the
     * thread that called initialize, and every listener callback runs on that thread.
     */
    Handler handler;
    /**
     * Null until fetchVersionInfo succeeds; while it is null, isUpdateAvailable and isForceUpdate
     * both report false.
     */
    private VersionInfo versionInfo = null;
    /**
     * Read from the package info in the constructor; it stays null if that lookup fails.
     */
    private String versionName;

    /**
     * A null listener is ignored rather than stored, so the notification loops never meet a null
     * entry.
     */
    public synchronized void addListener(SharingClient.SharingListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public synchronized void removeListener(SharingClient.SharingListener listener) {
        this.listeners.remove(listener);
    }

    public static boolean isBlank(String target) {
        return JsonUtils.isBlank(target);
    }

    /**
     * Sets up the handler and upload queue, checks a stored session in the background only when
     * already logged in, and then restores backed-up share tasks; any failure is reported as a
     * Link error.
     */
    public synchronized void initialize() {
        try {
            if (!this.initialized) {
                this.handler = new Handler();
                this.documentIndex = new ShareController();
                this.documentIndex.setListener(this);
                // Set before the remaining steps, so a failure further down still leaves the
                // client marked initialized and a second call does nothing.
                this.initialized = true;
                if (AccountPrefs.sharedInstance.isLoggedIn()) {
                    (new Thread(new Runnable() {
                        public void run() {
                            try {
                                WebServiceClient.instance.validateSession();
                            } catch (XwsException ex) {
                                SharingClient.instance.notifyError(SharingClient.SharingListener.Operation.Link, ex.info);
                            } catch (Exception e) {
                                SharingClient.instance.notifyError(SharingClient.SharingListener.Operation.Link, new ErrorInfo(ErrorInfo.ErrorType.Internal));
                            }

                        }
                    })).start();
                }

                // Must follow the creation of documentIndex, because each restored task is
                // enqueued on it.
                this.resumeShareTasks();
            }
        } catch (Exception e) {
            instance.notifyError(SharingClient.SharingListener.Operation.Link, new ErrorInfo(ErrorInfo.ErrorType.Internal));
        }

    }

    /**
     * Enqueues the new document for upload right away, so initialize must already have run; the
     * document joins the documents list only later, through queueShare.
     */
    public SharedDocument createDocument(String relativePath) throws JSONException {
        if (relativePath == null) {
            throw new IllegalArgumentException();
        } else {
            SharedDocument document = new SharedDocument(relativePath);
            this.documentIndex.enqueue(document);
            return document;
        }
    }

    /**
     * Same as createDocument but passes an explicit name to the SharedDocument constructor.
     */
    public SharedDocument createDocumentWithName(String path, String name) throws JSONException {
        if (path == null) {
            throw new IllegalArgumentException();
        } else {
            SharedDocument document = new SharedDocument(path, name);
            this.documentIndex.enqueue(document);
            return document;
        }
    }

    /**
     * Every failure is reported once as DocumentRetrieval and then rethrown; exceptions other than
     * XwsException are wrapped as an Internal XwsException first.
     */
    public List<SharedDocument> getDocuments() throws XwsException {
        try {
            return this.refreshDocuments();
        } catch (XwsException ex) {
            JsonUtils.reportError(SharingClient.SharingListener.Operation.DocumentRetrieval, ex.info);
            throw ex;
        } catch (Exception e) {
            XwsException ex = new XwsException(ErrorInfo.ErrorType.Internal, e);
            JsonUtils.reportError(SharingClient.SharingListener.Operation.DocumentRetrieval, ex.info);
            throw ex;
        }
    }

    /**
     * Linear search over a freshly refreshed list, so each call may reach the server; returns null
     * when nothing matches or when any exception occurs.
     */
    public SharedDocument findDocument(String id) {
        try {
            List<SharedDocument> current = this.getDocuments();
            Iterator iterator = current.iterator();

            SharedDocument candidate;
            // Loops until a document's id equals the argument; running out of documents returns
            // null instead.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                candidate = (SharedDocument) iterator.next();
            } while (!candidate.getId().equals(id));

            return candidate;
        } catch (Exception e) {
            AppLogger.INSTANCE.verbose("XWSClient", String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * Runs updateAccountDetails on an AsyncTask so the network and storage work stays off the
     * calling thread; errors are reported as AccountUpdate.
     */
    public void updateAccountAsync(String username, String email) {
        (new AsyncTask() {
            protected Void updateInBackground(String... params) {
                // Fewer than two values skips the update silently; the one call here always passes
                // exactly two.
                if (params.length >= 2) {
                    String username = params[0];
                    String email = params[1];

                    try {
                        SharingClient.this.updateAccountDetails(username, email);
                    } catch (XwsException ex) {
                        SharingClient.this.notifyError(SharingClient.SharingListener.Operation.AccountUpdate, ex.info);
                    } catch (Exception e) {
                        SharingClient.this.notifyError(SharingClient.SharingListener.Operation.AccountUpdate, new ErrorInfo(ErrorInfo.ErrorType.Internal));
                    }
                }

                return null;
            }

            // The raw AsyncTask hands the String array given to execute straight through as its
            // varargs array, so the cast to String[] holds.
            protected Object doInBackground(Object[] params) {
                return updateInBackground((String[]) params);
            }
        }).execute(new String[]{username, email});
    }

    /**
     * Proceeds only when af.e holds for neither argument; the login name is stored before
     * authenticating, so it remains saved even if authentication fails.
     */
    public SharingClient.AuthResult signInWithEmail(String username, String password) {
        SharingClient.AuthResult authResult;

        if (!af.e(username) && !af.e(password)) {
            AccountPrefs.sharedInstance.saveXodoLogin(username);
            try {
                // On this path the server's AuthResult is returned unchanged, successful or not.
                return WebServiceClient.instance.authenticateWithPassword(password);
            } catch (XwsException ex) {
                notifyError(SharingListener.Operation.AccountUpdate, ex.info);
            } catch (Exception e) {
                notifyError(SharingListener.Operation.AccountUpdate, new ErrorInfo(ErrorInfo.ErrorType.Internal));
            }

            authResult = new SharingClient.AuthResult(false, (ErrorInfo) null);
            return authResult;
        }
        else {
            authResult = new SharingClient.AuthResult(false, (ErrorInfo) null);
            return authResult;
        }
    }

    /**
     * Adds the email and password to the stored local account JSON; an existing session gets a new
     * identity through createIdentity, otherwise createAccount makes a new account.
     */
    public SharingClient.AuthResult signUp(String username, String password) {
        SharingClient.AuthResult authResult;

        if (!af.e(username) && !af.e(password)) {
            AccountPrefs.sharedInstance.saveXodoLogin(username);
            try {
                JSONObject userInfo = AccountPrefs.sharedInstance.loadLocalAccount();
                userInfo.put("email", username);
                userInfo.put("password", password);

                PdfLogger.getInstance().logActionWithValue(1001, "User identity create with Xodo", 10005);
                if (AccountPrefs.sharedInstance.isLoggedIn()) {
                    return WebServiceClient.instance.createIdentity(userInfo);
                }
                return WebServiceClient.instance.createAccount(userInfo);
            } catch (XwsException ex) {
                notifyError(SharingListener.Operation.AccountUpdate, ex.info);
            } catch (Exception e) {
                notifyError(SharingListener.Operation.AccountUpdate, new ErrorInfo(ErrorInfo.ErrorType.Internal));
            }

            authResult = new SharingClient.AuthResult(false, (ErrorInfo) null);
            return authResult;
        }
        else {
            authResult = new SharingClient.AuthResult(false, (ErrorInfo) null);
            return authResult;
        }
    }

    /**
     * A server result that is not successful is retried through signInWithGoogle. A null result,
     * or blank accessToken, yields a failed AuthResult.
     */
    public SharingClient.AuthResult signInWithCredentials(String username, String email, String accessToken) {
        SharingClient.AuthResult result;

        if (!af.e(accessToken)) {
            // Google login details are stored before the network call, so they remain saved even
            // when the call fails.
            AccountPrefs.sharedInstance.saveGoogleLogin(username, email);

            try {
                result = WebServiceClient.instance.authenticateGoogle(accessToken);
                if (result != null) {
                    if (!result.success) {
                        // The server accepted the request but reported no success, so the same
                        // token is tried again through signInWithGoogle, which creates an account
                        // or identity with it.
                        return this.signInWithGoogle(accessToken);
                    }

                    return result;
                }
            } catch (XwsException ex) {
                notifyError(SharingListener.Operation.AccountUpdate, ex.info);
            } catch (Exception e) {
                notifyError(SharingListener.Operation.AccountUpdate, new ErrorInfo(ErrorInfo.ErrorType.Internal));
            }

            result = new SharingClient.AuthResult(false, (ErrorInfo) null);
            return result;
        }
        else {
            result = new SharingClient.AuthResult(false, (ErrorInfo) null);
            return result;
        }
    }

    /**
     * Creates an account, or an identity when a session already exists, from the stored Google
     * account JSON plus the token; every failure becomes a notification and a failed result rather
     * than an exception.
     */
    public SharingClient.AuthResult signInWithGoogle(String idToken) {
        try {
            if (af.e(idToken)) {
                // Thrown only to reach the generic catch below, which reports it as an Internal
                // AccountUpdate error.
                throw new IllegalArgumentException("token cannot be null or empty");
            }

            JSONObject userInfo = AccountPrefs.sharedInstance.loadGoogleAccount();
            userInfo.put("access_token", idToken);

            PdfLogger.getInstance().logActionWithValue(1001, "User identity create with Google", 10005);
            if (AccountPrefs.sharedInstance.isLoggedIn()) {
                return WebServiceClient.instance.createIdentity(userInfo);
            }
            return WebServiceClient.instance.createAccount(userInfo);
        } catch (XwsException ex) {
            notifyError(SharingListener.Operation.AccountUpdate, ex.info);
        } catch (Exception e) {
            notifyError(SharingListener.Operation.AccountUpdate, new ErrorInfo(ErrorInfo.ErrorType.Internal));
        }

        return new SharingClient.AuthResult(false, (ErrorInfo) null);
    }

    /**
     * A "google" provider returns true without any network call; an empty or missing provider
     * returns false; otherwise the resend happens only if queryXodoIdentity returns true. Server
     * errors propagate to the caller.
     */
    public boolean resendVerificationEmail() throws XwsException {
        if (!af.e(AccountPrefs.sharedInstance.getProvider())) {
            if (AccountPrefs.sharedInstance.getProvider().equals("google")) {
                return true;
            } else if (WebServiceClient.instance.queryXodoIdentity()) {
                return WebServiceClient.instance.resendVerification(true);
            }
        }

        return false;
    }

    /**
     * The server response is discarded; only a thrown XwsException reports failure.
     */
    public void confirmEmail(String confirmationId) throws XwsException {
        WebServiceClient.instance.queryAccount(confirmationId);
    }

    /**
     * Asks the server each time; nothing is cached here.
     */
    public boolean isVerified() throws XwsException {
        return WebServiceClient.instance.queryXodoIdentity();
    }

    /**
     * Same provider rules as resendVerificationEmail; the password change is attempted only for a
     * non-Google identity the query accepts.
     */
    public boolean verifyCredentials(String email, String password) throws XwsException {
        if (!af.e(AccountPrefs.sharedInstance.getProvider())) {
            if (AccountPrefs.sharedInstance.getProvider().equals("google")) {
                return true;
            } else if (WebServiceClient.instance.queryXodoIdentity()) {
                return WebServiceClient.instance.changePassword(email, password);
            }
        }

        return false;
    }

    /**
     * Returns whatever queryGoogleEmail yields.
     */
    public String getAccountId() throws XwsException {
        return WebServiceClient.instance.queryGoogleEmail();
    }

    public boolean revokeGoogleAccess() throws XwsException {
        return WebServiceClient.instance.deleteGoogleIdentity();
    }

    public boolean revokeAllSessions() throws XwsException {
        return WebServiceClient.instance.revokeAllSessions();
    }

    /**
     * isTrial returns the stored upgraded flag, so this is true only for a logged-in account whose
     * upgraded flag is false.
     */
    public boolean canShare() {
        return this.isLoggedIn() && !this.isTrial();
    }

    /**
     * True for a logged-in account whose stored expiry flag is false.
     */
    public boolean isLocalOnly() {
        return this.isLoggedIn() && !AccountPrefs.sharedInstance.isExpired();
    }

    public boolean isLoggedIn() {
        return AccountPrefs.sharedInstance.isLoggedIn();
    }

    public boolean isTrial() {
        return AccountPrefs.sharedInstance.isUpgraded();
    }

    /**
     * Uses stored values only: a "google" provider counts as linked, otherwise the stored verified
     * flag decides.
     */
    public boolean isGoogleLinked() {
        if (!af.e(AccountPrefs.sharedInstance.getProvider()) && AccountPrefs.sharedInstance.getProvider().equals("google")) {
            return true;
        } else {
            return AccountPrefs.sharedInstance.isVerified();
        }
    }

    /**
     * Checks in order: a "google" provider, then the stored verified flag, then a server query
     * after which the stored flag is read again; a failing query yields false.
     */
    public boolean isAccountLinked() {
        try {
            if (!af.e(AccountPrefs.sharedInstance.getProvider()) && AccountPrefs.sharedInstance.getProvider().equals("google")) {
                return true;
            }

            if (AccountPrefs.sharedInstance.isVerified()) {
                return true;
            } else {
                if (WebServiceClient.instance.queryXodoIdentity()) {
                    return AccountPrefs.sharedInstance.isVerified();
                }
            }
        } catch (XwsException ex) {
            // a failed lookup counts as not linked
        }
        return false;
    }

    /**
     * Clears the stored account and the in-memory document list.
     */
    public void logout() {
        AccountPrefs.sharedInstance.clearAccount();
        this.documents.clear();
    }

    /**
     * This getter and the ones below turn a missing stored value into an empty string, so callers
     * never need a null check.
     */
    public String getEmail() {
        String email = AccountPrefs.sharedInstance.getEmail();
        return email == null ? "" : email;
    }

    public String getProvider() {
        String provider = AccountPrefs.sharedInstance.getProvider();
        return provider == null ? "" : provider;
    }

    /**
     * True only for the exact provider string "xodo".
     */
    public boolean isXodoProvider() {
        String provider = this.getProvider();
        return !af.e(provider) && provider.equals("xodo");
    }

    public String getUsername() {
        String username = AccountPrefs.sharedInstance.getUsername();
        return username == null ? "" : username;
    }

    public String getDisplayName() {
        String firstName = AccountPrefs.sharedInstance.getDisplayName();
        return firstName == null ? "" : firstName;
    }

    public String getFirstName() {
        String firstName = AccountPrefs.sharedInstance.getFirstName();
        return firstName == null ? "" : firstName;
    }

    public String getLastName() {
        String firstName = AccountPrefs.sharedInstance.getLastName();
        return firstName == null ? "" : firstName;
    }

    public String getTimezone() {
        String firstName = AccountPrefs.sharedInstance.getTimezone();
        return firstName == null ? "" : firstName;
    }

    /**
     * Returns the stored value from getRtsToken.
     */
    public String getAccessToken() {
        String firstName = AccountPrefs.sharedInstance.getRtsToken();
        return firstName == null ? "" : firstName;
    }

    /**
     * Compares the installed version with the server's "current" and "minimum" values through
     * JsonUtils.isVersionLower; any failure, including a missing key, is logged and the previously
     * stored result, possibly null, is returned.
     */
    public VersionInfo fetchVersionInfo() {
        try {
            String currentVersion = this.versionName;
            JSONObject jsonVersion = WebServiceClient.instance.queryServerVersion();
            VersionInfo newVersion = new VersionInfo();
            String minimumVersion = jsonVersion.getString("minimum");
            String currentVersionNumber = jsonVersion.getString("current");
            newVersion.detailsUrl = jsonVersion.getString("details_url");
            newVersion.updateAvailable = JsonUtils.isVersionLower(currentVersion, currentVersionNumber);
            newVersion.forceUpdate = JsonUtils.isVersionLower(currentVersion, minimumVersion);
            // Stored under the client's lock, the lock that the two flag getters also take.
            synchronized (this) {
                this.versionInfo = newVersion;
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.verbose("XWSClient", String.valueOf(e.getMessage()));
        }

        return this.versionInfo;
    }

    /**
     * False until a version fetch has succeeded.
     */
    public synchronized boolean isUpdateAvailable() {
        return this.versionInfo != null ? this.versionInfo.updateAvailable : false;
    }

    public synchronized boolean isForceUpdate() {
        return this.versionInfo != null ? this.versionInfo.forceUpdate : false;
    }

    /**
     * Records the request's document, then notifies listeners according to its state: shared or
     * backed-up documents sync and return early, pending or waiting ones are announced as queued,
     * and ones already sharing as started.
     */
    void queueShare(ShareRequest request) {
        // A document that already carries an error is reported as failed and is not added to the
        // list, but the state checks below still run for it.
        if (request.getDocument().getError() != null) {
            onShareFailed(request);
        } else {
            synchronized (this){ this.documents.add(request.getDocument()); }
        }

        if (request.getDocument().isShared() || request.getDocument().isBackedUp()) {
            request.getDocument().sync(request);
            return;
        }

        // Checks the upload queue first, so a document documentIndex still holds counts as queued
        // whatever its own state says.
        if (this.documentIndex.isPending(request.getDocument()) || request.getDocument().isWaiting()) {
            this.onPublishQueued(request);
        } else if (request.getDocument().isSharing()) {
            onShareStarted(request);
        }
    }

    /**
     * Hands the cancel to the upload queue; the in-memory list is not changed here.
     */
    void cancelDocument(SharedDocument document) {
        this.documentIndex.cancel(document);
    }

    /**
     * The server delete runs first; the document leaves the local list only if that call did not
     * throw.
     */
    void removeDocument(SharedDocument document) throws XwsException {
        WebServiceClient.instance.deleteDocument(document);
        synchronized (this) {
            this.documents.remove(document);
        }
    }

    public static String getDocumentHash(PDFDoc document) {
        return JsonUtils.createLocalCopy(document);
    }

    /**
     * Returns a copy of the list taken under the lock, so callers can iterate without holding it.
     * When offline, a Network XwsException is swallowed and the cached list, including locally
     * queued documents, comes back instead.
     */
    private List<SharedDocument> refreshDocuments() throws XwsException {
        List<SharedDocument> offline = new ArrayList<>();
        boolean isLoggedIn;
        synchronized (this) {
            isLoggedIn = AccountPrefs.sharedInstance.isLoggedIn();
        }

        if (isLoggedIn) {
            try {
                this.syncOnlineDocuments();
            } catch (XwsException ex) {
                // network failures fall back to the cached list
                if (ErrorInfo.ErrorType.Network != ex.info.type) {
                    throw ex;
                }
            }
        }

        synchronized (this) {

            for (SharedDocument doc : documents) {
                offline.add(doc);
            }

            return offline;
        }
    }

    /**
     * Holds the client's lock for the whole fetch and rebuild, so readers of the list wait until
     * the server call returns.
     */
    private void syncOnlineDocuments() throws XwsException {
        synchronized (this) {
            // newest first by "created_at"; falls back to plain string order
            JSONArray jsonArray = DeviceUtils.sortJsonArray(WebServiceClient.instance.getAccountDocuments(), new Comparator() {
                public int compare(Object lhs, Object rhs) {
                    JSONObject left = (JSONObject) lhs;
                    JSONObject right = (JSONObject) rhs;
                    String leftTime = left.optString("created_at", "");
                    String rightTime = right.optString("created_at", "");

                    int result;
                    try {
                        if (!af.e(leftTime) && !af.e(rightTime)) {
                            Long leftValue = Long.parseLong(leftTime);
                            Timestamp leftTimestamp = new Timestamp(leftValue.longValue());
                            Long rightValue = Long.parseLong(rightTime);
                            Timestamp rightTimestamp = new Timestamp(rightValue.longValue());
                            result = rightTimestamp.compareTo(leftTimestamp);
                        } else {
                            result = leftTime.compareTo(rightTime);
                        }
                    } catch (Exception e) {
                        result = leftTime.compareTo(rightTime);
                    }

                    return result;
                }
            });
            synchronized (this) {
                // Drops the documents flagged as shared, which are the server copies, before
                // reloading them, so repeated syncs do not duplicate them; documents still
                // uploading locally stay.
                Iterator offline = this.documents.iterator();

                while (offline.hasNext()) {
                    SharedDocument doc = (SharedDocument) offline.next();
                    if (doc.isShared()) {
                        offline.remove();
                    }
                }
            }

            AppLogger.INSTANCE.verbose("xws", "Loaded " + Integer.toString(jsonArray.length()) + " online documents");

            // Walks the newest-first array backwards, so documents are appended oldest first:
            // sorted [C 3000, B 2000, A 1000] appends A, B, C.
            for (int i = jsonArray.length() - 1; i >= 0; --i) {
                try {
                    JSONObject remote = jsonArray.getJSONObject(i);
                    SharedDocument sd = new SharedDocument(remote);
                    // Documents the server reports as PENDING are left out of the list.
                    if (SharedDocument.ShareState.PENDING != sd.getState()) {
                        this.documents.add(sd);
                    }
                } catch (JSONException ex) {
                    AppLogger.INSTANCE.error("xws", "Error loading document from server");
                }
            }

        }
    }

    /**
     * Sends only the fields present in editFields, renamed to the server's keys, with the given
     * username as "id": a map holding only firstName becomes {"id", "first_name"}. A JSONException
     * is dropped without any report.
     */
    public void updateProfileFields(String username, ReadableMap editFields) throws XwsException {
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("id", username);
            if (editFields.hasKey("username")) {
                userInfo.put("username", editFields.getString("username"));
            }

            if (editFields.hasKey("firstName")) {
                userInfo.put("first_name", editFields.getString("firstName"));
            }

            if (editFields.hasKey("lastName")) {
                userInfo.put("last_name", editFields.getString("lastName"));
            }

            if (editFields.hasKey("timezone")) {
                userInfo.put("timezone", editFields.getString("timezone"));
            }

            WebServiceClient.instance.updateAccount(userInfo, false);
        } catch (JSONException ex) {
        }
    }

    /**
     * Each stored backup entry is a JSON string that rebuilds a ShareRequest; its document's id is
     * cleared and the document is enqueued for upload again. A bad entry is logged and the loop
     * moves on to the next.
     */
    private void resumeShareTasks() {
        JSONArray shareTasks = AccountPrefs.sharedInstance.getBackupShares();

        for (int i = 0; i < shareTasks.length(); ++i) {
            try {
                JSONObject task = new JSONObject(shareTasks.getString(i));
                ShareRequest request = new ShareRequest(task);
                SharedDocument document = request.getDocument();
                document.clearId();
                this.documentIndex.enqueue(document);
                request.getDocument().setRequest(request);
            } catch (Exception e) {
                JsonUtils.logException(e, "resumeLocalShareTasks");
            }
        }

    }

    /**
     * Queued and started events call saveBackup, while completed and failed events call
     * removeBackup, so a backup is kept only while a request is still in progress.
     */
    public void onPublishQueued(final ShareRequest request) {
        request.saveBackup();
        this.handler.post(new Runnable() {
            public void run() {
                Set currentListeners;
                synchronized (this) {
                    AppLogger.INSTANCE.verbose("xws", "onPublishQueued");
                    // A snapshot copy, so a listener that adds or removes listeners during its
                    // callback does not disturb this iteration.
                    currentListeners = new HashSet(SharingClient.this.listeners);
                }

                if (currentListeners != null) {
                    Iterator listenerIterator = currentListeners.iterator();

                    while (listenerIterator.hasNext()) {
                        SharingClient.SharingListener listener = (SharingClient.SharingListener) listenerIterator.next();
                        listener.onShareQueued(request);
                    }
                }

            }
        });
    }

    public void onShareStarted(final ShareRequest request) {
        request.saveBackup();
        this.handler.post(new Runnable() {
            public void run() {
                Set currentListeners;

                synchronized (this) {
                    AppLogger.INSTANCE.verbose("xws", "onShareStarted");
                    currentListeners = new HashSet(SharingClient.this.listeners);
                }

                if (currentListeners != null) {
                    Iterator listenerIterator = currentListeners.iterator();

                    while (listenerIterator.hasNext()) {
                        SharingClient.SharingListener listener = (SharingClient.SharingListener) listenerIterator.next();
                        listener.onShareStarted(request);
                    }
                }

            }
        });
    }

    public void onShareCompleted(final ShareRequest request) {
        // The backup is removed before listeners hear of the completion.
        request.removeBackup();
        this.handler.post(new Runnable() {
            public void run() {
                Set currentListeners;
                synchronized (this) {
                    AppLogger.INSTANCE.verbose("xws", "onShareCompleted");
                    currentListeners = new HashSet(SharingClient.this.listeners);
                }

                if (currentListeners != null) {
                    Iterator listenerIterator = currentListeners.iterator();

                    while (listenerIterator.hasNext()) {
                        SharingClient.SharingListener listener = (SharingClient.SharingListener) listenerIterator.next();
                        listener.onShareCompleted(request);
                    }
                }
            }
        });
    }

    /**
     * The error is reported at once on the calling thread; removing the document from the list and
     * notifying listeners happen later on the handler thread.
     */
    public void onShareFailed(final ShareRequest request) {
        request.removeBackup();
        JsonUtils.reportError(SharingClient.SharingListener.Operation.Share, request.getDocument().getError());
        this.handler.post(new Runnable() {
            public void run() {
                Set currentListeners;

                // Locks the client itself because the document list is changed here as well as
                // read.
                synchronized (SharingClient.this) {
                    AppLogger.INSTANCE.verbose("xws", "onShareFailed");
                    currentListeners = new HashSet(SharingClient.this.listeners);
                    SharingClient.this.documents.remove(request.getDocument());
                }

                if (currentListeners != null) {
                    Iterator listenerIterator = currentListeners.iterator();

                    while (listenerIterator.hasNext()) {
                        SharingClient.SharingListener listener = (SharingClient.SharingListener) listenerIterator.next();
                        listener.onShareFailed(request);
                    }
                }

            }
        });
    }

    /**
     * Safe to call from background threads, as initialize and updateAccountAsync do, because the
     * listener callbacks are posted to the handler thread.
     */
    public void notifyError(final SharingClient.SharingListener.Operation type, final ErrorInfo info) {
        JsonUtils.reportError(type, info);
        this.handler.post(new Runnable() {
            public void run() {
                Set currentListeners;
                synchronized (this) {
                    currentListeners = new HashSet(SharingClient.this.listeners);
                }

                if (currentListeners != null) {
                    Iterator listenerIterator = currentListeners.iterator();

                    while (listenerIterator.hasNext()) {
                        SharingClient.SharingListener listener = (SharingClient.SharingListener) listenerIterator.next();
                        listener.onXWSError(type, info);
                    }
                }

            }
        });
    }

    /**
     * Lazily creates the singleton under the class lock; the context matters only on the first
     * call and is ignored after that.
     */
    public static synchronized SharingClient getInstance(Context context) {
        if (instance == null) {
            instance = new SharingClient(context);
        }

        return instance;
    }

    /**
     * Package-visible so that code such as the background session check in initialize can reach
     * the client without a context.
     */
    static SharingClient instance = null;

    /**
     * Replaces the static AccountPrefs.sharedInstance and WebServiceClient.instance, so the
     * account and network calls here depend on this constructor having run.
     */
    private SharingClient(Context context) {
        this.initStorage(context);
        try {
            this.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            AppLogger.INSTANCE.verbose("XWSClient", e.getMessage());
        }
        AccountPrefs.sharedInstance = new AccountPrefs(context);
        WebServiceClient.instance = new WebServiceClient();
    }

    void storeSession(JSONObject profile) {
        AccountPrefs.sharedInstance.saveProfile(profile);
    }

    /**
     * Builds the owner from the stored account: username becomes "author", and email, first_name
     * and last_name are copied through copyMissingField. Returns null if the JSON cannot be built.
     */
    ShareUser getOwner() {
        ShareUser owner = null;
        JSONObject userInfo = new JSONObject();

        try {
            JSONObject localUserInfo = AccountPrefs.sharedInstance.loadAccount();
            if (localUserInfo.has("username")) {
                userInfo.put("author", localUserInfo.getString("username"));
            }

            JsonUtils.copyMissingField(userInfo, localUserInfo, "email");
            JsonUtils.copyMissingField(userInfo, localUserInfo, "first_name");
            JsonUtils.copyMissingField(userInfo, localUserInfo, "last_name");
            owner = new ShareUser(userInfo);
            owner.setPermission(ShareUser.Permission.OWNER);
        } catch (JSONException ex) {
            AppLogger.INSTANCE.error("xws", "getOwner " + ex.getMessage());
        }

        return owner;
    }

    @Override
    public void onUploadStarted(SharedDocument document) {
        // Marks the document as sharing before listeners hear of it; without an attached request
        // no listener is notified.
        document.startSharing();
        if (document.getRequest() != null) {
            this.onShareStarted(document.getRequest());
        }

    }

    /**
     * An upload that ended, done or failed, syncs its request; the sync reports a failure.
     */
    @Override
    public void onUploadFinished(SharedDocument document) {
        ShareRequest request = document.getRequest();
        if (request != null) {
            document.sync(request);
        }

    }

    @Override
    public void onUploadCanceled(SharedDocument document) {
        // The document is marked failed and listeners are notified while the request is still
        // attached; the request is detached only afterwards.
        document.markFailed();
        if (document.getRequest() != null) {
            this.onShareFailed(document.getRequest());
        }

        document.clearRequest();
    }

    private void initStorage(Context context) {
        // Prefers the app's external files directory when external storage is mounted, otherwise
        // internal storage.
        if (isExternalStorageAvailable()) {
            this.storageDir = context.getExternalFilesDir(null);
        } else {
            this.storageDir = context.getFilesDir();
        }
    }

    /**
     * Sends only changed fields: a null username is skipped, but an empty one throws
     * IllegalArgumentException, which escapes this method since only JSONException is caught. With
     * a logged-in session the change goes to the server, otherwise it is saved locally.
     */
    private void updateAccountDetails(String username, String email) throws XwsException {
        boolean updated = false;

        try {
            if (username != null && username.isEmpty()) {
                throw new IllegalArgumentException("username cannot be empty");
            }

            JSONObject userInfo = AccountPrefs.sharedInstance.loadAccount();
            // Example: an unchanged username with a new email puts only "email" into the JSON, yet
            // still sets updated.
            if (!af.e(username) && !JsonUtils.stringsEqual(username, this.getUsername())) {
                userInfo.put("username", username);
                updated = true;
            }

            if (!af.e(email) && !JsonUtils.stringsEqual(email, this.getEmail(), true)) {
                userInfo.put("email", email);
                updated = true;
            }

            if (updated) {
                PdfLogger.getInstance().logActionWithValue(1001, "User identity updated", 10005);
                if (AccountPrefs.sharedInstance.isLoggedIn()) {
                    WebServiceClient.instance.updateAccount(userInfo);
                } else {
                    AccountPrefs.sharedInstance.saveProfile(userInfo);
                }
            }


        } catch (JSONException ex) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, ex);
        }
    }

    File getStorageDir() {
        return this.storageDir;
    }

    public static boolean isExternalStorageAvailable() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * All methods are called on the handler's thread, never directly from the thread that raised
     * the event.
     */
    public interface SharingListener {
        void onXWSError(SharingClient.SharingListener.Operation type, ErrorInfo info);

        void onShareQueued(ShareRequest request);

        void onShareStarted(ShareRequest request);

        void onShareCompleted(ShareRequest request);

        void onShareFailed(ShareRequest request);

        /**
         * Identifies which kind of action an error came from, both in onXWSError and in
         * JsonUtils.reportError.
         */
        public static enum Operation {
            Link,
            Authenticate,
            AccountUpdate,
            DocumentRetrieval,
            CollaboratorRetrieval,
            CollaboratorUpdate,
            DocumentUpdate,
            Share
        }
    }

    /**
     * Failures built in this class use success false with a null error; results passed through
     * from the server are returned as they came.
     */
    public static class AuthResult {
        public boolean success;
        public ErrorInfo error;

        public AuthResult(boolean success, ErrorInfo error) {
            this.success = success;
            this.error = error;
        }
    }

    /**
     * Filled by fetchVersionInfo; detailsUrl is the server's "details_url" value.
     */
    public static class VersionInfo {
        public boolean updateAvailable;
        public boolean forceUpdate;
        public String detailsUrl;
    }
}
