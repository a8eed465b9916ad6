// Stand-in for the PDF SDK's thumbnails dialog (com.soldebex.pdf.controls.o): the document's pages in a
// list to pick from; the picked pages are exported (through the listener and the export handler) or deleted.
package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.af;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class o extends DialogFragment {

    /** Told which pages (positions from 0) to export. */
    public interface a_3 {
        void a(SparseBooleanArray checked);
    }

    /** Writes the chosen pages of a document as a new one. */
    public interface b_3 {
        void a(PDFDoc doc, SparseBooleanArray checked, OutputStream out) throws Exception;
    }

    private PDFViewCtrl pdfViewCtrl;
    private a_3 listener;
    private b_3 exportHandler;
    private String title;
    private int position;
    private boolean readOnly;
    private ListView list;

    public static o a(int color, boolean readOnly, boolean transition) {
        o fragment = new o();
        fragment.readOnly = readOnly;
        return fragment;
    }

    public void a(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public void a(a_3 listener) {
        this.listener = listener;
    }

    public void a(b_3 exportHandler) {
        this.exportHandler = exportHandler;
    }

    /** The export handler. */
    public b_3 b() {
        return exportHandler;
    }

    public void a(String title) {
        this.title = title;
    }

    /** Scrolls to the page at the position (from 0). */
    public void a(int position) {
        this.position = position;
        if (list != null) {
            list.setSelection(position);
        }
    }

    /** Deletes the checked pages (positions from 0); a document keeps at least one page. */
    private void delete(SparseBooleanArray checked) {
        PDFDoc doc = pdfViewCtrl.getDoc();
        pdfViewCtrl.i();
        try {
            if (list.getCheckedItemCount() >= doc.l()) {
                af.a(getContext(), R.string.controls_thumbnails_view_delete_msg_all_pages);
                return;
            }
            for (int n = doc.l(); n >= 1; n--) {
                if (checked.get(n - 1)) {
                    doc.a(doc.a(n));
                }
            }
        } catch (PDFNetException e) {
            af.a(getContext(), e.getMessage(), android.widget.Toast.LENGTH_SHORT);
        } finally {
            pdfViewCtrl.j();
        }
        pdfViewCtrl.s();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> pages = new ArrayList<>();
        try {
            PDFDoc doc = pdfViewCtrl == null ? null : pdfViewCtrl.getDoc();
            for (int n = 1; doc != null && n <= doc.l(); n++) {
                pages.add(String.valueOf(n));
            }
        } catch (PDFNetException ignored) {
        }
        list = new ListView(getActivity());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, pages));
        list.setSelection(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(title).setView(list);
        if (!readOnly) {
            builder.setPositiveButton(R.string.action_export_pages, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.a(list.getCheckedItemPositions().clone());
                    }
                }
            }).setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    delete(list.getCheckedItemPositions());
                }
            });
        }
        return builder.setNegativeButton(R.string.cancel, null).create();
    }
}
