/*
 * A chat input field for React Native that extends Android's multi-token autocomplete text view
 * and sends each state change to JavaScript as a "topChange" event on its own view id. Each edit
 * reports the full text, then scrolls so the caret line stays in view, reports the content height
 * and redraws emoji images. JavaScript pushes suggestion lists through setValues, which opens the
 * dropdown. Choosing a suggestion rewrites the text and may report mention details. While
 * attached, the view is registered with ChatController under a fresh uuid, so the controller can
 * insert text, send keys, change focus or clear the field.
 */
package androidjs.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidjs.ChatController;
import androidjs.FileUploadUtils;

import com.ixlefen.EmojiDrawableMap;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AppLogger;

/**
 * Every event carries a marker key such as "hasTextChanged" or "hasSubmitText", so JavaScript can
 * tell the kinds apart on the one shared event name.
 */
public class ChatAutoCompleteTextView extends MultiAutoCompleteTextView implements ChatController.FocusableField {
    public static final String TAG = ChatAutoCompleteTextView.class.getName();
    /**
     * Set when the paste menu item is chosen and cleared by the next onTextChanged, which then
     * moves the caret and scroll to the end of the pasted text.
     */
    private boolean scrollAfterPaste = false;
    private ChatAutoCompleteTextViewAdapter adapter;
    private ArrayList<ChatAutoCompleteTextViewAdapter.AdapterItem> suggestions;
    private boolean singleLine = false;
    private String uuid;
    /**
     * Makes setInitialValue write only on its first call, so later prop updates never overwrite
     * what the user has typed.
     */
    private boolean initialValueSet = false;
    /**
     * Held in pixels and shared by all instances; each initView reloads it from the dimension
     * resource.
     */
    private static int maxTextBoxHeight;
    /**
     * Multiplier from pixels to dp; for example, a density of 2 gives 0.5.
     */
    private static float inverseDensity;

    public ChatAutoCompleteTextView(Context context) {
        super(context);
        initView();
    }

    /**
     * A threshold of 1 lets filtering start after one typed character, and MentionTokenizer uses
     * spaces to mark where each completed word begins and ends.
     */
    public void initView() {
        setThreshold(1);
        setTokenizer(new MentionTokenizer());
        setVerticalScrollBarEnabled(true);
        setScrollContainer(true);
        setGravity(Gravity.TOP | Gravity.LEFT);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(Color.TRANSPARENT);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);


