/*
 * Connects calls from the React Native bridge to native chat views through one shared object.
 * Views register listeners (thread, field, surface, panel, menu, settings, selection, action, tab,
 * and focusable fields by name) on the instance returned by getInstance. Each forwarding method
 * passes its arguments to the matching listener and does nothing when that listener is unset.
 * Other methods run SharingClient calls on an AsyncTask and report back to JavaScript through
 * FileUploadUtils.sendEvent, with a "which" key naming the payload. The context, fragment, Uri and
 * JSON account object are held between calls and cleared together by reset.
 */
package androidjs;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import androidjs.channel.ChatCommonViewFragment;
import androidjs.chat.ChatNotifyService;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.pdf.reader.viewer.scanner.R;

import java.util.ArrayList;
import java.util.HashMap;

import util.AppPreferences;
import util.DeviceUtils;
import app.cloud.ErrorInfo;
import app.cloud.SharingClient;
import app.cloud.XwsException;

public class ChatController {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ChatController instance = null;

    /**
     * synchronized so two threads on first use cannot each create an instance; every later call
     * returns the same object.
     */
    public static synchronized ChatController getInstance() {
        if(instance == null) {
            instance = new ChatController();
        }
        return instance;
    }

    // -------------------------------------
    // INTERFACES

    public interface ChatActionListener {
        /**
         * Called by teamOnboardingSkipClicked; the two-argument form is called by
         * teamOnboardingNextClicked with its map passed through unchanged.
         */
        public void onAction(String name);
        public void onAction(String name, ReadableMap data);
    }

    /**
     * onFilterClicked calls show, setFilterViewAllDocuments calls hide, onSortClicked calls reset,
     * onSortSubmenu calls close and avatarSelectClicked calls setEnabled; the long-press methods
     * fill update and updateDetails.
     */
    public interface ChatPanelListener {
        public void setEnabled(boolean enabled);
        public void updateDetails(String title, String button, int limit, int opts, String keyboard, boolean grow, boolean text);
        public void update(String value, String action, String sub, boolean error, boolean disabled);
        public void show();
        public void hide();
        public void close();
        public void reset();
    }

    /**
     * Fed only by onFileUploadSubmit, which passes mode, data and the array through unchanged.
     */
    public interface ChatSelectionListener {
        public void onSelectionChanged(String mode, String data, ReadableArray tabs);
    }

    /**
     * One listener at a time, owned by the key given to setThreadListener; closeChatFragment calls
     * init for "chat_container", and nextThread and previousThread call next and previous.
     */
    public interface ChatThreadListener {
        public void init();
        public void setThreads(ReadableArray threads);
        public void updateThread(String data, String mode);
        public void updateDetails(String title, String menubtn, String prevbtn, boolean adjust, boolean cropping, boolean reset, boolean safe, boolean paste, boolean annotation, ReadableArray thread, String action, String value);
        public void previous();
        public void next();
    }

    /**
     * showMenu and hideMenu toggle it, switchedUnreadFilter sets enabled, onLongPressAnnotation
     * fills update, and closeChatFragment calls reset for "chat_annotations".
     */
    public interface ChatMenuListener {
        public void show();
        public void hide();
        public void setEnabled(boolean enabled);
        public void update(String profileName, String photoUrl, int unread, int mentions, String uuid, String closeBtn);
        public void reset();
    }

    /**
     * One listener at a time, owned by chatId through setFieldListener; only
     * onChatSearchItemClicked calls update.
     */
    public interface ChatFieldListener {
        public void update(String mode, String type, String text);
    }

    /**
     * Addressed by the name passed to addChatInputListener, which the field methods below receive as mode.
     */
    public interface FocusableField {
        public void clearText();
        public void insertText(String val);
        public void handleKeyName(String val);
        public void setFocus(boolean focus);
    }

    /**
     * annotationChanged, gotNewAnnotationId, jumpToAnnotation, onAnnotReply and gotDownloadXfdf
     * each map to one method here, as do showSurface, hideSurface, setAnnotationChatHeight and
     * setAnnotationChatLocked.
     */
    public interface ChatSurfaceListener {
        public void setEnabled(boolean enabled);
        public void updateWithFlag(String title, String button, boolean disabled);
        public void updateFields(String title, String mode, String button, String type, String placeholder);
        public void setOption(String mode, int index, boolean disabled);
        public void setMode(int mode);
        public void show();
        public void hide();
        public void update(String action, String mode);
        public void select(String button);
    }

    /**
     * Declares no methods, so a stored handler can only be tested against null.
     */
    public interface ChatHandler {

    }

