/*
 * A React Native view manager that creates ChatAutoCompleteTextView instances under the JavaScript
 * name "ChatAutoCompleteTextViewAndroid" and maps each annotated prop onto a view setter. Colour
 * props are decoded from strings and combined with the view's current colours before they are
 * applied.
 */
package androidjs.widget;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import util.AppLogger;

public class ChatAutoCompleteTextViewManager extends SimpleViewManager {

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createView(reactContext);
    }

    @Override
    public String getName() {
        return "ChatAutoCompleteTextViewAndroid";
    }

    /**
     * Protected so a subclass can supply a different view instance.
     */
    protected ChatAutoCompleteTextView createView(ThemedReactContext reactContext) {
        return new ChatAutoCompleteTextView(reactContext);
    }

    @ReactProp(name = "values")
    public void setValues(ChatAutoCompleteTextView view, ReadableArray value) {
        AppLogger.INSTANCE.debug("Chat", "setValues: " + value.size());
        view.setValues(value);
    }

    @ReactProp(name = "value")
    public void setValue(ChatAutoCompleteTextView view, String value) {
        AppLogger.INSTANCE.debug("Chat", "setValue1: " + value);
        AppLogger.INSTANCE.debug("Chat", "getText: " + view.getText().toString());
        if (!value.equals(view.getText().toString())) {
            AppLogger.INSTANCE.debug("Chat", "setValue2: " + value);
        }
    }

    @ReactProp(name = "initValue")
    public void setInitialValue(ChatAutoCompleteTextView view, String value) {
        AppLogger.INSTANCE.debug("Chat", "setInitialValue: " + value);
        view.setInitialValue(value);
    }

    @ReactProp(name = "singleline")
    public void setSingleLine(ChatAutoCompleteTextView view, boolean value) {
        AppLogger.INSTANCE.debug("Chat", "singleline: " + value);
        view.setSingleLine(value);
        // A single-line field is centred vertically instead of keeping the top gravity set in
        // initView.
        if (value) {
            view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }

    @ReactProp(name = "placeholder")
    public void setPlaceholder(ChatAutoCompleteTextView view, String value) {
        AppLogger.INSTANCE.debug("Chat", "placeholder: " + value);
        view.setHint(value);
    }

    @ReactProp(name = "textColor")
    public void setTextColor(ChatAutoCompleteTextView view, String value) {
        AppLogger.INSTANCE.debug("Chat", "textColor: " + value);

        // Integer.decode accepts "#", "0x" or decimal forms, and an opaque alpha is added, so the
        // value is expected to hold only RGB bits. For example, "#336699" becomes 0xFF336699.
        int alpha = 0xFF000000;
        int color = alpha + Integer.decode(value);
        view.setTextColor(color);
        // mutate keeps the tint from affecting other views that share the same background drawable
        // state.
        view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @ReactProp(name = "placeholderTextColor")
    public void setPlaceholderTextColor(ChatAutoCompleteTextView view, String value) {

        // Keeps the current hint alpha and replaces only the red, green and blue parts with the
        // parsed colour.
        int _color = Color.parseColor(value);
        view.setHintTextColor(Color.argb(
                Color.alpha(view.getCurrentHintTextColor()),
                Color.red(_color),
                Color.green(_color),
                Color.blue(_color)
        ));
    }

    @ReactProp(name = "placeholderTextOpacity")
    public void setPlaceholderTextOpacity(ChatAutoCompleteTextView view, String value) {
        String colorString = value;
        // The value is an alpha from 0 to 255 moved into the top byte. For example, "0x80" gives
        // 0x80000000, which is ORed with the hint's current RGB.
        int alpha = Integer.decode(colorString) << 24;
        int color = 0x00FFFFFF & view.getCurrentHintTextColor();
        view.setHintTextColor(alpha | color);
    }


}