        suggestions = new ArrayList<>();
        // The adapter holds the same list object, so setValues refills it in place and only has to
        // notify the adapter.
        adapter = new ChatAutoCompleteTextViewAdapter(getContext(), suggestions);
        setAdapter(adapter);
        // Focus is taken at once only when a physical keyboard is present.
        if (hasHardwareKeyboard()) {
            requestFocus();
        }
        maxTextBoxHeight = (int) getResources().getDimension(R.dimen.collab_chat_max_text_box_height);
        // factor to convert pixels to dp
        inverseDensity = 1.f / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        setTextSize(16);

        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                AppLogger.INSTANCE.debug(TAG, "char: <" + s + "> start <" + start + "> before<" + before + "> count<" + count + ">");
                // selectionEnd is the end of the changed run; for example, typing one character at
                // index 4 gives start 4 and count 1, so 5 is sent.
                WritableMap event = Arguments.createMap();
                event.putString("hasTextChanged", "hasTextChanged");
                event.putString("input", s.toString());
                event.putBoolean("popupShowing", isPopupShowing());
                event.putInt("selectionEnd", start + count);
                // The cast requires the view to be created with a ReactContext, as the manager
                // does.
                ReactContext reactContext = (ReactContext) getContext();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event);


                int textLineHeight = getLineHeight();
                int cursorPosition = getSelectionStart();
                Layout layout = getLayout();
                if (layout != null) {
                    // baseline + ascent is the top of the caret's line in content coordinates,
                    // because ascent is negative.
                    int line = layout.getLineForOffset(cursorPosition);
                    int baseline = layout.getLineBaseline(line);
                    int ascent = layout.getLineAscent(line);
                    float x = layout.getPrimaryHorizontal(cursorPosition);
                    float y = baseline + ascent;
                    //Correct the coordinate regarding to the location of your TextView
                    int absY1 = getScrollY();
                    int absY2 = getScrollX();
                    // visibleY is the caret line's top measured from the current scroll position.
                    float visibleY = y - absY1;

                    // If the caret line starts inside the last line-height of the box, scroll down
                    // one line; if it sits above the top, scroll up one line.
                    if (visibleY > getHeight() - textLineHeight) {
                        scrollTo(0, absY1 + textLineHeight);
                    }

                    if (visibleY < 0) {
                        scrollTo(0, absY1 - textLineHeight);
                    }

                    // When the caret is on the first line, the scroll resets to the top.
                    if (y == 0) {
                        scrollTo(0, 0);
                    }

                    int selectionStart = getSelectionStart();
                    int selectionEnd = getSelectionEnd();

                    // With no selection and the caret at the end of the text, the last line is
                    // pinned to the bottom edge. For example, with height 100, line height 20 and
                    // y 110 (visibleY 110 < 120 and 110 > 80), the view scrolls to 30.
                    if (selectionEnd == selectionStart) {
                        if (selectionEnd == getText().toString().length()) {
                            if (visibleY < getHeight() + textLineHeight && y > getHeight() - textLineHeight) {
                                scrollTo(0, (int) (textLineHeight + (y - getHeight())));
                            }
                        }
                    }

                    // After a paste, the caret moves to the end of the inserted run, and the view
                    // scrolls so that line sits at the bottom.
                    if (scrollAfterPaste) {
                        scrollAfterPaste = false;
                        setSelection(start + count);
                        scrollTo(0, (int) (y - getHeight() + getLineHeight()));

                    }

                    updateTextBoxHeight(layout, s.toString());
                }


            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Spans are rebuilt after every edit, because an edit can create, break or shift a
                // :name: code.
                updateEmojiSpans();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        AppLogger.INSTANCE.debug(TAG, "addChatInputListener");
        uuid = FileUploadUtils.generateUuid();
        ChatController.getInstance().addChatInputListener(uuid, this);

        WritableMap event = Arguments.createMap();
        event.putString("hasInitUuid", uuid);
        ReactContext reactContext = (ReactContext) getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Unregisters using the uuid stored by the latest onAttachedToWindow.
        super.onDetachedFromWindow();
        AppLogger.INSTANCE.debug(TAG, "removeChatInputListener");
        ChatController.getInstance().removeChatInputListener(uuid);
    }

    /**
     * Replaces the suggestion list with one item per map. Only the keys "text", "type",
     * "replaceText" and "content" are read, and missing keys leave those fields at their defaults.
     */
    public void setValues(ReadableArray value) {
        AppLogger.INSTANCE.debug(TAG, "received size: " + value.size());
        suggestions.clear();
        for (int i = 0; i < value.size(); i++) {
            ChatAutoCompleteTextViewAdapter.AdapterItem current = new ChatAutoCompleteTextViewAdapter.AdapterItem();
            ReadableMap item = value.getMap(i);
            ReadableMapKeySetIterator iterator = item.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                if (key.equals("text")) {
                    current.text = item.getString(key);
                } else if (key.equals("type")) {
                    current.type = item.getString(key);
                } else if (key.equals("replaceText")) {
                    current.replaceText = item.getString(key);
                } else if (key.equals("content")) {
                    current.content = item.getMap(key);
                }
            }
            suggestions.add(current);
        }
        // The dropdown opens only when at least one suggestion arrived.
        if (suggestions.size() > 0) {
            adapter.notifyDataSetChanged();
            showDropDown();
        }
        // Each call installs new click and editor-action listeners, replacing those set by earlier
        // calls.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

                // On selection, all text before the caret is dropped and the field becomes
                // replaceText, a space, then the text after the caret. For example, replaceText
                // "@john" with " later" after the caret gives "@john  later", with the caret at 5.
                String value = getText().toString();
                AppLogger.INSTANCE.debug(TAG, "getText: " + getText().toString());
                AppLogger.INSTANCE.debug(TAG, "getSelectionStart: " + getSelectionStart());
                AppLogger.INSTANCE.debug(TAG, "getSelectionEnd: " + getSelectionEnd());
                int cursor = getSelectionEnd();
                String substring = "";
                if (cursor < value.length()) {
                    substring = value.substring(cursor, value.length());
                }
                ChatAutoCompleteTextViewAdapter.AdapterItem item = adapter.getSuggestion(position);

                AppLogger.INSTANCE.debug(TAG, "substring: " + substring);
                AppLogger.INSTANCE.debug(TAG, "item.replaceText: " + item.replaceText);

                String newText = String.format("%s %s", item.replaceText, substring);
                AppLogger.INSTANCE.debug(TAG, "newText: " + newText);
                setText(newText);
                setSelection(item.replaceText.length());

                WritableMap event = Arguments.createMap();
                event.putString("hasItemSelected", "hasItemSelected");
                event.putString("newText", item.replaceText);
                // For "USER" items, content must hold an "id" string. textIndex is the last
                // position of the display text inside replaceText, or -1 if it is not found.
                if (item.type.equals("USER")) {
                    WritableMap mentionInfo = Arguments.createMap();
                    mentionInfo.putString("userId", item.content.getString("id"));
                    mentionInfo.putString("userName", item.text);
                    mentionInfo.putInt("textIndex", item.replaceText.lastIndexOf(item.text));
                    event.putMap("mentionInfo", mentionInfo);
                }
                ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event);

            }
        });


        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // The IME Done action sends a submit event. Returning false leaves the default
                // action handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    WritableMap event2 = Arguments.createMap();
                    event2.putString("hasSubmitText", "hasSubmitText");
                    event2.putBoolean("submit", true);
                    ReactContext reactContext = (ReactContext) getContext();
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event2);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(final int id) {
        // Only records the paste; the text change it causes runs the scroll logic in
        // onTextChanged.
        if (id == android.R.id.paste) {
            scrollAfterPaste = true;
        }
        return super.onTextContextMenuItem(id);
    }


    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Reports both gaining and losing focus, with the new state in "focused".
        WritableMap event = Arguments.createMap();
        event.putString("hasFocusChanged", "hasFocusChanged");
        event.putBoolean("focused", focused);
        ReactContext reactContext = (ReactContext) getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event);
    }

    @Override
    public void setSingleLine(final boolean singleLine) {
        super.setSingleLine(singleLine);
        // Keeps a copy because onKeyDown uses it to decide whether Enter submits.
        this.singleLine = singleLine;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;

        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Enter submits only when no suggestion popup is open, Shift is not held, and
                // there is a physical keyboard or the field is single-line. Otherwise the default
                // handling runs, such as inserting a newline or choosing from the popup.
                if (!isPopupShowing() && !event.isShiftPressed() && (hasHardwareKeyboard() || singleLine)) {
                    WritableMap data = Arguments.createMap();
                    data.putString("hasSubmitText", "hasSubmitText");
                    data.putBoolean("submit", true);
                    ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", data);
                    // Consuming the key keeps a newline out of the text when the message is
                    // submitted.
                    consumed = true;
                } else {
                    consumed = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
        }
        return consumed;
    }

    private boolean hasHardwareKeyboard() {
        // Reads the current configuration, so the answer follows keyboards being attached or
        // removed.
        return getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
    }


    public void sendBackspace() {
        // Only a key-down event is sent, and the default handler applies it as a delete at the
        // caret.
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void sendSpace() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
    }

    @Override
    public void insertText(final String newText) {
        if (!af.e(newText)) {

            // The new text is spliced in at the selection end, and anything selected stays before
            // it. For example, "abc" with the caret at 1 plus "X" gives "aXbc" and selection 2.
            int cursor = getSelectionEnd();
            String value = getText().toString();
            AppLogger.INSTANCE.debug(TAG, "cursor: <" + cursor + "> value.length() <" + value.length() +">");
            String substringBefore = value.substring(0, cursor);
            String substringAfter = "";
            if (cursor < value.length()) {
                substringAfter = value.substring(cursor, value.length());
            }

            String newText2 = String.format("%s%s%s", substringBefore, newText, substringAfter);
            setText(newText2);
            AppLogger.INSTANCE.debug(TAG, "before: <" + substringBefore + ">");
            AppLogger.INSTANCE.debug(TAG, "after: <" + substringAfter + ">");
            AppLogger.INSTANCE.debug(TAG, "newText: <" + newText2 + ">");

            updateEmojiSpans();

            // This caret position lasts only until the posted scrollToEndAfterLayout task moves
            // the caret to the end of the text.
            setSelection(substringBefore.length() + newText.length());

            scrollToEndAfterLayout(newText2);
        }

    }

    private void scrollToEndAfterLayout(final String text) {
        // Posting defers the work until after layout, so getLayout, getHeight and getLineCount
        // reflect the new text.
        post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                if (layout != null) {
                    updateTextBoxHeight(layout, text);
                }
                // text must be the current content, or this selection index can fall outside it.
                setSelection(text.length());
                setCursorVisible(true);
                final int lineOverlap = getLineHeight();
                final int displayHeight = getHeight();
                final int lineCount = getLineCount();
                // Integer division counts the fully visible lines. For example, height 100 and
                // line height 20 give 5, and 8 lines scroll by 3 * 20 = 60.
                final int maxDisplayedLines = (displayHeight / lineOverlap);
                if (lineCount > maxDisplayedLines) {
                    final int linesToBeScrolled = lineCount - maxDisplayedLines;
                    scrollTo(0, linesToBeScrolled * lineOverlap);
                }
            }
        });
    }

    private void updateEmojiSpans() {
        //updating EmojiSpans if spans exists
        ImageSpan[] spans = getText().getSpans(0, getText().length(), ImageSpan.class);
        for (ImageSpan span : spans) {
            getText().removeSpan(span);
        }
        // Matches a colon-wrapped name of word characters, '-' or '+', such as ":thumbs-up:" or
        // ":+1:". The name is the match without its colons.
        Pattern oneEmojiPattern = Pattern.compile("(:[\\-+\\w]+:)");
        Matcher matcher = oneEmojiPattern.matcher(getText());
        while (matcher.find()) {
            String one = getText().toString().substring(matcher.start(), matcher.end());
            String name = one.substring(1, one.length() - 1);
            AppLogger.INSTANCE.debug(TAG, "matcher oneEmoji <" + one + "> <" + name + "> <" + matcher.start() + "> <" + matcher.end() + ">");
            // Names with no drawable stay as plain text.
            if (EmojiDrawableMap.getDrawableId(name) != null) {
                int drawableId = EmojiDrawableMap.getDrawableId(name);

                Drawable d = getResources().getDrawable(drawableId);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM);
                // Exclusive bounds keep text typed just before or after a code outside its image
                // span.
                getText().setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void handleKeyName(final String keyName) {
        // Key names other than "backspace" and "space" are ignored.
        if (keyName.equals("backspace")) {
            sendBackspace();
        } else if (keyName.equals("space")) {
            sendSpace();
        }
    }

    public void setInitialValue(final String initialValue) {
        // Only the first value is applied; the caret then moves to the end and the view scrolls to
        // the last line after layout.
        if (!initialValueSet) {
            setText(initialValue);
            initialValueSet = true;
            scrollToEndAfterLayout(initialValue);
        }
    }

    @Override
    public void setFocus(final boolean focused) {
        if (focused) {
            requestFocus();
        } else {
            clearFocus();
        }
    }

    @Override
    public void clearText() {
        setText("");
    }


    // Reports the content height in dp to JS, capped at the max box height and at least 24
    private void updateTextBoxHeight(Layout layout, String currentText) {
        // 24 dp is also the value reported when there is no layout.
        int contentHeight = 24;
        if (layout != null) {
            int lineHeight = getLineHeight();
            // Uses the line holding the end of the text, not the caret, so the height covers all
            // content.
            int line = layout.getLineForOffset(currentText.length());
            int baseline = layout.getLineBaseline(line);
            int ascent = layout.getLineAscent(line);
            // baseline + ascent is the top of the last line, so adding one line height gives its
            // bottom edge in pixels.
            contentHeight = baseline + ascent + lineHeight;

            // The cap is applied in pixels before conversion. For example, 300 px capped to 240 px
            // at density 2 becomes 120 dp, and the int compound assignment truncates any fraction.
            if (contentHeight > maxTextBoxHeight) {
                contentHeight = maxTextBoxHeight;
            }
            contentHeight *= inverseDensity;

            if (contentHeight < 24) {
                contentHeight = 24;
            }
        }
        WritableMap event = Arguments.createMap();
        event.putString("hasTextBoxHeightChanged", "hasTextBoxHeightChanged");
        event.putInt("textBoxHeight", contentHeight);
        ReactContext reactContext = (ReactContext) getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event);
    }


    /**
     * Tokens are runs of non-space characters, which lets a suggestion replace only the word at
     * the caret.
     */
    public static class MentionTokenizer implements Tokenizer {

        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;

            while (i > 0 && text.charAt(i - 1) != ' ') {
                i--;
            }

            while (i < cursor && text.charAt(i) == ' ') {
                i++;
            }

            return i;
        }

        /**
         * Returns the index of the first space at or after the cursor, or the text length if there
         * is none.
         */
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            int len = text.length();

            while (i < len) {
                if (text.charAt(i) == ' ') {
                    return i;
                } else {
                    i++;
                }
            }

            return len;
        }

        /**
         * Appends one space after the completed token; for Spanned input the spans are copied onto
         * the new string so styling and images are kept.
         */
        public CharSequence terminateToken(CharSequence text) {
            int i = text.length();

            while (i > 0 && text.charAt(i - 1) == ' ') {
                i--;
            }

            if (i > 0 && text.charAt(i - 1) == ' ') {
                return text;
            } else {
                if (text instanceof Spanned) {
                    SpannableString sp = new SpannableString(text + " ");
                    TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                            Object.class, sp, 0);
                    return sp;
                } else {
                    return text + " ";
                }
            }
        }
    }

}
