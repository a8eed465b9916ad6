/*
 * Checks that the chat input view, built in a Robolectric activity with a React context, turns
 * emoji text sent back through the callback module into an image span, and that it opens a mention
 * popup once suggestion values are set. The view's own call to JavaScript carries the uuid that
 * the insert must be addressed to, so the view has to exist before the recorded calls are scanned.
 */
package androidjs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.style.ImageSpan;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidjs.ReactCallbackModule;

@RunWith(RobolectricTestRunner.class)
public class ChatAutoCompleteTextViewTest {

    @Test
    public void emojiFromJsBecomesASpanAndAMentionIsOffered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext reactContext = new ReactApplicationContext(activity.getApplication());
        ChatAutoCompleteTextView view = new ChatAutoCompleteTextView(new ThemedReactContext(reactContext, activity));
        activity.setContentView(view);
        String uuid = null;
        // Scans every recorded JS call. A call whose third argument map has hasInitUuid supplies
        // the uuid, and if several do, the last one wins. The length check skips calls with fewer
        // than three arguments.
        for (ReactContext.JSCall call : reactContext.getJSCalls()) {
            if (call.args.length > 2 && ((ReadableMap) call.args[2]).hasKey("hasInitUuid")) {
                uuid = ((ReadableMap) call.args[2]).getString("hasInitUuid");
            }
        }

        new ReactCallbackModule(reactContext).insertEmoji(uuid, "hi :smile:");
        // The insert is applied through the main looper, so the looper is drained before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("hi :smile:", view.getText().toString());
        ImageSpan[] spans = view.getText().getSpans(0, view.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // Index 3 is where ":smile:" starts in "hi :smile:". Exactly one span sits over the emoji
        // code, while the text itself stays unchanged.
        assertEquals(3, view.getText().getSpanStart(spans[0]));

        // A single user suggestion is enough to open the popup, and its display text becomes the
        // adapter's first item.
        view.setValues(JavaOnlyArray.of(JavaOnlyMap.of("text", "Bob Smith", "type", "user", "replaceText", "@bob")));
        assertTrue(view.isPopupShowing());
        assertEquals("Bob Smith", view.getAdapter().getItem(0).toString());
    }
}
