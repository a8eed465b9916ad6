/*
 * A view-mode picker dialog whose factory packs the current view mode, RTL flag, reflow flag and
 * reflow text size into its arguments. Picking the custom color button swaps it for a custom color
 * dialog seeded from saved preferences, and color changes are relayed to the listener given
 * through setListener. Every other choice goes to the superclass handler.
 */
package viewer.dialog;

import android.os.Bundle;

import com.pdf.reader.viewer.scanner.R;

import util.AppPreferences;

/**
 * Dialog fragment for selecting document view mode
 */
public class ViewModePickerDialogFragment extends com.soldebex.pdf.b.b_2
{
    /**
     * Stays null until setListener is called, so color changes are dropped silently when no
     * listener is set.
     */
    private CustomColorModeDialogFragment.ColorChangeListener listener = null;
    public void setListener(CustomColorModeDialogFragment.ColorChangeListener listener)
    {
        this.listener = listener;
    }

    public static ViewModePickerDialogFragment newInstance(
        int initialViewMode,
        boolean isRtlMode,
        boolean isReflowMode,
        int textSize)
    {
        ViewModePickerDialogFragment fragment = new ViewModePickerDialogFragment();

        Bundle args = new Bundle();
        // These keys must match the ones used where the arguments are read back.
        args.putInt("current_view_mode", initialViewMode);
        args.putBoolean("current_rtl_mode", isRtlMode);
        args.putBoolean("current_reflow_mode", isReflowMode);
        args.putInt("current_reflow_text_size", textSize);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void a(int id, boolean isChecked)
    {
        // Only this button is handled here, whatever isChecked is.
        if (id == R.id.item_view_mode_picker_customcolor_button) {
            CustomColorModeDialogFragment customColorFrag = CustomColorModeDialogFragment.newInstance(
                AppPreferences.getColorModeCustomBgcolor(getContext()),
                AppPreferences.getColorModeCustomTextcolor(getContext())
            );
            // Forward the chosen colors only when the host listener supports custom colors
            if (j_2 instanceof CustomColorModeDialogFragment.ColorChangeListener) {
                customColorFrag.setListener(new CustomColorModeDialogFragment.ColorChangeListener() {
                    @Override
                    public void onColorChanged(int bgColor, int textColor)
                    {
                        if (listener != null) {
                            listener.onColorChanged(bgColor, textColor);
                        }
                    }
                });
            }
            // Style 0 is the normal dialog style, with the given theme applied.
            customColorFrag.setStyle(0, R.style.CustomActionBarTheme);
            // Dismissing first leaves only the new custom color dialog on screen.
            dismiss();
            customColorFrag.show(getActivity().getSupportFragmentManager(), "custom_color_mode");
        } else {
            super.a(id, isChecked);
        }
    }
}
