// Stand-in for the PDF SDK's view mode picker (com.soldebex.pdf.b.b_2): a list of view modes; choosing one
// tells the listener the page presentation mode (1 single page, 2 continuous, 3 facing).
package com.soldebex.pdf.b;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.soldebex.pdf.tools.R;

public class b_2 extends DialogFragment {

    /** Told the presentation mode chosen. */
    public interface c_2 {
        void a(int presentationMode);
    }

    private static final int[] IDS = {R.id.item_view_mode_picker_single_button,
            R.id.item_view_mode_picker_continuous_button, R.id.item_view_mode_picker_facing_button,
            R.id.item_view_mode_picker_customcolor_button};

    protected c_2 j_2;

    public static b_2 a(int viewMode, boolean rtl, boolean reflow, int textSize) {
        b_2 fragment = new b_2();
        Bundle args = new Bundle();
        args.putInt("current_view_mode", viewMode);
        args.putBoolean("current_rtl_mode", rtl);
        args.putBoolean("current_reflow_mode", reflow);
        args.putInt("current_reflow_text_size", textSize);
        fragment.setArguments(args);
        return fragment;
    }

    public void a(c_2 listener) {
        j_2 = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = {getString(R.string.view_mode_single), getString(R.string.view_mode_continuous),
                getString(R.string.view_mode_facing), getString(R.string.view_mode_custom_color)};
        int current = getArguments() == null ? 2 : getArguments().getInt("current_view_mode", 2) - 1;
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(names, current, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        a(IDS[which], true);
                    }
                })
                .create();
    }

    /** The item with the id was chosen. */
    protected void a(int id, boolean isChecked) {
        for (int mode = 1; mode <= 3; mode++) {
            if (IDS[mode - 1] == id && j_2 != null) {
                j_2.a(mode);
            }
        }
        dismiss();
    }
}
