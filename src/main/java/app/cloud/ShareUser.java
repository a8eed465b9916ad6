/*
 * Holds one person a document is shared with, keeping every field in a single JSONObject, among
 * them email, permission, author, activity_notification and the document and user ids. Enums are
 * stored as integers: permission 1 read-only, 2 collaborator, 3 owner; notification 0 off, 1
 * hourly, 2 daily. Unknown or missing integers read back as read-only and off. The JSON
 * constructor and toJson copy through a string round-trip, while setJson and mergeJson change the
 * held object directly.
 */
package app.cloud;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppLogger;

public class ShareUser {
    public enum Permission { NONE, READ_ONLY, COLLABORATOR, OWNER }

    public NotificationFrequency getActivityNotification() {
        // A missing key reads as 0 and so as OFF; UNKNOWN is never returned.
        return intToNotification(m_data.optInt("activity_notification", 0));
    }

    public void setActivityNotification(NotificationFrequency notification) {
        try {
            m_data.put("activity_notification", notificationToInt(notification));
        } catch (JSONException e) {}
    }

    void mergeJson(JSONObject json) {
        JsonUtils.mergeInto(m_data, json);
    }

    /**
     * optString yields an empty string when the key is absent.
     */
    synchronized String getDocumentId() { return m_data.optString("document_id"); }
    synchronized String getId() { return m_data.optString("id"); }

    public String getEmail() { return m_data.optString("email"); }

    /**
     * Author is derived from the email: the text before its first at sign, or "anonymous" when
     * there is none.
     */
    public ShareUser(String email, Permission permission) throws Exception {
        m_data = new JSONObject();
        m_data.put("email", email);
        m_data.put("permission", permissionToInt(permission));
        m_data.put("author", authorFromEmail(email));
    }

    public Permission getPermission() {
        // A missing permission defaults to 1, read-only.
        int permission = m_data.optInt("permission", 1);
        return intToPermission(permission);
    }

    public void setPermission(Permission permission) {
        try {
            m_data.put("permission", permissionToInt(permission));
        } catch (JSONException e) {}
    }

    // construct an ShareUser from a JSONObject which is assumed to be valid
    public ShareUser(JSONObject json) {
        try {
            m_data = new JSONObject(json.toString());
        } catch (JSONException e) {}
    }

    public JSONObject toJson() {
        JSONObject result = null;
        try {
            // Returns an independent copy, so callers can change it without affecting this user;
            // null if the round-trip throws.
            result = new JSONObject(m_data.toString());
        }
        catch (JSONException ex) {
            AppLogger.INSTANCE.error("xws", "XWSUser getJson " + ex.getMessage());
        }
        return result;
    }

    void setJson(JSONObject json) {
        // Keeps the given object itself, so later changes made by the caller show through this
        // user.
        m_data = json;
    }

    static int permissionToInt(Permission permission) {
        int result = 1;
        // NONE falls to the default and is stored as 1, and intToPermission maps 1 back to
        // READ_ONLY, so NONE never survives a round-trip.
        switch (permission) {
            case COLLABORATOR:
                result = 2;
                break;
            case OWNER:
                result = 3;
                break;
            case READ_ONLY:
            default:
                result = 1;
                break;
        }
        return result;
    }

    static Permission intToPermission(int value) {
        Permission result = Permission.READ_ONLY;
        switch (value) {
            case 2:
                result = Permission.COLLABORATOR;
                break;
            case 3:
                result = Permission.OWNER;
                break;
            case 1:
            default:
                result = Permission.READ_ONLY;
                break;
        }
        return result;
    }

    boolean isOwner() { return Permission.OWNER == getPermission(); }

    public enum NotificationFrequency { OFF, HOURLY, DAILY, UNKNOWN }

    static int notificationToInt(NotificationFrequency notification) {
        int result = 0;
        // UNKNOWN and OFF are both stored as 0 and read back as OFF.
        switch (notification) {
            case DAILY:
                result = 2;
                break;
            case HOURLY:
                result = 1;
                break;
            case OFF:
            default:
                result = 0;
                break;
        }
        return result;
    }

    static NotificationFrequency intToNotification(int value) {
        NotificationFrequency result = NotificationFrequency.OFF;
        switch (value) {
            case 2:
                result = NotificationFrequency.DAILY;
                break;
            case 1:
                result = NotificationFrequency.HOURLY;
                break;
            case 0:
            default:
                result = NotificationFrequency.OFF;
                break;
        }
        return result;
    }

    static String authorFromEmail(String email) {
        String author = "anonymous";
        int index = email.indexOf("@");
        if (-1 != index) {
            author = email.substring(0, index);
        }
        return author;
    }

    private JSONObject m_data;
}
