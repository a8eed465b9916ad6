/*
 * Robolectric tests of ChatDialogFragment, which hosts the React chat screen, driven the way JS
 * drives it: through ReactCallbackModule methods taken from the current React context of
 * ReactInstanceHolder. Each test builds a FragmentActivity, shows the dialog and idles the main
 * looper. It then calls module methods and checks which child fragments the dialog's child
 * FragmentManager holds, which dialogs open and which events reach JS. Events are read back from
 * ChatController's React context, where the last JS call carries the event name and its payload.
 * openChat stores the activity's manager, the child manager and the module in fields that the
 * helpers read.
 */
package androidjs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidjs.ChatController;
import androidjs.ReactCallbackModule;
import androidjs.ReactInstanceHolder;
import androidjs.XWSModule;
import androidjs.channel.ChatCommonViewFragment;

@RunWith(RobolectricTestRunner.class)
public class ChatDialogFragmentTest {

    @Test
    public void dialogHostsChatBackGoesToAnOpenPanelAndJsClosesAProfilePreview() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatDialogFragment dialog = new ChatDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "chat");
        // Commits the show and runs queued work, so the dialog is added and showing before the
        // checks.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        List<Intent> started = shadowOf(activity).getAllStartedServices();
        // The most recent service started by the activity carries the action "pauseNotify".
        assertEquals("pauseNotify", started.get(started.size() - 1).getAction());
        // By now the React context exists and has XWSModule registered.
        assertNotNull(ReactInstanceHolder.getInstance().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(XWSModule.class));
        assertFalse(dialog.isPanelOpen());
        ReactCallbackModule module = ReactInstanceHolder.getInstance().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(ReactCallbackModule.class);
        // The panel opens only after the main looper runs, hence the idle before the check.
        module.onFilterClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isPanelOpen());

        module.onChatPressAvatar("u2");
        shadowOf(Looper.getMainLooper()).idle();
        // Commits the child transaction so the preview can be found by its tag.
        dialog.getChildFragmentManager().executePendingTransactions();
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("chat_profile_preview_dialog"));
        // "ProfilePreview" is the name JS uses to close the preview tagged
        // chat_profile_preview_dialog.
        module.closeChatFragment("ProfilePreview");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getChildFragmentManager().executePendingTransactions();
        assertNull(dialog.getChildFragmentManager().findFragmentByTag("chat_profile_preview_dialog"));
    }

    /**
     * Set by openChat; idle needs it, so openChat must run first.
     */
    private FragmentManager manager;
    /**
     * The dialog's child FragmentManager, where the chat's views are looked up by tag.
     */
    private FragmentManager views;
    private ReactCallbackModule module;

    private ChatDialogFragment openChat() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        manager = activity.getSupportFragmentManager();
        ChatDialogFragment dialog = new ChatDialogFragment();
        dialog.show(manager, "chat");
        idle();
        // The chat's views are the chat's own.
        views = dialog.getChildFragmentManager();
        module = ReactInstanceHolder.getInstance().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(ReactCallbackModule.class);
        return dialog;
    }

    private void idle() {
        // Runs the looper, then commits the activity's pending transactions, so the fragment
        // changes a module call queues are visible afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        manager.executePendingTransactions();
    }

    private ReadableMap lastEvent(String name) {
        // Fails unless the last JS call is the named event, and returns that call's payload map.
        List<ReactContext.JSCall> calls = ChatController.getInstance().getReactContext().getJSCalls();
        ReactContext.JSCall last = calls.get(calls.size() - 1);
        assertEquals(name, last.args[0]);
        return (ReadableMap) last.args[1];
    }

    @Test
    public void chatOfAnItemTakesReactionsAndSearchHitsAndClosesFromJs() {
        openChat();
        // Opens the container for item i1 under the tag chat_container_dialog; later events name
        // this item.
        module.openChatContainer("i1", "t1");
        idle();
        assertNotNull(views.findFragmentByTag("chat_container_dialog"));

        // One recent reaction, "ok", is passed. The grid that is the picker's second child lists
        // recent emojis first, so position 0 is "ok".
        module.onChatLongPressRow("m1", "hi", null, false, true, false, false, false, false, JavaOnlyArray.of("ok"), "ann", null);
        idle();
        ChatEmojiDialog reactions = (ChatEmojiDialog) ShadowDialog.getLatestDialog();
        ((GridView) ((LinearLayout) reactions.picker.getMainView()).getChildAt(1)).performItemClick(null, 0, 0);
        ReadableMap reaction = lastEvent("chatMessageEvent");
        // The reaction event names the open item i1 along with the pressed message m1.
        assertEquals(Arrays.asList("addReaction", "i1", "m1", "ok"), Arrays.asList(reaction.getString("which"),
                reaction.getString("itemId"), reaction.getString("msgId"), reaction.getString("emoji")));

        // A search hit for m7 becomes navigation within the open item i1.
        module.onChatSearchItemClicked("ChatSearch", "hi", "m7");
        idle();
        ReadableMap hit = lastEvent("chatPageNavEvent");
        assertEquals(Arrays.asList("gotoItemMsg", "i1", "m7"), Arrays.asList(hit.getString("which"),
                hit.getString("itemId"), hit.getString("msgId")));

        module.closeChatFragment("chat_container");
        idle();
        assertNull(views.findFragmentByTag("chat_container_dialog"));

        // The nav icon of a view closes that view.
        module.openChannelDialog("ChatSearch", "t1");
        idle();
        assertNotNull(views.findFragmentByTag("chat_channel_dialog"));
        module.navIconClicked("ChatSearch");
        idle();
        assertNull(views.findFragmentByTag("chat_channel_dialog"));
    }

    @Test
    public void chatScreenAsksChoicesRunsOnboardingHandsOverAPhotoAndLogsOut() {
        ChatDialogFragment dialog = openChat();
        final List<Object> chosen = new ArrayList<>();
        // The options, the checked index 0 and a callback; clicking item 1 calls back with the
        // index 1.
        module.showSingleChoiceAlertDialog("Mute", false, JavaOnlyArray.of("1 hour", "Always"), 0, new Callback() {
            public void invoke(Object... args) { chosen.add(args[0]); }
        });
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Arrays.<Object>asList(1), chosen);

        // The onboarding fragment gets the map as JSON text in its "data" argument.
        module.teamOnboardingNextClicked("TeamInvite", JavaOnlyMap.of("teamName", "Docs"));
        idle();
        assertEquals("{\"teamName\":\"Docs\"}", views.findFragmentByTag("chat_onboarding_dialog").getArguments().getString("data"));
        module.teamOnboardingSkipClicked("TeamInvite");
        idle();
        assertNull(views.findFragmentByTag("chat_onboarding_dialog"));

        // Records item i1 so that the later upload event names it.
        module.onPressAddFileButton("i1");
        idle();
        module.onFileUploadSubmit("photo", "the page", JavaOnlyArray.of());
        idle();
        ReadableMap upload = lastEvent("chatFileUploadEvent");
        assertEquals("i1", upload.getString("itemId"));
        // The photo is shared through a content URI under the app's file provider authority.
        assertTrue(upload.getString("fileUri").startsWith("content://com.pdf.reader.viewer.scanner.provider/"));

        final List<Object> avatar = new ArrayList<>();
        // The asset path comes first, then the error callback, then the success callback; success
        // passes the copied file's path and its size.
        module.getRandomAvatarInfo("avatars/avatar_3.png", new Callback() {
            public void invoke(Object... args) { avatar.add("error " + args[0]); }
        }, new Callback() {
            public void invoke(Object... args) { avatar.addAll(Arrays.asList(args)); }
        });
        assertTrue(new File((String) avatar.get(0)).length() > 0);
        // The size arrives as a double, the type in which numbers cross the React bridge.
        assertEquals((double) new File((String) avatar.get(0)).length(), avatar.get(1));
        final List<Object> noAvatar = new ArrayList<>();
        // An asset that does not exist reaches only the error callback.
        module.getRandomAvatarInfo("avatars/unknown.png", new Callback() {
            public void invoke(Object... args) { noAvatar.add("error"); }
        }, new Callback() {
            public void invoke(Object... args) { noAvatar.add("file"); }
        });
        assertEquals(Arrays.<Object>asList("error"), noAvatar);

        module.openChatContainer("i1", "t1");
        // A container and a profile preview are both open when logOut runs.
        module.onChatPressAvatar("u2");
        idle();
        ChatCommonViewFragment channel = (ChatCommonViewFragment) views.findFragmentByTag("chat_container_dialog");
        Fragment preview = views.findFragmentByTag("chat_profile_preview_dialog");
        // Logging out removes the dialog from the activity.
        module.logOut();
        idle();
        assertFalse(dialog.isAdded());
        // The chat's views and the profiles it previews close with it, so none is left to take an
        // avatar press.
        assertFalse(channel.isAdded() || preview.isAdded());
        // The container's own dialog is not left showing either.
        assertFalse(channel.getDialog() != null && channel.getDialog().isShowing());
    }
}