    /**
     * Unlike the other listeners, any number can be registered; each broadcast calls setVisible on
     * every one in insertion order with a tab name such as "Settings", "ChatSearch" or
     * "ChatMentionList".
     */
    public interface ChatTabListener {
        public void setVisible(String title, boolean visible);
    }

    /**
     * Forwarding method names here often differ from the listener method they reach, for example
     * openPreferences calls cancel and logOut calls finish, so trace each call rather than its
     * name.
     */
    public interface ChatSettingsListener {
        public void setEnabled(boolean enabled);
        /**
         * The Callback from showSingleChoiceAlertDialog arrives here untouched, so invoking it is
         * left to the listener.
         */
        public void request(String title, boolean busy, ReadableArray categories, int hintArguments, Callback callback);
        public void setValue(String menuItem, String value, int maxCount);
        public void updateDetails(String topPanel, String topLabel, String apply, String back, String cancel, boolean alert);
        public void updateFull(String panel, String header, String apply, String back, String reset, boolean button, boolean error, String label);
        public void setFlags(boolean typeLock, boolean reset);
        public void setFlag(boolean modeLock);
        public void setMode(int width);
        public void sendEntry(String data, String validationMode);
        public void update(String mode, String label);
        public void apply(String mode, String label);
        public void lookup(String label);
        public void reset();
        public void cancel();
        public void finish();
        public void close();
        public void refresh();
        public void updateEntry(String label, String value);
        public void sendAction(String mode, String label);
    }

    // --------------------------------
    // MEMBER VARIABLES

    private ChatThreadListener threadListener = null;

    /**
     * Created on the first addChatInputListener call, so it is null until a field registers, and
     * every user checks for null first.
     */
    private HashMap<String,FocusableField> fieldMap = null;

    private ChatFieldListener fieldListener = null;

    private ChatSurfaceListener surfaceListener = null;

    private ChatHandler handler = null;

    private ChatPanelListener panelListener = null;

    private ChatSettingsListener settingsListener = null;

    private ArrayList<ChatTabListener> tabListeners = null;

    private ChatSelectionListener selectionListener = null;

    private ChatMenuListener menuListener = null;

    private ChatActionListener actionListener = null;

    /**
     * Owner key for threadListener: recorded whenever a non-null listener is set and compared when
     * null is passed, so only the matching key can clear the slot.
     */
    private String chatKey;
    /**
     * Owner key for fieldListener, following the same rule as chatKey.
     */
    private String chatId;

    /**
     * Set by setReactContext; the async methods below take their own context parameter instead of
     * reading this one.
     */
    private ReactApplicationContext reactContext = null;

    /**
     * Hosts the profile preview dialog in onChatPressAvatar through its child fragment manager.
     */
    private Fragment fragment = null;

    /**
     * Set by setCameraFileUri and read back only through getUri.
     */
    private Uri uri = null;

    /**
     * Stored by setUploadParams and returned by getAccount; nothing else in this class reads it.
     */
    private JsonObject googleAccount = null;

    // ------------------------------------
    // METHODS

    public void setActionListener(ChatActionListener listener) {
        // Replaces any earlier listener; null makes both teamOnboarding methods no-ops.
        actionListener = listener;
    }

    /**
     * Names are case-sensitive map keys, and registering under an existing name replaces the
     * earlier field.
     */
    public void addChatInputListener(String name, FocusableField field) {
        if(fieldMap == null) {
            fieldMap = new HashMap<String, FocusableField>();
        }
        fieldMap.put(name, field);
    }

    /**
     * Removing a name that was never added, or calling this before any add, does nothing.
     */
    public void removeChatInputListener(String name) {
        if(fieldMap != null) {
            fieldMap.remove(name);
        }
    }

    /**
     * A non-null listener always takes over and records val as the key. A null listener clears the
     * slot only when val equals the stored key, so an older view cannot clear a newer one's
     * listener: with key "a" stored, (null, "b") keeps the listener while (null, "a") clears it. A
     * null val or null stored key never clears.
     */
    public void setThreadListener(ChatThreadListener listener, String val) {
        if(listener == null) {
            if(chatKey != null && val != null) {
                if(chatKey.equals(val)) {
                    threadListener = listener;
                    chatKey = val;
                }
            }
        } else {
            threadListener = listener;
            chatKey = val;
        }
    }

    /**
     * Same ownership rule as setThreadListener, keyed on chatId; because equals is called on
     * chatId, a null val never matches and never clears.
     */
    public void setFieldListener(ChatFieldListener listener, String val) {
        if(listener == null) {
            if(chatId != null && chatId.equals(val)) {
                fieldListener = listener;
                chatId = val;
            }
        } else {
            fieldListener = listener;
            chatId = val;
        }
    }

    /**
     * Keeps only the latest handler; an earlier one is dropped.
     */
    public void addHandler(ChatHandler newHandler) {
        handler = newHandler;
    }

