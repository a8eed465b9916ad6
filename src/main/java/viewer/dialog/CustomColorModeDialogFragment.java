/*
 * Shows the two colours passed to newInstance in two plain text fields, background first, and on
 * OK parses both and hands them to the listener together. Cancel calls nothing and just closes the
 * dialog.
 */
package viewer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pdf.reader.viewer.scanner.R;

/**
 * Dialog for the custom colour mode: the background and text colours as #RRGGBB.
 */
public class CustomColorModeDialogFragment extends DialogFragment {

    public interface ColorChangeListener {
        void onColorChanged(int bgColor, int textColor);
    }

    private ColorChangeListener listener;
    /**
     * Package-private fields, filled in onCreateDialog and read by the OK handler when it runs.
     */
    EditText bgColorEdit;
    EditText textColorEdit;

    /**
     * The colours go in the arguments so the fields can be refilled after recreation; the listener
     * is not kept there.
     */
    public static CustomColorModeDialogFragment newInstance(int bgColor, int textColor) {
        CustomColorModeDialogFragment fragment = new CustomColorModeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("bg_color", bgColor);
        args.putInt("text_color", textColor);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        bgColorEdit = new EditText(getActivity());
        textColorEdit = new EditText(getActivity());
        // The mask drops the alpha byte so the field shows six hex digits: 0xFF336699 becomes
        // #336699.
        bgColorEdit.setText(String.format("#%06X", 0xFFFFFF & getArguments().getInt("bg_color")));
        textColorEdit.setText(String.format("#%06X", 0xFFFFFF & getArguments().getInt("text_color")));
        layout.addView(bgColorEdit);
        layout.addView(textColorEdit);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.custom_color_mode_title)
                .setView(layout)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A colour that does not parse leaves both colours as they were.
                        try {
                            // Color.parseColor also accepts #AARRGGBB and colour names; a
                            // six-digit value comes back fully opaque, so an alpha in the original
                            // colours does not survive an unchanged round trip.
                            int bgColor = Color.parseColor(bgColorEdit.getText().toString().trim());
                            int textColor = Color.parseColor(textColorEdit.getText().toString().trim());
                            // Both colours must parse before the listener hears anything; with no
                            // listener the values are parsed and dropped.
                            if (listener != null) {
                                listener.onColorChanged(bgColor, textColor);
                            }
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
