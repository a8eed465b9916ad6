/*
 * Holds one document being shared: its service JSON, a share state, a progress tracker, and a
 * cached set of collaborator JSON objects loaded from WebServiceClient. The service JSON carries
 * the fingerprint, filename, title, backup path and resource URLs. A ShareRequest attached through
 * setRequest is queued by SharingClient. A later sync either creates the share and registers the
 * owner, or updates collaborators, and then adds recipients and emails them. The mark methods and
 * progress setters set the state under the document's monitor and post DocumentListener callbacks
 * to SharingClient's handler. Equality and hashing rest on the fingerprint, so a document also
 * matches its fingerprint string or a CancelableTask for it.
 */
package app.cloud;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedDocument {
    private final static String TAG = SharedDocument.class.getName();
    private ShareRequest request;
    private JSONObject data;
    private boolean backedUp;
    private ShareState state;
    private ProgressTracker progress;
    /**
     * Stays null until collaborators are first fetched or a share is created, and sync treats null
     * as not yet shared.
     */
    private Set<JSONObject> collaborators;
    private ErrorInfo error;
    private DocumentListener listener;
    /**
     * A separate monitor that lets only one collaborator fetch run at a time, so the network call
     * does not hold the document's own monitor.
     */
    private Object lock;
    
    SharedDocument(String sourcePath) throws JSONException 
    {
        this.data = new JSONObject();
        // Each new document gets a random UUID fingerprint. The backup path is stored before
        // defaultFilename runs, because that method reads the path back from data to build the
        // filename.
        this.data.putOpt("source_fingerprint", newFingerprint());
        this.data.putOpt("backup_document_path", sourcePath);
        this.data.putOpt("filename", defaultFilename());
        this.data.putOpt("title", defaultFilename());
        this.collaborators = null;
        this.init();
    }

    SharedDocument(String sourcePath, String title) throws JSONException
    {
        this.data = new JSONObject();
        this.data.putOpt("source_fingerprint", newFingerprint());
        this.data.putOpt("backup_document_path", sourcePath);
        this.data.putOpt("filename", title);
        this.data.putOpt("title", title);
        this.collaborators = null;
        this.init();
    }


    SharedDocument(JSONObject json) 
    {
        // Keeps the given object itself as its data rather than a copy, so later changes through
        // either reference are shared. init derives the starting state from its state field.
        this.data = json;
        this.collaborators = null;
        this.init();
    }
    
    public enum ShareState 
    { 
        PENDING, 
        SHARING, 
        SHARED, 
        CANCELED, 
        FAILED,
        WAITING,
    };
    
    public class ProgressTracker
    {
        private int stagePercent = 0;
        private int doneBytes = 0;
        private int totalBytes = 0;
        ProgressTracker()
        {
        }
        /**
         * Gives stage progress a weight of 75 and byte progress a weight of 25, each floored. For
         * stagePercent 40 with 512 of 2048 bytes done: floor(40*75/100.0) is 30 and floor(25*0.25)
         * is 6, giving 36.
         */
        public synchronized int getPercent()
        {
            int progress = (int)Math.floor(stagePercent * 75 / 100.0);
            
            // Until some total bytes are added, only the stage part counts, and the guard also
            // avoids dividing by zero.
            if (totalBytes > 0) {
                progress += Math.floor(25 * (doneBytes / (double)totalBytes));
            }
            return progress;
        }

        synchronized boolean setStagePercent(int percent)
        {
            // Returns whether the value changed, so setProgress posts a progress callback only on
            // a real change.
            boolean changed = (percent != stagePercent);
            stagePercent = percent;
            return changed;
        }
        
        synchronized void addTotalBytes(int bytes)
        {
            totalBytes += bytes;
        }

        /**
         * Reports a change in the whole-number overall percent, not in the byte count, so small
         * chunks post nothing. With 2048 total bytes, adding 50 bytes from zero moves the byte
         * part to floor(0.61), which is still 0, so this returns false.
         */
        synchronized boolean addDoneBytes(int bytes)
        {
            int oldPercent = getPercent();
            doneBytes += bytes;
            return (oldPercent != getPercent());
        }
    };
    
    /**
     * Callbacks are posted through the client's handler.
     */
    public interface DocumentListener
    {
        void onSharingStarted(SharedDocument document);
        void onSharingProgress(SharedDocument document);
        void onShared(SharedDocument document);
        void onFailed(SharedDocument document);
    }
    public void setListener(DocumentListener listener)
    {
        this.listener = listener;
    }
    
    public ShareRequest createRequest()
    {
        return new ShareRequest(this);
    }
    
    public synchronized ShareState getState()
    {
        return this.state;
    }
    
    public synchronized boolean isSharing()
    {
        // SHARED counts as sharing too, so this stays true from the first progress report until
        // the state becomes FAILED, CANCELED, WAITING or PENDING.
        return (ShareState.SHARING == state ||ShareState.SHARED == state);
    }
    
    public synchronized boolean isWaiting()
    {
        return (ShareState.WAITING == state);
    }
    
    public synchronized boolean isShared()
    {
        return (ShareState.SHARED == state);
    }
    public synchronized String getFilename()
    {
        return this.data.optString("filename");
    }
    
    public synchronized String getShareUrl()
    {
        // Returns null rather than optString's empty fallback when the field is absent; getId does
        // the same.
        return (this.data.has("share_url")) ? this.data.optString("share_url") : null;
    }
    
    public synchronized ShareUser.NotificationFrequency getAccess()
    {
        // Returns the owner's notification setting, or OFF when no collaborators are cached or no
        // owner is among them.
        return (findActiveCollaborator() != null) ? 
            findActiveCollaborator().getActivityNotification() : 
            ShareUser.NotificationFrequency.OFF;
    }
    
    public synchronized String getFingerprint()
    {
        return this.data.optString("source_fingerprint");
    }
    
    public synchronized ErrorInfo getError()
    {
        return error;
    }
    
    public synchronized String getId()
    {
        return (this.data.has("id")) ? this.data.optString("id") : null;
    }
    
    
    synchronized void clearId()
    {
        this.data.remove("id");
    }
    
    /**
     * The backup of any attached request is removed and the request is cleared under the document
     * monitor. The document is removed from SharingClient only after that monitor is released.
     */
    public void release() throws XwsException
    {
        synchronized(this) {
            if (null != this.request) {
                this.request.removeBackup();
            }
            this.request = null;
        }

        SharingClient.instance.removeDocument(this);
    }

    /**
     * Copies only fingerprint, filename and title. A JSON error is swallowed, so the result may
     * lack fields.
     */
    synchronized JSONObject toSummaryJson()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("source_fingerprint", this.data.optString("source_fingerprint"));
            json.put("filename", this.data.optString("filename"));
            json.put("title", this.data.optString("title"));
        } catch(JSONException exception) { }
        return json;
    }
    
    
    /**
     * Makes a deep copy through a string round trip, so the backup written by
     * ShareRequest.saveBackup does not change with later edits to data. A parse failure becomes an
     * Internal XwsException.
     */
    synchronized JSONObject cloneJson() throws XwsException
    {
        JSONObject json = null;
        try {
            json = new JSONObject(this.data.toString());
        } catch(Exception exception) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, exception);
        }
        return json;
    }
    
    
    /**
     * Reads upload_resources.xod from the service JSON. A missing object or key becomes an
     * Internal XwsException, as in the xfdf and upload thumb getters below.
     */
    synchronized String getXodUrl() throws XwsException
    {
        try {
            return this.data
                .getJSONObject("upload_resources")
                .getString("xod");
            
        } catch(JSONException exception) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, exception);
        }
    }
    
    synchronized String getXfdfUrl() throws XwsException
    {
        try {
            return this.data
                .getJSONObject("upload_resources")
                .getString("xfdf");
            
        } catch(JSONException exception) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, exception);
        }
    }
    
    synchronized String getUploadThumb() throws XwsException
    {
        try {
            return this.data
                .getJSONObject("upload_resources")
                .getString("thumb");
            
        } catch(JSONException exception) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, exception);
        }
    }
    
    /**
     * Prefers the download thumbnail. Otherwise it strips the query from the upload thumbnail, so
     * thumb.png?sig=1 becomes thumb.png. Any failure, or the absence of both resources, gives
     * null.
     */
    public synchronized String getThumbUrl()
    {
        try {
            if (this.data.has("download_resources")) {
                return this.data
                    .getJSONObject("download_resources")
                    .getString("thumb");
            } else if (this.data.has("upload_resources")) {
                String rawUrl = this.data
                    .getJSONObject("upload_resources")
                    .getString("thumb");
                int queryPos = rawUrl.indexOf("?");
                String cleanUrl = (queryPos > -1) ?
                    rawUrl.substring(0, queryPos) : 
                    rawUrl;
                
                return cleanUrl;
            } else {
                return null;
            }
            
        } catch(Exception exception) {
            return null;
        }
    }
    
    public String getBackupPath()
    {
        String backupPath = null;
        if (this.data.has("backup_document_path")) {
            try {
                backupPath = this.data.getString("backup_document_path");
            } catch(Exception exception) { }
        }
        
        return backupPath;
    }
    
    /**
     * Reads collaboration_url from the owner's collaborator JSON, giving null when no owner is
     * cached or the key is missing.
     */
    public String getCollaborationUrl()
    {
        String url = null;
        ShareUser owner = findActiveCollaborator();
        if (null != owner) {
            try {
                url = owner.toJson().getString("collaboration_url");
            } catch(JSONException exception) { }
        }
        return url;
    }
    
    /**
     * Returns the live tracker, not a snapshot.
     */
    public ProgressTracker getProgress()
    {
        return this.progress;
    }

    /**
     * Uses the cached set when it is loaded and fetches it otherwise. Every failure is reported to
     * the client as a CollaboratorRetrieval error and rethrown, with non-XwsException causes
     * wrapped as Internal.
     */
    public List<ShareUser> getCollaborators() throws XwsException
    {
        try {
            return loadCollaborators(false);
        } catch(XwsException exception) {
            JsonUtils.reportError(
                SharingClient.SharingListener.Operation.CollaboratorRetrieval, 
                exception.info);
            throw exception;
        } catch (Exception e) {
            XwsException exception = new XwsException(ErrorInfo.ErrorType.Internal, e);
            JsonUtils.reportError(
                SharingClient.SharingListener.Operation.CollaboratorRetrieval, 
                exception.info);
            throw exception;
        }
    }
    
    /**
     * Works like getCollaborators, but it always fetches anew and discards the resulting list.
     */
    public void refreshCollaborators() throws XwsException
    {
        try {
            loadCollaborators(true);
        } catch(XwsException exception) {
            JsonUtils.reportError(
                SharingClient.SharingListener.Operation.CollaboratorRetrieval, 
                exception.info);
            throw exception;
        } catch (Exception e) {
            XwsException exception = new XwsException(ErrorInfo.ErrorType.Internal, e);
            JsonUtils.reportError(
                SharingClient.SharingListener.Operation.CollaboratorRetrieval, 
                exception.info);
            throw exception;
        }
    }
    
    List<ShareUser> loadCollaborators(boolean forceRefresh) throws XwsException
    {
        // The fetch runs while holding lock rather than the document monitor, so two callers
        // cannot fetch at once while the synchronized getters stay usable. The monitor is taken
        // only to read and to replace the set. If the fetch throws, the old cache is kept.
        synchronized(lock) {
            
            synchronized (this) {
                forceRefresh = (null == this.collaborators) || forceRefresh;
            }
            
            if (forceRefresh) 
            {
                JSONArray jsonCollaborators = WebServiceClient.instance.getDocumentUsers(this);
                synchronized (this) {
                    this.collaborators = JsonUtils.toJsonObjectSet(jsonCollaborators);
                }                
            }
        }
        
        // Collect all collaborators except the owner
        List<ShareUser> users = new ArrayList<ShareUser>();
        synchronized (this) {
            for(JSONObject jsonCollaborator : this.collaborators) {
                ShareUser user = new ShareUser(jsonCollaborator);
                if (!user.isOwner()) {
                    users.add(user);
                }
            }
        }
        return users;
    }
    
    /**
     * Scans the cached set for the first entry whose ShareUser reports isOwner, in the HashSet's
     * iteration order. Returns null when nothing is cached.
     */
    ShareUser findActiveCollaborator()
    {
        synchronized (this) {
            if (null != this.collaborators) {
                for(JSONObject jsonCollaborator : this.collaborators) {
                    ShareUser user = new ShareUser(jsonCollaborator);
                    if (user.isOwner()) {
                        return user;
                    }
                }
            }
            return null;
        }
    }
    
    synchronized void setData(JSONObject data)
    {
        this.data = data;
    }
    
    boolean isBackedUp()
    {
        return this.backedUp;
    }
    
    void markBackedUp() {
        this.backedUp = true;
    }
    
    /**
     * Runs on an AsyncTask thread. The queued upload is cancelled first, once a creation under way
     * has returned, so release then deletes what it created on the service. Failures reach the
     * client's error listener with the document attached.
     */
    public void upload()
    {
        // Queue this for background processing
        AsyncTask<SharedDocument, Void, Void> task = 
                new AsyncTask<SharedDocument, Void, Void>() {
         
            @Override
            protected Void doInBackground(SharedDocument... params) {
                SharedDocument doc = params[0];
                try {
                    SharingClient.instance.cancelDocument(doc);
                    doc.release();
                    
                } catch(XwsException xwsExceptionception) {
                    xwsExceptionception.info.document = doc;
                    SharingClient.instance.notifyError(
                        SharingClient.SharingListener.Operation.DocumentUpdate, 
                        xwsExceptionception.info);
                    
                } catch (Exception exception) {
                    // Other exceptions become a new Internal ErrorInfo that does not carry the
                    // original exception.
                    ErrorInfo exceptionInfo = new ErrorInfo(ErrorInfo.ErrorType.Internal);
                    exceptionInfo.document = doc;
                    SharingClient.instance.notifyError(
                        SharingClient.SharingListener.Operation.DocumentUpdate, 
                        exceptionInfo);
                }
                return null;
            }
        };
        task.execute(this);
    }
    
    /**
     * Clears the stored request first. When no collaborator set is cached it creates the share;
     * otherwise it only updates collaborators, and then no completion callback is sent.
     */
    void sync(ShareRequest request)
    {
        clearRequest();
        if (null == this.collaborators) {
            firstSync(request);
        }
        else {
            syncCollaborators(request, false);
        }
    }
    
    private void firstSync(ShareRequest request)
    {
        XwsException exception = null;
        try {
            createShare(request);
            
        } catch (XwsException createException) {
            // Failed to share, update state and quit
            exception = createException;
        } catch (Exception e) {
            // Failed to share, update state and quit
            exception = new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        
        // On failure the error is recorded and the document is marked FAILED before the client is
        // told. On success the document is marked SHARED before collaborators are updated with
        // notify set, so sync calls onShareCompleted only after a first share.
        if (null != exception) {
            setError(exception.info);
            markFailed();
            SharingClient.instance.onShareFailed(request);
        }
        else {
            markShared();
            syncCollaborators(request, true);
        }
    }
    
    /**
     * A failure while removing or updating users is reported as a CollaboratorUpdate error and
     * skips adding recipients; it changes no state and does not call onShareFailed. A failure
     * while adding recipients or emailing records the error and calls onShareFailed.
     */
    private void syncCollaborators(ShareRequest request, boolean notify)
    {
        XwsException exception = null;
        try {
            addCollaborators(request);
        } catch (XwsException collabException) {
            // Failed to add/remove collaborators, update state and quit
            exception = collabException;
        } catch (Exception e) {
            exception = new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        
        if (null != exception) {
            exception.info.document = this;
            SharingClient.instance.notifyError(
                SharingClient.SharingListener.Operation.CollaboratorUpdate, 
                exception.info);
        }
        else {
            try {
                updateCollaborators(request);
            } catch (XwsException updateException) {
                exception = updateException;
            } catch (Exception e) {
                exception = new XwsException(ErrorInfo.ErrorType.Internal, e);
            }
            
            if (null != exception) {
                setError(exception.info);
                SharingClient.instance.onShareFailed(request);
            }
            else if (notify) {
                SharingClient.instance.onShareCompleted(request);
            }
        }
    }
    
    /**
     * The owner is registered on the service before the local set is created with the owner's
     * JSON, so findActiveCollaborator finds the owner from then on. The backup is removed only
     * after both service calls succeed, so a failed share keeps it.
     */
    private void createShare(ShareRequest request) throws XwsException
    {
        ShareUser ownerOptions = SharingClient.instance.getOwner();
        
        // Register the owner as the first document user
        WebServiceClient.instance.addDocumentUser(this, ownerOptions);
        synchronized(this) {
            this.collaborators = new HashSet<JSONObject>();
            this.collaborators.add(ownerOptions.toJson());
        }
        
        // Now save metadata
        WebServiceClient.instance.updateDocument(this);
        
        // Document is shared, so the backup is no longer needed
        request.removeBackup();
    }
    
    private void addCollaborators(ShareRequest request) throws XwsException
    {
        // Removals go first: each user is deleted on the service and then passed to removeByField
        // on the cache with its id.
        for(ShareUser options : request.getRemovals()) {
            WebServiceClient.instance.deleteDocumentUser(this, options);
            synchronized(this) {
                JsonUtils.removeByField(this.collaborators, options.getId(), "id");
            }
        }
        
        List<ShareUser> collaborators = request.getAdditions();
        
        // Update permissions for the Owner
        if (request.getPermission() != ShareUser.NotificationFrequency.UNKNOWN ) {
            // The owner entry is appended to the request's own additions list, so it is sent with
            // the other additions in the loop below.
            ShareUser ownerOptions = findActiveCollaborator();
            ownerOptions.setActivityNotification(request.getPermission());
            collaborators.add(ownerOptions);
        }
        
        for(ShareUser options : collaborators) {
            WebServiceClient.instance.updateDocumentUser(this, options);
            // The user's id goes through removeByField on the cache before the fresh JSON is
            // added. JSONObject keeps identity equality, so the set by itself would not replace an
            // older entry for the same user.
            synchronized(this) {
                JsonUtils.removeByField(this.collaborators, options.getId(), "id");
                this.collaborators.add(options.toJson());
            }
        }
    }

    private void updateCollaborators(ShareRequest request) throws XwsException
    {
        ShareUser owner = findActiveCollaborator();
        String ownerEmail = SharingClient.instance.getEmail();
        
        // Add remaining collaborators, excluding the owner
        for(ShareUser collaborator : request.getRecipients()) {
            // The owner is recognised by email through JsonUtils.stringsEqual, and a blank owner
            // email or blank recipient email means no match.
            boolean ownerRecipient = (JsonUtils.isBlank(ownerEmail)) ? false :
                (JsonUtils.isBlank(collaborator.getEmail())) ? false :
                JsonUtils.stringsEqual(collaborator.getEmail(), ownerEmail, true);
            if (ownerRecipient) {
                // Owner is already a collaborator, just reuse its data
                collaborator.setJson(owner.toJson());
            }
            else {
                // Create new collaborators
                WebServiceClient.instance.addDocumentUser(this, collaborator);
                synchronized(this) {
                    this.collaborators.add(collaborator.toJson());
                }
            }
        }
        
        // If there is at least one recipient, send the email
        if (!request.getRecipients().isEmpty()) 
        {
            // A failed addDocumentUser above throws before this point, so the email goes out only
            // after every recipient has been added.
            JSONObject emailPayload = request.toJson();
            WebServiceClient.instance.emailDocument(this, emailPayload);
        }        
    }

    private void init()
    {
        this.backedUp = false;
        this.error = null;
        this.lock = new Object();
        this.state = ShareState.PENDING;
        // A document whose data has state active, in any letter case, starts as SHARED; all others
        // start as PENDING. Each document gets its own lock and tracker.
        if (isActive()) {
            this.state = ShareState.SHARED;
        }
        this.progress = new ProgressTracker();
    }

    private boolean isActive()
    {
        return this.data.has("state") && 
            this.data.optString("state").equalsIgnoreCase("active");
    }
    
    private static String newFingerprint()
    {
        return UUID.randomUUID().toString();
    }

    private String defaultFilename()
    {
        // Takes the last path segment and replaces its extension with pdf, so report.docx becomes
        // report.pdf. Names without a dot, or ending in a dot, are kept as they are.
        String[] segments = getBackupPath().split(File.separator);
        String filename = segments[segments.length - 1];

        // Replace the extension with pdf
        int extIndex = filename.lastIndexOf(".");
        if (extIndex > -1 && extIndex < filename.length() - 1) {
            String extension = filename.substring(0, extIndex + 1).concat("pdf");
            filename = extension;
        }
        return filename;
    }
    
    synchronized void mergeData(JSONObject data)
    {
        JsonUtils.mergeInto(this.data, data);
    }
    
    synchronized ShareRequest getRequest()
    {
        return this.request;
    }
    
    /**
     * The request is stored under the monitor and then queued with SharingClient outside it.
     */
    void setRequest(ShareRequest request)
    {
        synchronized(this) {
            this.request = request;
        }
        SharingClient.instance.queueShare(request);
    }
    
    void setProgress(int percent)
    {
        if (this.progress.setStagePercent(percent)) {
            reportSharingProgress();
        }
    }
    
    /**
     * Only grows the total and posts no callback; the overall percent is reported on the next
     * change seen by setProgress or addDoneBytes.
     */
    void addTotalBytes(int bytes)
    {
        this.progress.addTotalBytes(bytes);
    }
    
    void addDoneBytes(int bytes)
    {
        if (this.progress.addDoneBytes(bytes)) {
            reportSharingProgress();
        }
    }
    
    synchronized void setError(ErrorInfo error)
    {
        this.error = error;
    }
    
    
    synchronized void clearRequest()
    {
        this.request = null;
    }
    
    /**
     * This and each of the state methods below set the state under the document monitor, then post
     * the matching listener call to SharingClient's handler. The listener is read when the post
     * runs.
     */
    void startSharing()
    {
        synchronized(this) {
            this.state = ShareState.SHARING;
        }
        final SharedDocument document = this;
        SharingClient.instance.handler.post(new Runnable() {
            @Override
            public void run()
            {
                DocumentListener listener;
                synchronized (this) {
                    listener = SharedDocument.this.listener;
                }
                if (null != listener) {
                    listener.onSharingStarted(document);
                }
  
            }
        });
    }
    
    /**
     * Every progress report also sets the state back to SHARING, so a WAITING document returns to
     * SHARING when work resumes.
     */
    private void reportSharingProgress() {
        synchronized(this) {
            this.state = ShareState.SHARING;
        }
        final SharedDocument document = this;
        SharingClient.instance.handler.post(new Runnable() {
            @Override
            public void run()
            {
                DocumentListener listener;
                synchronized (this) {
                    listener = SharedDocument.this.listener;
                }
                if (null != listener) {
                    listener.onSharingProgress(document);
                }
  
            }
        });
    }

    void markShared()
    {
        synchronized(this) {
            this.state = ShareState.SHARED;
        }
        final SharedDocument document = this;
        SharingClient.instance.handler.post(new Runnable() {
            @Override
            public void run()
            {
                DocumentListener listener;
                synchronized (this) {
                    listener = SharedDocument.this.listener;
                }
                if (null != listener) {
                    listener.onShared(document);
                }
  
            }
        });
    }
    
    void markFailed()
    {
        synchronized(this) {
            this.state = ShareState.FAILED;
        }
        final SharedDocument document = this;
        SharingClient.instance.handler.post(new Runnable() {
            @Override
            public void run()
            {
                DocumentListener listener;
                synchronized (this) {
                    listener = SharedDocument.this.listener;
                }
                if (null != listener) {
                    listener.onFailed(document);
                }

            }
        });
    }
    
    /**
     * There is no separate waiting callback, so listeners receive onSharingProgress and must read
     * the state to see WAITING.
     */
    void markWaiting()
    {
        synchronized(this) {
            this.state = ShareState.WAITING;
        }
        final SharedDocument document = this;
        SharingClient.instance.handler.post(new Runnable() {
            @Override
            public void run()
            {
                DocumentListener listener;
                synchronized (this) {
                    listener = SharedDocument.this.listener;
                }
                if (null != listener) {
                    listener.onSharingProgress(document);
                }
  
            }
        });
    }
    
    /**
     * A document equals another document with the same fingerprint, its fingerprint string, or a
     * CancelableTask for such a document. A null or empty fingerprint matches nothing except the
     * same instance.
     */
    @Override
    public boolean equals(Object comparison)
    {
        boolean equivalent = false;
        if (this == comparison) {
            equivalent = true;
        }
        else if (comparison instanceof String) {
            equivalent = matchesFingerprint((String) comparison);
        }
        else if (comparison instanceof SharedDocument) {
            equivalent = matchesDocument((SharedDocument) comparison);
        }
        else if (comparison instanceof CancelableTask) {
            CancelableTask task = (CancelableTask) comparison;
            equivalent = matchesDocument(task.document);
        }
        return equivalent;
    }

    /**
     * Built from the fingerprint alone, so it agrees with equals between documents.
     */
    @Override
    public int hashCode()
    {
        String fingerprint  = getFingerprint();
        int hashCode = fingerprint.hashCode() + 1395;
        return hashCode;
    }
    
    private boolean matchesFingerprint(String comparisonFingerprint)
    {
        boolean equivalent = false;
        if (null == comparisonFingerprint || comparisonFingerprint.isEmpty()) {
            equivalent = false;
        }
        else {
            equivalent = comparisonFingerprint.equals(getFingerprint());
        }
        return equivalent;
    }
    
    private boolean matchesDocument(SharedDocument comparisonDocument)
    {
        return matchesFingerprint(comparisonDocument.getFingerprint());
    }

}