    /**
     * The list is created on the first call even when listener is null. Null listeners are
     * skipped, so broadcasts never reach a null element. Adding the same listener twice makes it
     * receive each broadcast twice.
     */
    public void addTabListener(ChatTabListener listener) {
        if(tabListeners == null) {
            tabListeners = new ArrayList<ChatTabListener>();
        }
        if(listener != null) {
            tabListeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a listener added twice needs two
     * removes.
     */
    public void removeTabListener(ChatTabListener tabListener) {
        if (tabListeners != null) {
            tabListeners.remove(tabListener);
        }
    }

    public void setPanelListener(ChatPanelListener listener) {
        panelListener = listener;
    }

    public void setSelectionListener(ChatSelectionListener listener) {
        selectionListener = listener;
    }

    public void setSurfaceListener(ChatSurfaceListener listener) {
        surfaceListener = listener;
    }

    public void setMenuListener(ChatMenuListener listener) {
        menuListener = listener;
    }

    public void setSettingsListener(ChatSettingsListener listener) {
        settingsListener = listener;
    }

    public void onChatNotification(String data) {
        if(handler != null) {

        }
    }

    public void annotationChanged(String title, String button, boolean disabled) {
        // Each annotation method in this group reaches exactly one surfaceListener method and is
        // dropped when no surface is registered.
        if(surfaceListener != null) {
            surfaceListener.updateWithFlag(title, button, disabled);
        }
    }

    public void gotNewAnnotationId(String title, String mode, String button, String type, String hint) {
        if(surfaceListener != null) {
            surfaceListener.updateFields(title, mode, button, type, hint);
        }
    }

    /**
     * disabled is unboxed for setOption's boolean parameter, so a null Boolean throws
     * NullPointerException when a surface listener is set.
     */
    public void jumpToAnnotation(String mode, int opts, Boolean disabled) {
        if(surfaceListener != null) {
            surfaceListener.setOption(mode, opts, disabled);
        }
    }

    public void onAnnotReply(String button) {
        if(surfaceListener != null) {
            surfaceListener.select(button);
        }
    }

    public void gotDownloadXfdf(String action, String mode) {
        if(surfaceListener != null) {
            surfaceListener.update(action, mode);
        }
    }

    public void onFilterClicked() {
        // Panel group: a filter click shows the panel, view-all hides it and a sort click resets
        // it.
        if(panelListener != null) {
            panelListener.show();
        }
    }

    public void setFilterViewAllDocuments() {
        if(panelListener != null) {
            panelListener.hide();
        }
    }

    public void onSortClicked() {
        if(panelListener != null) {
            panelListener.reset();
        }
    }

    public void showMenu() {
        // Menu group: show, hide and the unread filter toggle go straight to the menu listener.
        if(menuListener != null) {
            menuListener.show();
        }
    }

    public void hideMenu() {
        if(menuListener != null) {
            menuListener.hide();
        }
    }

    public void switchedUnreadFilter(boolean enabled) {
        if(menuListener != null) {
            menuListener.setEnabled(enabled);
        }
    }

    /**
     * If no settings listener is registered, the JavaScript callback is never invoked.
     */
    public void showSingleChoiceAlertDialog(String data, boolean spinner, ReadableArray request, int mode, Callback cb) {
        if(settingsListener != null) {
            settingsListener.request(data, spinner, request, mode, cb);
        }
    }

    /**
     * Arguments shift names on the way: type becomes menuItem, data the value and mode maxCount.
     */
    public void initialLoadCompleted(String type, String data, int mode) {
        if(settingsListener != null) {
            settingsListener.setValue(type, data, mode);
        }
    }

    public void updateCurrentTeamId(String type) {
        if(settingsListener != null) {
            settingsListener.lookup(type);
        }
    }

    public void openChatContainer(String type, String field) {
        if(settingsListener != null) {
            settingsListener.sendEntry(type, field);
        }
    }

    public void openDirectMessage(String mode, String type) {
        if(settingsListener != null) {
            settingsListener.sendAction(mode, type);
        }
    }

    public void channelAndTeamListSwitch(boolean value) {
        if(settingsListener != null) {
            settingsListener.setFlag(value);
        }
    }

    /**
     * mode is passed as setMode's width value.
     */
    public void setLeftPanelHeight(int mode) {
        if(settingsListener != null) {
            settingsListener.setMode(mode);
        }
    }

    /**
     * previous and next land in update's mode and label parameters, in that order.
     */
    public void openChannelDialog(String previous, String next) {
        if(settingsListener != null) {
            settingsListener.update(previous, next);
        }
    }

    public void onNavButtonPressed() {
        if(settingsListener != null) {
            settingsListener.reset();
        }
    }

    public void openPreferences() {
        if(settingsListener != null) {
            settingsListener.cancel();
        }
    }

    /**
     * The first argument goes to apply's mode and the second to its label.
     */
    public void openChannelDialogAsFragment(String next, String previous) {
        if(settingsListener != null) {
            settingsListener.apply(next, previous);
        }
    }

    /**
     * button2 fills updateDetails' cancel slot, and reset fills its alert flag.
     */
    public void openXodoJsPDF(String panel, String button, String topLabel, String apply, String button2, boolean reset) {
        if(settingsListener != null) {
            settingsListener.updateDetails(panel, button, topLabel, apply, button2, reset);
        }
    }

    public void logOut() {
        if(settingsListener != null) {
            settingsListener.finish();
        }
    }

    /**
     * Chooses one route by tab name, checked in order: "chat_container" goes to
     * threadListener.init, "chat_annotations" to menuListener.reset, and anything else is
     * broadcast with visible. A matching name whose listener is unset falls through to the
     * broadcast; for example "chat_container" with no thread listener reaches the tab listeners.
     * tab must not be null, since equals is called on it.
     */
    public void closeChatFragment(String tab, boolean visible) {
        if(tab.equals("chat_container") && threadListener != null) {
            threadListener.init();
        } else if(tab.equals("chat_annotations") && menuListener != null) {
            menuListener.reset();
        } else if(tabListeners != null) {
            // Adding or removing tab listeners from inside setVisible during this loop throws
            // ConcurrentModificationException.
            for(ChatTabListener t : tabListeners) {
                t.setVisible(tab, visible);
            }
        }
    }

    public void avatarSelectClicked(boolean enabled) {
        if(panelListener != null) {
            panelListener.setEnabled(enabled);
        }
    }

    /**
     * A fragment must have been set through setActiveFragment before this is called, because it
     * hosts the dialog, which closes with it.
     */
    public void onChatPressAvatar(String profile) {
        // The profile id travels to the dialog as the "uuid" property of the JSON argument for the
        // "ProfilePreview" view.
        JsonObject data = new JsonObject();
        data.addProperty("uuid", profile);
        ChatCommonViewFragment dialog = ChatCommonViewFragment.newInstance("ProfilePreview", data);
        dialog.setStyle(ChatCommonViewFragment.STYLE_NORMAL, R.style.CustomActionBarTheme);
        // The tag names the dialog inside the fragment's child manager.
        dialog.show(getInstance().getFragment().getChildFragmentManager(), "chat_profile_preview_dialog");
    }

    /**
     * Sends a "chatProfileView" event with event "clickProfileDMName" and the profile id; a null
     * context sends nothing.
     */
    public void onProfilePressDm(ReactApplicationContext context, String uuid) {
        if(context != null) {
            WritableMap args = Arguments.createMap();
            args.putString("event", "clickProfileDMName");
            args.putString("profileId", uuid);
            FileUploadUtils.sendEvent(context, "chatProfileView", args);
        }
    }

    public void queryGoogleIdentity(final ReactApplicationContext context) {

        // The account lookup runs off the main thread; the reply is built and sent on the UI
        // thread in onPostExecute.
        new AsyncTask<String,Integer,String>() {

            @Override
            protected String doInBackground(String... params) {
                return get(params);
            }

            @Override
            protected void onPostExecute(String param) {
                set(param);
            }

            protected String get(String... params) {
                String email = null;
                try {
                    // An XwsException leaves email null, which set reports as hasGoogle false.
                    email = SharingClient.getInstance(context).getAccountId();
                } catch (XwsException e) {
                    // do nothing
                }
                return email;
            }

            protected void set(String param) {
                WritableMap response = Arguments.createMap();
                response.putString("which", "googleInfo");
                // An id "x" yields hasGoogle true plus email "x"; null yields hasGoogle false and
                // no email key.
                response.putBoolean("hasGoogle", param != null);
                if(param != null) {
                    response.putString("email", param);
                }
                FileUploadUtils.sendEvent(context, "chatSettingsEvent", response);
            }
        }.execute();

    }

    /**
     * Sets DeviceUtils.blocking and installs a callback, then invokes that callback at once, so
     * the background task starts during this call.
     */
    public void linkGoogleAccount(final ReactApplicationContext context) {
        DeviceUtils.blocking = true;
        DeviceUtils.callback = new DeviceUtils.ResultCallback() {
            @Override
            public void onResult() {
                new AsyncTask<String,Integer,Boolean>() {

                    boolean failed = false;

                    @Override
                    protected Boolean doInBackground(String... params) {
                        return check(params);
                    }

                    @Override
                    protected void onPostExecute(Boolean param) {
                        finish(param);
                    }

                    protected Boolean check(String... params) {
                        return false;
                    }

                    protected void finish(Boolean login) {
                        if(!failed) {
                            // Clears the shared DeviceUtils.callback after the task finishes
                            // unless failed is set.
                            DeviceUtils.callback = null;
                        }
                        // A true result hides the "Settings" tab on every tab listener; false
                        // leaves the tabs as they are.
                        if(login && tabListeners != null) {
                            for(ChatTabListener t : tabListeners) {
                                t.setVisible("Settings", false);
                            }
                        }
                    }

                }.execute();
            }
        };
        DeviceUtils.callback.onResult();
    }

    /**
     * Any exception counts as not revoked, which leaves the Settings tab untouched. get never
     * returns null, so the unboxing in set is safe from null.
     */
    public void revokeGoogleAccess(final ReactApplicationContext context) {

        // The revoke runs on a background thread; set runs on the UI thread with the result.
        new AsyncTask<String,Integer,Boolean>() {

            @Override
            protected Boolean doInBackground(String... params) {
                return get(params);
            }

            @Override
            protected void onPostExecute(Boolean param) {
                set(param);
            }

            protected Boolean get(String... params) {
                try {
                    // Any exception, not just XwsException, is caught and reported as false.
                    return SharingClient.getInstance(context).revokeGoogleAccess();
                } catch(Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            protected void set(Boolean param) {
                if(param && tabListeners != null) {
                    for(ChatTabListener t : tabListeners) {
                        t.setVisible("Settings", false);
                    }
                }
            }

        }.execute();

    }

    /**
     * The tab listeners are hidden and the settings are cancelled whatever the revoke result is,
     * including when an exception makes it false.
     */
    public void revokeAllSessions(final ReactApplicationContext context) {

        new AsyncTask<Void,Integer,Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                return get(params);
            }

            @Override
            protected void onPostExecute(Boolean param) {
                set(param);
            }

            protected Boolean get(Void... params) {
                try {
                    // As in revokeGoogleAccess, any exception becomes false.
                    return SharingClient.getInstance(context).revokeAllSessions();
                } catch(Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            protected void set(Boolean param) {
                if(tabListeners != null) {
                    for(ChatTabListener t : tabListeners) {
                        t.setVisible("Settings", false);
                    }
                }
                // Goes through openPreferences, which reaches settingsListener.cancel only when a
                // settings listener is registered.
                openPreferences();
            }

        }.execute();

    }

    /**
     * Maps the two mode flags to a stored code, checked in order: notifyAll gives "1", otherwise
     * mentionOnly gives "2", and neither gives "3"; both true stores "1".
     * requestNotificationSettings reads these codes back. After all four values are saved,
     * ChatNotifyService is stopped, and this method does not start it again.
     */
    public void updateNotificationSettings(ReactApplicationContext context, boolean notifyAll, boolean mentionOnly, boolean active, boolean vibrate, boolean light) {
        String desired = "";
        if(notifyAll) {
            desired = "1";
        } else if(mentionOnly) {
            desired = "2";
        } else if(!mentionOnly && !notifyAll) {
            desired = "3";
        }
        AppPreferences.setChatNotificationOn(context, active);
        AppPreferences.setChatNotificationCurrentMode(context, desired);
        AppPreferences.setChatNotificationLight(context, light);
        AppPreferences.setChatNotificationVibrate(context, vibrate);

        // Stop the chat notifications service
        context.stopService(new Intent(context, ChatNotifyService.class));
    }

    /**
     * Both mode booleans come from one stored code, so at most one of notificationAllMsgs and
     * notificationMentionOnly is true, and code "3" makes both false. The stored mode must not be
     * null, since equals is called on it.
     */
    public void requestNotificationSettings(ReactApplicationContext context) {
        // Send notifications info
        WritableMap notificationInfo = Arguments.createMap();
        notificationInfo.putString("which", "notificationInfo");
        notificationInfo.putBoolean("notificationAllMsgs", AppPreferences.getChatNotificationCurrentMode(context).equals("1"));
        notificationInfo.putBoolean("notificationMentionOnly", AppPreferences.getChatNotificationCurrentMode(context).equals("2"));
        notificationInfo.putBoolean("notificationLight", AppPreferences.getChatNotificationLight(context));
        notificationInfo.putBoolean("notificationVibrate", AppPreferences.getChatNotificationVibrate(context));
        notificationInfo.putBoolean("notificationsOn", AppPreferences.getChatNotificationOn(context));
        FileUploadUtils.sendEvent(context, "chatSettingsEvent", notificationInfo);
    }

    /**
     * An XwsException makes get return null, and set then sends nothing, so JavaScript gets no
     * identityDetails reply in that case.
     */
    public void requestXodoIdentityAvailable(final ReactApplicationContext context) {

        new AsyncTask<Void,Integer,Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                return get(params);
            }

            @Override
            protected void onPostExecute(Boolean param) {
                set(param);
            }

            protected Boolean get(Void... params) {
                try {
                    return SharingClient.getInstance(context).isVerified();
                } catch (XwsException e) {
                    return null;
                }
            }

            protected void set(Boolean param) {
                WritableMap response;
                if(param != null) {
                    response = Arguments.createMap();
                    response.putString("which", "identityDetails");
                    // Sent only when the check finished without an exception, carrying its true or
                    // false result.
                    response.putBoolean("xodoIdentityPresent", param);
                    FileUploadUtils.sendEvent(context, "chatSettingsEvent", response);
                }
            }
        }.execute();

    }

    /**
     * Calls signUp on a background thread with the captured email and password, then sends a
     * postUpdate event with a success or error message.
     */
    public void setPassword(final ReactApplicationContext context, final String email, final String password) {

        new AsyncTask<Void,Integer,Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                return create(params);
            }

            @Override
            protected void onPostExecute(Boolean param) {
                finish(param);
            }

            protected Boolean create(Void... params) {
                return SharingClient.getInstance(context).signUp(email, password).success;
            }

            protected void finish(Boolean param) {
                WritableMap response = Arguments.createMap();
                response.putString("which", "postUpdate");
                response.putString("msg", param ? "Updated!" : "An error occurred while updating.");
                FileUploadUtils.sendEvent(context, "chatSettingsEvent", response);
                if(param) {
                    // After a successful update, re-queries the verified state so an
                    // identityDetails event follows the postUpdate.
                    requestXodoIdentityAvailable(context);
                }
            }

        }.execute();

    }

