/*
 * Shows a ChatEmojiPicker in an AlertDialog: the constructor builds the picker from the instance
 * id and tag map and makes its main view the dialog content, and the setters pass the message id,
 * listener and recent emojis on to it.
 */
package androidjs.chat;

import android.app.AlertDialog;
import android.content.Context;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatEmojiDialog extends AlertDialog {
    protected ChatEmojiPicker picker;

    public ChatEmojiDialog(Context context, String instanceId, HashMap<String, ArrayList<String>> noEmojiTags) {
        super(context);
        picker = new ChatEmojiPicker(context, instanceId, noEmojiTags);
        setView(picker.getMainView());
    }

    public void setMessageId(String messageId) {
        picker.setMessageId(messageId);
    }

    public void setListener(ChatEmojiPicker.EmojiListener listener) {
        picker.setListener(listener);
    }

    public void setRecentEmojis(ReadableArray recentEmojis) {
        picker.setRecentEmojis(recentEmojis);
    }
}
