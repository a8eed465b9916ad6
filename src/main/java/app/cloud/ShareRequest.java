/*
 * Collects what one share of a SharedDocument should do: recipients to invite, a message, an owner
 * notification setting, and users to add or remove. The fluent setters return the request so calls
 * can be chained. sendAsync then reconciles recipients against removals and attaches the request
 * to its document on a background thread, which queues it with the client. Recipients, message and
 * document can be written to a backup JSON stored under the document fingerprint and restored from
 * it. Permission, additions and removals are not part of that backup.
 */
package app.cloud;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppLogger;

public class ShareRequest
{
    private List<ShareUser> recipients = new ArrayList<ShareUser>();
    private SharedDocument document;
    private String message;
    /**
     * UNKNOWN leaves the owner's notification setting alone, because SharedDocument updates the
     * owner only when another value is set.
     */
    private ShareUser.NotificationFrequency permission = ShareUser.NotificationFrequency.UNKNOWN;
    private List<ShareUser> additions = new ArrayList<ShareUser>();
    private List<ShareUser> removals = new ArrayList<ShareUser>();
    
    public ShareRequest addRecipients(List<ShareUser> recipients)
    {
        // A null list is ignored, and entries are appended, so repeated calls accumulate and may
        // repeat users.
        if (null != recipients) {
            this.recipients.addAll(recipients);
        }
        return this;
    }    
    
    public ShareRequest setMessage(String message)
    {
        this.message = message;
        return this;
    }
    
    public ShareRequest setPermission(ShareUser.NotificationFrequency permission)
    {
        this.permission = permission;
        return this;
    }
    
    public ShareRequest addAdditions(List<ShareUser> additions)
    {
        if (null != additions) {
            this.additions.addAll(additions);
        }
        return this;
    }
    
    public ShareRequest addRemovals(List<ShareUser> removals)
    {
        if (null != removals) {
            this.removals.addAll(removals);
        }
        return this;
    }
    
    /**
     * Does not wait for a response
     */
    public void sendAsync()
    {
        AsyncTask<ShareRequest, Void, Void> task = 
            new AsyncTask<ShareRequest, Void, Void>() {
            
            @Override
            protected Void doInBackground(ShareRequest... params) {
                ShareRequest request = params[0];
                // Any exception from reconciling or attaching is reported to SharingClient as a
                // failed share for this request instead of escaping the background thread.
                try 
                {
                    request.reconcileRecipients();
                    request.attachRequest();
                } catch (Exception exception) {
                    SharingClient.instance.onShareFailed(request);
                }
                return null;
            }
        };
        task.execute(this);
    }
    
    ShareRequest(SharedDocument document)
    {
        this.document = document;
    }
    
    /**
     * Restores a request from its backup JSON.
     */
    ShareRequest(JSONObject json) throws Exception
    {
        // Each key is optional. A backup without recipients or a message restores with an empty
        // recipient list and a null message, and one without a document leaves it null. A
        // non-object recipient entry throws JSONException.
        if (json.has("backup_document")) {
            this.document = new SharedDocument(json.getJSONObject("backup_document"));
        }
        if (json.has("backup_message")) {
            this.message = json.getString("backup_message");
        }
        if (json.has("backup_recipients")) {
            JSONArray recipients = json.getJSONArray("backup_recipients");
            for(int index = 0; index < recipients.length(); index++) {
                ShareUser collaborator = new ShareUser(recipients.getJSONObject(index));
                this.recipients.add(collaborator);
            }
        }
    }
    
    public synchronized SharedDocument getDocument()
    {
        return this.document;
    }
    
    /**
     * Returns a new list holding the same ShareUser objects, so callers can change the list but
     * not this request's own list.
     */
    public List<ShareUser> getRecipients()
    {
        List<ShareUser> recipients = new ArrayList<ShareUser>();
        for(ShareUser recipient : this.recipients) {
            recipients.add(recipient);
        }
        return recipients;
    }
    
    ShareUser.NotificationFrequency getPermission()
    {
        return this.permission;
    }
    
    JSONObject toJson() throws XwsException
    {
        JSONObject request = new JSONObject();
        JSONArray payloadRecipients = new JSONArray();
        for(ShareUser recipient : this.recipients) {
            payloadRecipients.put(recipient.getId());
        }
        
        try {
            request.put("collaborators", payloadRecipients);
            // A null or empty message is sent as an empty string, and collaborators are sent as an
            // array of user ids.
            request.put("message", (null != this.message && !this.message.isEmpty()) ?
                this.message : "");
        } catch (JSONException e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        return request;
    }
    
    List<ShareUser> getRemovals()
    {
        List<ShareUser> removals = new ArrayList<ShareUser>();
        for(ShareUser removal : this.removals) {
            removals.add(removal);
        }
        return removals;
    }
    
    /**
     * Unlike the other getters, this returns the internal list itself. Entries added by a caller,
     * such as the owner appended in SharedDocument.addCollaborators, therefore stay in this
     * request.
     */
    List<ShareUser> getAdditions()
    {
        return this.additions;
    }
    
    /**
     * Drops users that appear in both lists, as judged by ShareUser.equals, so a user both invited
     * and removed ends up in neither list. For example, recipients A and B with removals B and C
     * become recipients A and removals C.
     */
    void reconcileRecipients() 
    {
        List<ShareUser> updatedRecipients = new ArrayList<ShareUser>();
        List<ShareUser> updatedRemovals = new ArrayList<ShareUser>();

        for(ShareUser recipient : this.recipients) {
            if (!this.removals.contains(recipient)) {
                updatedRecipients.add(recipient);
            }
        }
        for(ShareUser removal : this.removals) {
            if (!this.recipients.contains(removal))    {
                updatedRemovals.add(removal);
            }    
        }
        this.recipients = updatedRecipients;
        this.removals = updatedRemovals;
    }
    
    /**
     * SharedDocument.setRequest stores this request and queues it with SharingClient, so this is
     * the step that starts the share.
     */
    void attachRequest()
    {
        this.document.setRequest(this);
    }
    
    void removeBackup()
    {
        AccountPrefs.sharedInstance.removeBackupShare(getDocument().getFingerprint());
    }
    
    /**
     * Nothing is saved for a request without a document. If building the JSON fails, for example
     * when cloning the document data throws, only a warning is logged and no partial backup is
     * stored.
     */
    void saveBackup() {
        SharedDocument document = this.getDocument();
        if (null != document)
        {
            JSONObject json = new JSONObject();
            Exception saveException = null;
            try 
            {
                json.put("backup_document", document.cloneJson());
                // Recipients and message are written only when present, matching the optional keys
                // the JSON constructor reads back.
                if (!this.recipients.isEmpty()) {
                    JSONArray backupRecipients = new JSONArray();
                    for(ShareUser recipient : this.recipients) {
                        backupRecipients.put(recipient.toJson());
                    }
                    json.put("backup_recipients", backupRecipients);
                }
                if (!JsonUtils.isBlank(this.message)) {
                    json.put("backup_message", this.message);
                }
            } catch (Exception exception) {
                saveException = exception;
            }
            if (null == saveException) {
                AccountPrefs.sharedInstance.saveBackupShare(
                    document.getFingerprint(), json);
            }
            else {
                AppLogger.INSTANCE.warn("xws", "Unable to backup share request: " + saveException.getMessage());
            }
        }
    }
}