    public void updateTeamIndicator(boolean first, boolean second) {
        if(settingsListener != null) {
            settingsListener.setFlags(first, second);
        }
    }

    /**
     * Only stores the context; reset clears it again.
     */
    public void setReactContext(ReactApplicationContext context) {
        reactContext = context;
    }

    public ReactApplicationContext getReactContext() {
        return reactContext;
    }

    /**
     * Must be set before onChatPressAvatar runs, since that method reads it through getInstance.
     */
    public void setActiveFragment(Fragment frg) {
        fragment = frg;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setCameraFileUri(Uri val) {
        uri = val;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUploadParams(JsonObject acc) {
        googleAccount = acc;
    }

    public JsonObject getAccount() {
        return googleAccount;
    }

    /**
     * Clears only the held context, fragment, Uri and account object; listeners, fields and owner
     * keys stay registered.
     */
    public void reset() {
        reactContext = null;
        fragment = null;
        uri = null;
        googleAccount = null;
    }

    public void toggleEmojiVisibility(ReadableArray threads) {
        // Passes the array unchanged to threadListener.setThreads.
        if(threadListener != null) {
            threadListener.setThreads(threads);
        }
    }

    public void nextThread() {
        if(threadListener != null) {
            threadListener.next();
        }
    }

    public void previousThread() {
        if(threadListener != null) {
            threadListener.previous();
        }
    }

    public void onChatHeaderActionSelected(String data, String mode) {
        if(threadListener != null) {
            threadListener.updateThread(data, mode);
        }
    }

    public void setAnnotationChatHeight(int mode) {
        if(surfaceListener != null) {
            surfaceListener.setMode(mode);
        }
    }

    public void showSurface() {
        if(surfaceListener != null) {
            surfaceListener.show();
        }
    }

    public void hideSurface() {
        if(surfaceListener != null) {
            surfaceListener.hide();
        }
    }

    public void setAnnotationChatLocked(boolean value) {
        if(surfaceListener != null) {
            surfaceListener.setEnabled(value);
        }
    }

    /**
     * Arguments are passed by position: first, second and third fill title, menubtn and prevbtn,
     * the six booleans fill adjust through annotation, then come the array, type as action and
     * uuid as value.
     */
    public void onChatLongPressRow(String first, String second, String third, boolean four, boolean five, boolean six, boolean seven, boolean eight, boolean nine, ReadableArray arr, String type, String uuid) {
        if(threadListener != null) {
            threadListener.updateDetails(first, second, third, four, five, six, seven, eight, nine, arr, type, uuid);
        }
    }

    /**
     * Fills panelListener.update in order: value, action, sub, error, disabled.
     */
    public void onLongPressDocument(String one, String two, String three, boolean four, boolean five) {
        if(panelListener != null) {
            panelListener.update(one, two, three, four, five);
        }
    }

    /**
     * Fills panelListener.updateDetails in order: title, button, limit, opts, keyboard, grow,
     * text.
     */
    public void onLongPressChannel(String one, String two, int three, int four, String five, boolean six, boolean seven) {
        if(panelListener != null) {
            panelListener.updateDetails(one, two, three, four, five, six, seven);
        }
    }

    public void onSortSubmenu() {
        if(panelListener != null) {
            panelListener.close();
        }
    }

    /**
     * Fills menuListener.update in order: profileName, photoUrl, unread, mentions, uuid, closeBtn.
     */
    public void onLongPressAnnotation(String one, String two, int three, int four, String five, String six) {
        if(menuListener != null) {
            menuListener.update(one, two, three, four, five, six);
        }
    }

    /**
     * Goes to the single field listener, not to the named fields in fieldMap.
     */
    public void onChatSearchItemClicked(String one, String two, String three) {
        if(fieldListener != null) {
            fieldListener.update(one, two, three);
        }
    }

    /**
     * mode is the name a field was registered under with addChatInputListener. An unknown name, or no fields
     * at all, is a no-op.
     */
    public void setTextInputFocus(String mode, boolean focus) {
        if(fieldMap != null) {
            if(fieldMap.get(mode) != null) {
                fieldMap.get(mode).setFocus(focus);
            }
        }
    }

    /**
     * Uses the same name lookup as setTextInputFocus and clears only that field.
     */
    public void onClearText(String mode) {
        if(fieldMap != null) {
            if(fieldMap.get(mode) != null) {
                fieldMap.get(mode).clearText();
            }
        }
    }

    /**
     * value is inserted into the named field as given.
     */
    public void insertEmoji(String mode, String value) {
        if(fieldMap != null) {
            if(fieldMap.get(mode) != null) {
                fieldMap.get(mode).insertText(value);
            }
        }
    }

    /**
     * value is handed to the named field as a key name.
     */
    public void keyEvent(String mode, String value) {
        if(fieldMap != null) {
            if(fieldMap.get(mode) != null) {
                fieldMap.get(mode).handleKeyName(value);
            }
        }
    }

    /**
     * token is passed to execute and read back as params[0] on the background thread. finish then
     * reads the display name, first and last name, timezone and email on the UI thread and sends
     * them as a userData event.
     */
    public void getUserData(final ReactApplicationContext context, final String token) {

        new AsyncTask<String,Integer,Boolean>() {

            @Override
            protected Boolean doInBackground(String... params) {
                return confirm(params);
            }

            @Override
            protected void onPostExecute(Boolean param) {
                finish(param);
            }

            protected Boolean confirm(String... params) {
                Boolean confirmed = true;
                try {

                    // Confirm email
                    SharingClient.getInstance(context).confirmEmail(params[0]);
                } catch (XwsException e) {
                    // Any XwsException from confirmEmail marks the confirmation as failed.
                    confirmed = false;
                }
                return confirmed;
            }

            protected void finish(Boolean param) {

                String username = SharingClient.getInstance(context).getDisplayName();
                String firstName = SharingClient.getInstance(context).getFirstName();
                String lastName = SharingClient.getInstance(context).getLastName();
                String timezone = SharingClient.getInstance(context).getTimezone();
                String email = SharingClient.getInstance(context).getEmail();

                WritableMap notificationInfo = Arguments.createMap();
                notificationInfo.putString("which", "userData");
                notificationInfo.putString("username", username);
                notificationInfo.putString("firstName", firstName);
                notificationInfo.putString("lastName", lastName);
                notificationInfo.putString("timezone", timezone);
                notificationInfo.putString("email", email);
                FileUploadUtils.sendEvent(context, "chatSettingsEvent", notificationInfo);
            }

        }.execute(token);
    }

    /**
     * fields is passed to execute, so update receives it as params[0] on the background thread;
     * apiName is captured.
     */
    public void setUserData(final ReactApplicationContext context, final String apiName, final ReadableMap fields) {

        new AsyncTask<ReadableMap,Integer,Boolean>() {

            @Override
            protected Boolean doInBackground(ReadableMap... params) {
                return update(params);
            }

            @Override
            protected void onPostExecute(Boolean param) {
                finish(param);
            }

            protected Boolean update(ReadableMap... params) {
                Boolean confirmed = true;
                try {
                    SharingClient.getInstance(context).updateProfileFields(apiName, params[0]);
                } catch (XwsException e) {
                    confirmed = false;
                }
                return confirmed;
            }

            protected void finish(Boolean param) {
                WritableMap notificationInfo = Arguments.createMap();
                notificationInfo.putString("which", "postUpdate");
                // Success sends msg "Updated!", and an XwsException sends the error message.
                notificationInfo.putString("msg", param ? "Updated!" : "An error occurred while updating.");
                FileUploadUtils.sendEvent(context, "chatSettingsEvent", notificationInfo);
            }

        }.execute(fields);
    }

    public void updatePassword(final ReactApplicationContext context, final String email, final String password) {

        new AsyncTask<String,Integer,Boolean>() {

            // Written in verify on the background thread and read in finish on the UI thread;
            // AsyncTask runs onPostExecute after doInBackground returns, so finish sees the
            // written value.
            boolean failed = false;

            @Override
            protected Boolean doInBackground(String... params) {
                return verify(params);
            }

            @Override
            protected void onPostExecute(Boolean param) {
                finish(param);
            }

            protected Boolean verify(String... params) {
                Boolean confirmed = true;
                try {

                    // Verify password
                    confirmed = SharingClient.getInstance(context).verifyCredentials(email, password);
                } catch (XwsException e) {
                    // Sets failed only when the cause of the caught exception is itself an
                    // XwsException with code InvalidPassword; any other error just reports false.
                    if(e.info.cause instanceof XwsException && ((XwsException) e.info.cause).info.code == ErrorInfo.ErrorCode.InvalidPassword) {
                        failed = true;
                    }
                    confirmed = false;
                }
                return confirmed;
            }

            protected void finish(Boolean param) {
                WritableMap notificationInfo = Arguments.createMap();
                notificationInfo.putString("which", "postUpdate");
                notificationInfo.putBoolean("type", failed);
                // Three outcomes: verified sends "Updated!" with type false, a wrong password
                // sends type true and an empty msg, and any other failure sends type false with
                // the error message.
                notificationInfo.putString("msg", param ? "Updated!" : failed ? "" : "An error occurred while updating.");
                FileUploadUtils.sendEvent(context, "chatSettingsEvent", notificationInfo);
            }

        }.execute(email, password);
    }

    public void showFileOptionsInDrawer(boolean enabled) {
        // Settings group: these calls go to setEnabled, refresh and close on the settings
        // listener.
        if(settingsListener != null) {
            settingsListener.setEnabled(enabled);
        }
    }

    public void nextSearch() {
        if(settingsListener != null) {
            settingsListener.refresh();
        }
    }

    public void previousSearch() {
        if(settingsListener != null) {
            settingsListener.close();
        }
    }

    public void onChannelLongPressItem(String one, String two) {
        // A null first argument is dropped before it reaches updateEntry.
        if(one != null) {
            if(settingsListener != null) {
                settingsListener.updateEntry(one, two);
            }
        }
    }

    /**
     * Fills updateFull in order: panel, header, apply, back, reset, button, error, label.
     */
    public void onLongPressMember(String one, String two, String three, String four, String five, boolean six, boolean seven, String eight) {
        if(settingsListener != null) {
            settingsListener.updateFull(one, two, three, four, five, six, seven, eight);
        }
    }

    /**
     * Broadcasts "ChatSearch" with visible false to every tab listener.
     */
    public void openSearch() {
        if(tabListeners != null) {
            for(ChatTabListener t : tabListeners) {
                t.setVisible("ChatSearch", false);
            }
        }
    }

    /**
     * Broadcasts "ChatMentionList" with visible false to every tab listener.
     */
    public void openMentionList() {
        if(tabListeners != null) {
            for(ChatTabListener t : tabListeners) {
                t.setVisible("ChatMentionList", false);
            }
        }
    }

    public void onFileUploadSubmit(String mode, String data, ReadableArray arr) {
        if(selectionListener != null) {
            selectionListener.onSelectionChanged(mode, data, arr);
        }
    }

    /**
     * Sends a "chatPageNavEvent" with which set to "gotoItemMsg", naming both the item and the
     * message within it.
     */
    public void onItemMessagePressed(ReactApplicationContext context, String itemId, String msgId) {
        WritableMap payload = Arguments.createMap();
        payload.putString("which", "gotoItemMsg");
        payload.putString("itemId", itemId);
        payload.putString("msgId", msgId);
        FileUploadUtils.sendEvent(context, "chatPageNavEvent", payload);
    }

    /**
     * Same event name as onItemMessagePressed but with which set to "gotoItem" and no msgId.
     */
    public void onItemPressed(ReactApplicationContext context, String itemId) {
        WritableMap payload = Arguments.createMap();
        payload.putString("which", "gotoItem");
        payload.putString("itemId", itemId);
        FileUploadUtils.sendEvent(context, "chatPageNavEvent", payload);
    }

    /**
     * mode becomes the action name, and data is passed on unchanged.
     */
    public void teamOnboardingNextClicked(String mode, ReadableMap data) {
        if(actionListener != null) {
            actionListener.onAction(mode, data);
        }
    }

    public void teamOnboardingSkipClicked(String mode) {
        if(actionListener != null) {
            actionListener.onAction(mode);
        }
    }

}
