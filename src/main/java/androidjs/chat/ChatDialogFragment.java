/*
 * Hosts the JS-drawn chat in a dialog fragment. onCreateView makes sure the shared React instance
 * exists, then builds a ChatContainerView bound to it, and the lifecycle callbacks pass start,
 * stop, view destruction and activity results on to that container. While the fragment is resumed
 * and not hidden, it registers itself with the ChatController singleton as the active fragment and
 * as the settings, selection and action listener, and asks ChatNotifyService to pause
 * notifications; pausing or hiding undoes both. Controller calls either open a
 * ChatCommonViewFragment named by the call, as a child dialog or inside the container, or close
 * the dialog. Back and key-up presses reach the container first and fall back to the dialog's own
 * handling.
 */
package androidjs.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidjs.ChatController;
import androidjs.FileUploadUtils;
import androidjs.ReactInstanceHolder;
import androidjs.channel.ChatCommonViewFragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.gson.JsonObject;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

import app.cloud.SharingClient;
import viewer.CompleteReaderMainActivity;

public class ChatDialogFragment extends DialogFragment implements DefaultHardwareBackBtnHandler, CompleteReaderMainActivity.MainFragmentCallbacks,
        ChatController.ChatSettingsListener, ChatController.ChatSelectionListener, ChatController.ChatActionListener {
    private static final String TAG = ChatDialogFragment.class.getName();

    /**
     * Told onShow on each registration, onHide on each unregistration and onDismissed after
     * dismissal; every call is skipped while it is null.
     */
    private DialogListener listener;
    /**
     * Created in onCreateView; onStart, onStop, onDestroyView and onActivityResult call it without
     * a null check, so they need the view to have been created first.
     */
    private ChatContainerView container;

    public interface DialogListener {
        void onShow();
        void onHide();
        void onDismissed();
    }

    @Override
    public void onHostShown() {
    }

    @Override
    public void onHostHidden() {
    }

    @Override
    public void onHostDestroyed() {
        // Do nothing
    }

    @Override
    public void hideKeyboard() {
        // The helper only runs while the fragment is attached and has a view, and it gets whatever
        // view the activity currently has focused, which can be null.
        if (getActivity() != null && getView() != null) {
            af.a(getActivity(), getActivity().getCurrentFocus());
        }
    }

    @Override
    public void onHostRefresh() {
        // Do nothing
    }

    @Override
    public boolean handleBackPressed() {
        // isPanelOpen queries the container with false, while the dialog's own back handler passes
        // true; with no container this reports the press as not handled.
        return isAdded() && isPanelOpen();
    }

    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Key-up events are not consumed here; the dialog's onKeyUp offers them to the container
        // instead.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        // The manager lives in a process-wide holder and is initialized with this activity only
        // when none exists yet, so later fragments reuse the same instance.
        if (ReactInstanceHolder.getInstance().getReactInstanceManager() == null) {
            ReactInstanceHolder.getInstance().initialize(getActivity());
        }
        ReactInstanceManager reactInstanceManager = ReactInstanceHolder.getInstance().getReactInstanceManager();

        container = new ChatContainerView(getContext());
        // A generated id lets apply() add child fragments into this container by its id.
        container.setId(View.generateViewId());
        // The fragment passes itself as host together with the arguments bundle it was created
        // with.
        container.initialize(this, getArguments(), reactInstanceManager);

        return container;
    }

    public boolean isPanelOpen() {
        // Before onCreateView the container is null and this returns false.
        return container != null ? container.handleBackPressed(false) : false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog subclass, so that back and key-up reach the container before the default
        // handling.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back only closes the dialog when there is no container or the container does not
                // consume it.
                if (container == null || !container.handleBackPressed(true)) {
                    super.onBackPressed();
                }
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                // A key-up consumed by the container stops here with true; otherwise the dialog
                // handles it normally.
                if (container != null && container.onKeyUp(keyCode, event)) {
                    return true;
                }
                return super.onKeyUp(keyCode, event);
            }
        };
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS leaves a back press unhandled; it replays the dialog's back
        // handling, which asks the container again with true before closing.
        if (getDialog() != null) {
            getDialog().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden stays unregistered until onHiddenChanged shows it.
        if (!isHidden()) {
            registerActive();
        }
    }

    @Override
    public void onPause() {
        // Unregistration runs on every pause, even for a hidden fragment that never registered, so
        // the controller's listeners are cleared and notifications resumed each time.
        unregisterActive();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The container follows the fragment's start, stop and view destruction, and is told of
        // each before the stop or teardown in super.
        container.onFragmentStart();
    }

    @Override
    public void onStop() {
        container.onFragmentStop();
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        container.onFragmentDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing mirror pause and resume, so a hidden fragment never stays the
        // controller's active one.
        if (hidden) {
            unregisterActive();
        } else {
            registerActive();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs after every dismissal, including those from reset, finish and a successful document
        // open.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the container after the fragment's own handling.
        container.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The controller holds one active fragment and one listener of each kind, so registering
     * replaces whatever was set before.
     */
    private void registerActive() {
        ChatController.getInstance().setActiveFragment(this);
        ChatController.getInstance().setSettingsListener(this);
        ChatController.getInstance().setSelectionListener(this);
        ChatController.getInstance().setActionListener(this);
        // The chat on screen shows its own messages: the notifications wait until it is left.
        getContext().startService(new Intent(getContext(), ChatNotifyService.class).setAction("pauseNotify"));

        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Sets everything to null without checking that the controller still points at this fragment.
     */
    private void unregisterActive() {
        ChatController.getInstance().setActiveFragment((Fragment) null);
        ChatController.getInstance().setSettingsListener(null);
        ChatController.getInstance().setSelectionListener(null);
        ChatController.getInstance().setActionListener(null);
        // Notifications resume on every unregistration, matching the pause sent in registerActive.
        getContext().startService(new Intent(getContext(), ChatNotifyService.class).setAction("resumeNotify"));

        if (listener != null) {
            listener.onHide();
        }
    }

    /** Opens one JS view of the chat app in its own dialog, which closes with the chat. */
    private void showView(String viewName, JsonObject data, String tag) {
        ChatCommonViewFragment view = ChatCommonViewFragment.newInstance(viewName, data);
        view.setStyle(ChatCommonViewFragment.STYLE_NORMAL, R.style.CustomActionBarTheme);
        // The child fragment manager ties the view to this fragment; sendEntry and sendAction
        // share one tag.
        view.show(getChildFragmentManager(), tag);
    }

    /**
     * Builds a two-property object; since addProperty overwrites, equal names keep only value2,
     * e.g. data("teamId", "t1", "which", "Members") gives {"teamId":"t1","which":"Members"}.
     */
    private static JsonObject data(String name, String value, String name2, String value2) {
        JsonObject data = new JsonObject();
        data.addProperty(name, value);
        data.addProperty(name2, value2);
        return data;
    }

    // The navigation drawer is drawn by JS; while it is open, back belongs to JS.
    @Override
    public void setEnabled(boolean closeDrawer) {
        // Only true hides the container; false changes nothing on the native side.
        if (closeDrawer) {
            container.hide();
        }
    }

    @Override
    public void refresh() {
        // refresh shows the container and close hides it, both on the same view.
        container.show();
    }

    @Override
    public void close() {
        container.hide();
    }

    @Override
    public void request(String title, boolean wasMuted, ReadableArray items, int selectedItem, final Callback callback) {
        // Labels are copied in order, so the index the user picks is the index of the item passed
        // in.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.getString(i);
        }
        new AlertDialog.Builder(getActivity()).setTitle(title)
                .setSingleChoiceItems(labels, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the callback runs, and the callback gets the
                        // chosen index, e.g. 2 for the third label; closing without a choice never
                        // invokes it, so the React callback runs at most once here.
                        dialog.dismiss();
                        callback.invoke(which);
                    }
                }).show();
    }

    @Override
    public void setValue(String initialTeamId, String initialItemId, int stage) {
        // The first load is drawn by JS.
    }

    @Override
    public void lookup(String teamId) {
        // The team is chosen and drawn by JS.
    }

    @Override
    public void setFlag(boolean teamList) {
        // The team list is drawn by JS.
    }

    @Override
    public void setMode(int height) {
        // The left panel is drawn by JS.
    }

    @Override
    public void setFlags(boolean unread, boolean mentioned) {
        // The team indicator is drawn by JS.
    }

    @Override
    public void sendEntry(String itemId, String teamId) {
        // Opens the ChatContainer view with the item and team ids; sendAction opens the same view
        // with a profile id instead.
        showView("ChatContainer", data("itemId", itemId, "teamId", teamId), "chat_container_dialog");
    }

    @Override
    public void sendAction(String profileId, String teamId) {
        showView("ChatContainer", data("profileId", profileId, "teamId", teamId), "chat_container_dialog");
    }

    @Override
    public void update(String which, String teamId) {
        // The view is the one named by which, and which is repeated in its data.
        showView(which, data("teamId", teamId, "which", which), "chat_channel_dialog");
    }

    /** The view goes into the chat container instead of a dialog of its own. */
    @Override
    public void apply(String which, String teamId) {
        ChatCommonViewFragment view = ChatCommonViewFragment.newInstance(which, data("teamId", teamId, "which", which));
        // With dialog showing turned off, the fragment's view is added like a normal child view
        // into the container by its generated id.
        view.setShowsDialog(false);
        // The add still goes through after state has been saved, at the cost of being lost if that
        // saved state is restored.
        getChildFragmentManager().beginTransaction().add(container.getId(), view, "chat_channel_fragment").commitAllowingStateLoss();
    }

    @Override
    public void cancel() {
        // Settings opens with empty data.
        showView("Settings", new JsonObject(), "chat_settings_dialog");
    }

    /** A member's long press shows the member's profile. */
    @Override
    public void updateFull(String firstName, String lastName, String username, String email, String avatarURL, boolean active, boolean online, String id) {
        // Only the member id is handed on to the controller.
        ChatController.getInstance().onChatPressAvatar(id);
    }

    @Override
    public void updateEntry(String itemId, String itemName) {
        // The channel's options are drawn by JS.
    }

    /** The nav button leaves the chat. */
    @Override
    public void reset() {
        // Dismissal is allowed after state saving, so it does not throw when the activity is
        // stopping.
        dismissAllowingStateLoss();
    }

    @Override
    public void finish() {
        // The sharing client is logged out before the chat closes.
        SharingClient.getInstance(getContext()).logout();
        dismissAllowingStateLoss();
    }

    /** A document of the chat is downloaded to the cache and opened in the viewer, over the chat. */
    @Override
    public void updateDetails(String userId, String itemId, final String url, final String filename, final String fileExtension, boolean openAnnotationList) {
        // Only the last segment of filename is kept, e.g. "a/b/report" with extension "pdf" gives
        // report.pdf in the app cache dir; an existing file of that name is overwritten.
        final File file = new File(getContext().getCacheDir(), new File(filename).getName() + "." + fileExtension);
        // The cast requires the host activity to be CompleteReaderMainActivity; it is captured
        // before the background work starts.
        final CompleteReaderMainActivity activity = (CompleteReaderMainActivity) getActivity();
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // Runs off the main thread; any IOException, including a malformed URL, turns
                    // into false.
                    FileUtils.copyURLToFile(new URL(url), file);
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                // Both branches check isAdded, so a fragment removed during the download neither
                // opens the file nor shows the toast; on success the viewer opens before the chat
                // is dismissed.
                if (done && isAdded()) {
                    activity.openFile(file.getAbsolutePath());
                    dismissAllowingStateLoss();
                } else if (!done && isAdded()) {
                    Toast.makeText(getContext(), R.string.error_opening_doc_message, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * The upload form was sent: JS gets the picture taken for it, to upload to the URL it holds.
     */
    @Override
    public void onSelectionChanged(String filename, String description, ReadableArray mentionInfo) {
        ChatController controller = ChatController.getInstance();
        // Without a captured picture URI or a React context, no event is sent.
        if (controller.getUri() == null || controller.getReactContext() == null) {
            return;
        }
        // The picture is looked up in the React context's external cache dir by the URI's last
        // segment, only to report its size; a missing file reports 0.
        File file = new File(controller.getReactContext().getExternalCacheDir(), controller.getUri().getLastPathSegment());
        WritableMap event = Arguments.createMap();
        event.putString("which", "fileUploadSubmit");
        // The item id is read from the account object held by the controller.
        event.putString("itemId", controller.getAccount().get("itemId").getAsString());
        event.putString("fileUri", controller.getUri().toString());
        event.putDouble("size", file.length());
        event.putString("mime", "image/jpeg");
        event.putString("filename", filename);
        event.putString("description", description);
        // The event carries the form's filename and description along with the picture's URI, size
        // and a fixed JPEG type.
        FileUploadUtils.sendEvent(controller.getReactContext(), "chatFileUploadEvent", event);
    }

    /** Team onboarding: next opens the named step with what was entered, skip closes it. */
    @Override
    public void onAction(String which, ReadableMap params) {
        // Every value is read with getString, so params must hold only strings; the JSON data gets
        // the same keys.
        JsonObject data = new JsonObject();
        ReadableMapKeySetIterator keys = params.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            data.addProperty(key, params.getString(key));
        }
        showView(which, data, "chat_onboarding_dialog");
    }

    @Override
    public void onAction(String which) {
        // Skip closes the chat fragment through the controller, passing which and false.
        ChatController.getInstance().closeChatFragment(which, false);
    }
}
