package androidjs.channel;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidjs.ChatController;
import androidjs.FileUploadUtils;
import androidjs.ReactInstanceHolder;
import androidjs.chat.ChatEmojiDialog;
import androidjs.chat.ChatEmojiPicker;
import androidjs.chat.ChatEmojiPopup;
import androidjs.emoji.EmojiLoader;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;

/**
 * A dialog showing one JS view of the chat app, such as "ProfilePreview", with its data handed
 * to JS as the JSON text of the "data" prop. The view of one chat item (data with "itemId") takes
 * the calls for that chat: its emoji picker, message long presses, header actions and search hits.
 */
public class ChatCommonViewFragment extends DialogFragment implements ChatController.ChatTabListener,
        ChatController.ChatThreadListener, ChatController.ChatFieldListener {
    private static final String ARG_VIEW = "view";
    private static final String ARG_DATA = "data";
    private static final String ARG_ITEM = "itemId";

    private ReactRootView rootView;
    private ChatEmojiPopup emojiPopup;

    public static ChatCommonViewFragment newInstance(String viewName, JsonObject data) {
        ChatCommonViewFragment fragment = new ChatCommonViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIEW, viewName);
        args.putString(ARG_DATA, data.toString());
        if (data.has(ARG_ITEM)) {
            args.putString(ARG_ITEM, data.get(ARG_ITEM).getAsString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ReactInstanceHolder.getInstance().getReactInstanceManager() == null) {
            ReactInstanceHolder.getInstance().initialize(getActivity());
        }
        Bundle props = new Bundle();
        props.putString(ARG_DATA, getArguments().getString(ARG_DATA));
        rootView = new ReactRootView(getContext());
        rootView.startReactApplication(ReactInstanceHolder.getInstance().getReactInstanceManager(),
                getArguments().getString(ARG_VIEW), props);
        ChatController.getInstance().addTabListener(this);
        if (getArguments().getString(ARG_ITEM) != null) {
            ChatController.getInstance().setThreadListener(this, getArguments().getString(ARG_ITEM));
            ChatController.getInstance().setFieldListener(this, getArguments().getString(ARG_ITEM));
        }
        return rootView;
    }

    /** JS closes this view by its name, from its code or from its nav icon (navIconClicked). */
    @Override
    public void setVisible(String title, boolean visible) {
        if (title.equals(getArguments().getString(ARG_VIEW)) && isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        ChatController.getInstance().removeTabListener(this);
        ChatController.getInstance().setThreadListener(null, getArguments().getString(ARG_ITEM));
        ChatController.getInstance().setFieldListener(null, getArguments().getString(ARG_ITEM));
        if (emojiPopup != null) {
            emojiPopup.dismiss();
        }
        rootView.unmountReactApplication();
        super.onDestroyView();
    }

    /** The emoji picker in place of the keyboard; a tapped emoji goes into the focused chat input. */
    private ChatEmojiPopup emojiPopup() {
        if (emojiPopup == null) {
            emojiPopup = new ChatEmojiPopup(getContext(), rootView, EmojiLoader.groupEmojisByCategory(getContext()));
            emojiPopup.setListener(new ChatEmojiPicker.EmojiListener() {
                @Override
                public void onEmojiSelected(String instanceId, String messageId, String emoji) {
                    View focused = rootView.findFocus();
                    if (focused instanceof ChatController.FocusableField) {
                        ((ChatController.FocusableField) focused).insertText(":" + emoji + ":");
                    }
                }
            });
        }
        return emojiPopup;
    }

    /** JS closes the chat container. */
    @Override
    public void init() {
        if (isAdded()) {
            dismiss();
        }
    }

    /** Shows the emoji picker with the recent emojis first, or hides it when it is up. */
    @Override
    public void setThreads(ReadableArray recent) {
        if (emojiPopup().isShowing()) {
            emojiPopup.dismiss();
        } else {
            emojiPopup.setRecentEmojis(recent);
            emojiPopup.show();
        }
    }

    @Override
    public void next() {
        if (emojiPopup != null) {
            emojiPopup.dismiss();
        }
    }

    /** From the keyboard setup on, the picker measures the keyboard to take its height. */
    @Override
    public void previous() {
        emojiPopup();
    }

    /** A header action opens its view for this chat. */
    @Override
    public void updateThread(String itemId, String action) {
        JsonObject data = new JsonObject();
        data.addProperty(ARG_ITEM, itemId);
        ChatCommonViewFragment view = newInstance(action, data);
        // This chat keeps the thread and field calls while its header action shows.
        view.getArguments().remove(ARG_ITEM);
        view.setStyle(STYLE_NORMAL, getTheme());
        view.show(getFragmentManager(), "chat_header_action_dialog");
    }

    /** A long-pressed message that takes reactions offers the emoji, recent ones first. */
    @Override
    public void updateDetails(String messageId, String message, String link, boolean isPinnable, boolean isReactable,
                              boolean isEditable, boolean isDeletable, boolean isUnreadable, boolean isAttachment,
                              ReadableArray recent, String ownerName, String fileName) {
        if (!isReactable) {
            return;
        }
        final ChatEmojiDialog dialog = new ChatEmojiDialog(getContext(), getArguments().getString(ARG_ITEM), EmojiLoader.groupEmojisByCategory(getContext()));
        dialog.setMessageId(messageId);
        dialog.setRecentEmojis(recent);
        dialog.setListener(new ChatEmojiPicker.EmojiListener() {
            @Override
            public void onEmojiSelected(String instanceId, String messageId, String emoji) {
                dialog.dismiss();
                WritableMap reaction = Arguments.createMap();
                reaction.putString("which", "addReaction");
                reaction.putString("itemId", instanceId);
                reaction.putString("msgId", messageId);
                reaction.putString("emoji", emoji);
                FileUploadUtils.sendEvent(ChatController.getInstance().getReactContext(), "chatMessageEvent", reaction);
            }
        });
        dialog.show();
    }

    /** A search or mention hit closes its list and goes to the message in this chat. */
    @Override
    public void update(String mode, String shortname, String messageId) {
        ChatController.getInstance().closeChatFragment(mode, false);
        ChatController.getInstance().onItemMessagePressed(ChatController.getInstance().getReactContext(),
                getArguments().getString(ARG_ITEM), messageId);
    }
}
