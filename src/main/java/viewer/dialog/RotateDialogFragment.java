/*
 * Holds the view and page number in plain fields, so rotation only works in the instance
 * newInstance made. Either button calls rotate with its angle, and the dialog then closes.
 */
package viewer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.utils.PdfLogger;

/**
 * Dialog that turns the page of the view by a quarter, clockwise or counter-clockwise.
 */
public class RotateDialogFragment extends DialogFragment {

    private PDFViewCtrl pdfViewCtrl;
    private int pageNum;

    public static RotateDialogFragment newInstance(PDFViewCtrl pdfViewCtrl, int pageNum) {
        RotateDialogFragment fragment = new RotateDialogFragment();
        fragment.pdfViewCtrl = pdfViewCtrl;
        fragment.pageNum = pageNum;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_rotate_title)
                .setPositiveButton(R.string.dialog_rotate_clockwise, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rotate(90);
                    }
                })
                .setNegativeButton(R.string.dialog_rotate_counter_clockwise, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Counter-clockwise passes 270 where clockwise passes 90; both are added
                        // to the same value in rotate.
                        rotate(270);
                    }
                })
                .create();
    }

    private void rotate(int degrees) {
        // Recreated from saved state there is no view to turn a page of.
        if (pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        // locked becomes true only once i() returns, so j() in finally runs only after a
        // successful i().
        boolean locked = false;
        try {
            pdfViewCtrl.i();
            locked = true;
            PDFDoc doc = pdfViewCtrl.getDoc();
            // A page that comes back null is skipped without error.
            Page page = doc.b(pageNum);
            if (page != null) {
                // The degrees are added to the value d() returns and the sum is passed to a(); no
                // reduction is applied here, so 270 plus 270 gives 540.
                page.a(page.d() + degrees);
            }
        } catch (Exception e) {
            // Any failure is logged, not shown to the user.
            PdfLogger.getInstance().logError(e);
        } finally {
            if (locked) {
                pdfViewCtrl.j();
            }
        }
        // s() runs after the finally block, whether or not the page changed.
        pdfViewCtrl.s();
    }
}
