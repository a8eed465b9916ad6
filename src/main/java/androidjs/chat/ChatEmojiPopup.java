/*
 * Shows a ChatEmojiPicker in a popup window pinned to the bottom of the anchor's window, sized to
 * match the soft keyboard. A global layout listener on the anchor compares the visible display
 * frame with the screen height to judge whether the keyboard is up and how tall it is; it resizes
 * popup and picker to that height and tells the host. showWhenReady defers showing until that
 * listener sees the keyboard.
 */
package androidjs.chat;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.facebook.react.bridge.ReadableArray;
import com.pdf.reader.viewer.scanner.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatEmojiPopup extends PopupWindow {
    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden();
    }

    /**
     * Last measured keyboard height in pixels; 0 until the keyboard is first seen.
     */
    private int keyboardHeight = 0;
    /**
     * Set by showWhenReady while no keyboard is visible; the layout listener shows the popup and
     * clears it once the keyboard appears.
     */
    private Boolean pendingShow = false;
    private Boolean keyboardVisible = false;

    private KeyboardListener host;

    private Context context;
    private View anchor;
    private ChatEmojiPicker picker;

    public ChatEmojiPopup(Context context, View anchor, HashMap<String, ArrayList<String>> noEmojiTags) {
        super(context);

        this.context = context;
        this.anchor = anchor;

        // The picker gets 200 dp in pixels, e.g. 400 px at a density of 2.0.
        final float size = 200;
        float h_size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        picker = new ChatEmojiPicker(context, h_size, noEmojiTags);
        setContentView(picker.getMainView());

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Until a keyboard is measured the popup uses the keyboard_height dimension; setSize also
        // resizes the picker, so the picker must exist by now.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.keyboard_height));

        observeKeyboard();
        setBackgroundDrawable(new ColorDrawable(0xfff4f4f4));
    }

    public void setHost(KeyboardListener host) {
        this.host = host;
    }

    public void setListener(ChatEmojiPicker.EmojiListener listener) {
        picker.setListener(listener);
    }

    public void setRecentEmojis(ReadableArray recentEmojis) {
        picker.setRecentEmojis(recentEmojis);
    }

    public void show() {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void showWhenReady() {
        if (isKeyboardVisible()) {
            show();
        } else {
            pendingShow = true;
        }
    }

    public Boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    private int getScreenHeight() {
        // From API 17 the screen height comes from the default display's metrics; older versions
        // use the anchor's root view height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        }

        return anchor.getRootView().getHeight();
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);

        picker.setSize(width, height);
    }

    public void observeKeyboard() {
        try {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    anchor.getWindowVisibleDisplayFrame(r);
                    int screenHeight = getScreenHeight();
                    // Example: a 1920 px screen with a visible frame from 0 to 1000 gives 920, and
                    // a 63 px status bar brings it to 857, which counts as a keyboard of that
                    // height.
                    int keypadHeight = screenHeight - (r.bottom - r.top);

                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        keypadHeight -= context.getResources().getDimensionPixelSize(resourceId);
                    }

                    // Differences of 100 px or less count as no keyboard.
                    if (keypadHeight > 100) {
                        keyboardHeight = keypadHeight;
                        setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);

                        // onKeyboardShown only fires on the change from hidden to shown, while
                        // onKeyboardHidden fires on every layout pass with no keyboard.
                        if (!keyboardVisible && host != null) {
                            host.onKeyboardShown(keyboardHeight);
                        }

                        keyboardVisible = true;

                        if (pendingShow) {
                            show();
                            pendingShow = false;
                        }
                    } else {
                        keyboardVisible = false;

                        if (host != null) {
                            host.onKeyboardHidden();
                        }
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
