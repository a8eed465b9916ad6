/*
 * Checks that ChatEmojiDialog puts the recent emojis JS sends before its category emojis, and that
 * a tap reaches the listener with the dialog's instance id, the message id set beforehand and the
 * emoji.
 */
package androidjs.chat;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.react.bridge.JavaOnlyArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatEmojiDialogTest {

    @Test
    public void tappedRecentEmojiGoesToTheListenerWithTheMessageId() {
        HashMap<String, ArrayList<String>> categories = new HashMap<>();
        categories.put("people", new ArrayList<>(Arrays.asList("smile", "joy")));
        ChatEmojiDialog dialog = new ChatEmojiDialog(RuntimeEnvironment.getApplication(), "reactions", categories);
        // Holds the listener's three arguments in the order they are passed.
        final String[] picked = new String[3];
        dialog.setListener(new ChatEmojiPicker.EmojiListener() {
            @Override
            public void onEmojiSelected(String instanceId, String messageId, String emoji) {
                picked[0] = instanceId;
                picked[1] = messageId;
                picked[2] = emoji;
            }
        });
        dialog.setMessageId("m1");
        // JS sends the recent emojis; they come first, before the categories.
        dialog.setRecentEmojis(JavaOnlyArray.of("ok", "smile"));

        // The grid is the second child of the picker's main layout; position 0 holds "ok", the
        // first recent emoji, not "smile" from the category.
        GridView grid = (GridView) ((LinearLayout) dialog.picker.getMainView()).getChildAt(1);
        grid.performItemClick(null, 0, 0);

        assertEquals(Arrays.asList("reactions", "m1", "ok"), Arrays.asList(picked));
    }
}
