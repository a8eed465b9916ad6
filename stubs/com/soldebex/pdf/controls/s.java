// Stand-in for the PDF SDK's crop mode picker (com.soldebex.pdf.controls.s): the user picks how the pages
// are cropped (0: no crop, 1: all pages as the current one) and the listener applies it.
package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.soldebex.pdf.tools.R;

public class s extends DialogFragment {

    public interface a_3 {
        void d(int mode);
    }

    private a_3 listener;

    public static s a() {
        return new s();
    }

    public void a(a_3 listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] modes = {getString(R.string.crop_mode_remove), getString(R.string.crop_mode_as_current)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.crop_mode_picker_title)
                .setItems(modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.d(which);
                        }
                    }
                })
                .create();
    }
}
