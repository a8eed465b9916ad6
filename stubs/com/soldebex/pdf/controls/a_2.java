// Stand-in for the PDF SDK's add-page dialog (com.soldebex.pdf.controls.a_2): asks how many blank pages to
// add, of the size given (the last page's), and hands them to the listener.
package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.Rect;
import com.soldebex.pdf.tools.R;

public class a_2 extends DialogFragment {

    /** The page size. */
    public enum e_2 { SameAsLast }

    /** The page look. */
    public enum f_2 { Blank }

    /** Given the pages made. */
    public interface b_2 {
        void a(Page page);

        void a(Page[] pages);

        void a(PDFDoc pdfDoc, String title);
    }

    private double width;
    private double height;
    private b_2 listener;
    private EditText count;

    public static a_2 a(e_2 size, f_2 look, double width, double height, boolean newDocument) {
        a_2 dialog = new a_2();
        dialog.width = width > 0 ? width : 612;
        dialog.height = height > 0 ? height : 792;
        return dialog;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        count = new EditText(getActivity());
        count.setInputType(InputType.TYPE_CLASS_NUMBER);
        count.setText("1");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_add_page_title)
                .setView(count)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int n;
                        try {
                            n = Integer.parseInt(count.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (n < 1 || listener == null) {
                            return;
                        }
                        PDFDoc scratch = new PDFDoc();
                        Page[] pages = new Page[n];
                        for (int i = 0; i < n; i++) {
                            pages[i] = scratch.a(new Rect(0, 0, width, height));
                        }
                        if (n == 1) {
                            listener.a(pages[0]);
                        } else {
                            listener.a(pages);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
