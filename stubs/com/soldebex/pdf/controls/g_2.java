// Stand-in for the PDF SDK's document tab fragment (com.soldebex.pdf.controls.g_2): one open document in
// a tab of the host (h_2). It opens the file its arguments name into a PDFViewCtrl (a plain view here),
// asks for the password of an encrypted one, keeps the view state the host asks for and the last page viewed,
// searches the text, saves changes back to the file (on pause too) and reports open errors. A document
// that is not a PDF file (text, office text, images) is converted on the device (servers.PdfWriter) and shown
// read from memory; its file is never written over.
package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.soldebex.common.PDFNetException;
import com.soldebex.common.RecentlyUsedCache;
import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.TextExtractor;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.Tool;
import com.soldebex.pdf.tools.ToolManager;

import java.io.File;
import java.io.InputStream;

import servers.PdfWriter;

public class g_2 extends Fragment {

    protected PDFViewCtrl pdfViewCtrl;
    protected final ToolManager toolManager = new ToolManager();
    protected PDFDoc doc;
    protected boolean savedFlag;
    protected Bookmark currentBookmark;
    private boolean searchShown;
    private boolean rtl;
    private boolean reflow;
    private int reflowTextSize = 100;
    private int lastPage;

    /** The arguments of a tab: its tag (the file path for a local file), title, file extension, content uri, source. */
    public static Bundle a(String tag, String title, String extension, String uri, int source) {
        Bundle args = new Bundle();
        args.putString("bundle_tab_tag", tag);
        args.putString("bundle_tab_title", title);
        args.putString("bundle_tab_file_extension", extension);
        args.putString("bundle_tab_content_uri", uri);
        args.putInt("bundle_tab_item_source", source);
        return args;
    }

    private String arg(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    /** Whether the tab's file is a PDF file (a name without an extension counts as one). */
    private boolean isPdf() {
        String ext = arg("bundle_tab_file_extension");
        return ext == null || ext.isEmpty() || ext.equalsIgnoreCase("pdf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        pdfViewCtrl = new PDFViewCtrl(getContext(), null);
        // A tap on the page shows the host's toolbar.
        pdfViewCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() instanceof h_2) {
                    ((h_2) getParentFragment()).n();
                }
            }
        });
        root.addView(pdfViewCtrl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (doc == null) {
            lastPage = com.soldebex.pdf.utils.m.getLastPage(getContext(), an());
            open();
        } else {
            pdfViewCtrl.setDoc(doc);
            pdfViewCtrl.a(lastPage);
        }
    }

    /**
     * Opens the document, asking for its password when it is encrypted; a failure is reported to the host
     * (2: the file is damaged, 1: it cannot be read).
     */
    private void open() {
        File file = aw();
        try {
            if (file != null) {
                if (!file.canRead()) {
                    report(1, file.getPath());
                    return;
                }
                doc = isPdf() ? new PDFDoc(file.getAbsolutePath())
                        : new PDFDoc(PdfWriter.convert(ao(), org.apache.commons.io.FileUtils.readFileToByteArray(file)));
            } else if (ax() != null) {
                InputStream in = getContext().getContentResolver().openInputStream(ax());
                try {
                    byte[] bytes = org.apache.commons.io.IOUtils.toByteArray(in);
                    doc = new PDFDoc(isPdf() ? bytes : PdfWriter.convert(ao(), bytes));
                } finally {
                    in.close();
                }
            } else {
                report(1, an());
                return;
            }
        } catch (PDFNetException e) {
            report(2, e.getMessage());
            return;
        } catch (Exception e) {
            report(1, e.getMessage());
            return;
        }
        if (doc.b()) {
            opened();
        } else {
            askPassword();
        }
    }

    /** Asks for the document's password: the right one opens it, a wrong one is refused and asked again; cancelling closes the tab (10). */
    private void askPassword() {
        final EditText password = new EditText(getContext());
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_password_title)
                .setView(password)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (doc != null && doc.b(password.getText().toString())) {
                                opened();
                                return;
                            }
                        } catch (PDFNetException e) {
                            report(2, e.getMessage());
                            return;
                        }
                        com.soldebex.pdf.utils.af.a(getContext(), R.string.dialog_password_wrong);
                        askPassword();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(10, an());
                    }
                })
                .show();
    }

    private void opened() {
        currentBookmark = doc.o();
        pdfViewCtrl.setDoc(doc);
        pdfViewCtrl.a(lastPage);
        if (getParentFragment() instanceof h_2) {
            h_2 host = (h_2) getParentFragment();
            if (host.b_(am())) {
                RecentlyUsedCache.a(an());
            }
            host.n = true;
            // the bar's menu, prepared when the tab was selected, now sees this tab
            host.getActivity().invalidateOptionsMenu();
        }
    }

    private void report(int error, String details) {
        if (getParentFragment() instanceof h_2) {
            ((h_2) getParentFragment()).b(error, details);
        }
    }

    /** The document view. */
    public PDFViewCtrl t() {
        return pdfViewCtrl;
    }

    /** The tool manager of the view. */
    public ToolManager u() {
        return toolManager;
    }

    /** The open document, or null. */
    public PDFDoc v() {
        return doc;
    }

    /** Whether the document is open. */
    public boolean r() {
        return doc != null;
    }

    /** The tab's tag: the file path for a local file. */
    public String an() {
        return arg("bundle_tab_tag");
    }

    /** The file name: title and extension. */
    public String ao() {
        String ext = arg("bundle_tab_file_extension");
        return arg("bundle_tab_title") + (ext == null || ext.isEmpty() ? "" : "." + ext);
    }

    /** Where the document came from (the host's source numbers). */
    public int am() {
        return getArguments() == null ? 0 : getArguments().getInt("bundle_tab_item_source");
    }

    /** The local file, or null when the document came from a content uri. */
    public File aw() {
        String tag = an();
        if (tag == null || arg("bundle_tab_content_uri") != null) {
            return null;
        }
        File file = new File(tag);
        return file.isAbsolute() ? file : null;
    }

    /** The content uri, or null. */
    public Uri ax() {
        String uri = arg("bundle_tab_content_uri");
        return uri == null ? null : Uri.parse(uri);
    }

    /**
     * Before leaving the document or handing it on: ends the tool in use and, when saveChanges is set, writes
     * changes back to the local file.
     */
    public void a(boolean closing, boolean saveChanges, boolean quiet) {
        if (pdfViewCtrl != null) {
            pdfViewCtrl.l();
        }
        File file = aw();
        if (saveChanges && doc != null && doc.m() && file != null && isPdf()) {
            pdfViewCtrl.i();
            try {
                doc.a(file.getAbsolutePath(), 0, null);
                doc.n();
                savedFlag = true;
            } catch (PDFNetException e) {
                if (!quiet) {
                    com.soldebex.pdf.utils.af.a(getContext(), e.getMessage(), android.widget.Toast.LENGTH_SHORT);
                }
            } finally {
                pdfViewCtrl.j();
            }
        }
        if (closing) {
            aJ();
        }
    }

    /** Readies the view for a dialog over it: the tool in use ends. */
    public void N() {
        if (pdfViewCtrl != null) {
            pdfViewCtrl.l();
        }
    }

    /** The outline entry last gone to, or null. */
    public Bookmark S() {
        return currentBookmark;
    }

    /** Whether the document can only be read. */
    public boolean T() {
        return doc == null || !doc.i();
    }

    public boolean W() {
        return reflow;
    }

    public int Y() {
        return reflowTextSize;
    }

    public boolean aa() {
        return rtl;
    }

    /** Applies the view settings the picker chose. */
    public void a(int presentationMode, boolean rtl, boolean reflow) {
        this.rtl = rtl;
        this.reflow = reflow;
        if (pdfViewCtrl != null) {
            pdfViewCtrl.setPagePresentationMode(presentationMode);
        }
    }

    /** The colour mode changed: draws again. */
    public void aB() {
        if (pdfViewCtrl != null) {
            pdfViewCtrl.x();
        }
    }

    /** Closes the document after an error or when the tab goes. */
    public void aJ() {
        if (doc != null) {
            try {
                doc.a();
            } catch (PDFNetException ignored) {
            }
            doc = null;
        }
        if (pdfViewCtrl != null) {
            pdfViewCtrl.setDoc(null);
        }
    }

    /** Goes to the next page (round from the current one) whose text holds the query; false when none does. Search mode starts. */
    public boolean i(String query) {
        searchShown = true;
        try {
            TextExtractor text = new TextExtractor();
            for (int i = 1; doc != null && i <= doc.l(); i++) {
                int n = (pdfViewCtrl.getCurrentPage() + i - 1) % doc.l() + 1;
                text.a(doc.b(n));
                if (text.b().toLowerCase().contains(query.toLowerCase())) {
                    return pdfViewCtrl.a(n);
                }
            }
        } catch (PDFNetException ignored) {
        }
        return false;
    }

    /** Whether the search bar is shown. */
    public boolean z() {
        return searchShown;
    }

    /** Shows or hides the search bar. */
    public void g(boolean shown) {
        searchShown = shown;
    }

    /** Closes the search bar. */
    public void A() {
        searchShown = false;
        toolManager.a(new Tool(1));
    }

    /** Tells that edits are saved to the file, once; accepting sets the saved flag. */
    public void aj() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_auto_save_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        savedFlag = true;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Shares the document file. */
    public void ak() {
        Uri uri = aw() != null ? Uri.fromFile(aw()) : ax();
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, ao()));
    }

    /** The page viewed is kept for the document and its changes are saved, as the tab leaves the screen. */
    @Override
    public void onPause() {
        if (doc != null && doc.b()) {
            lastPage = pdfViewCtrl.getCurrentPage();
            com.soldebex.pdf.utils.m.setLastPage(getContext(), an(), lastPage);
            a(false, true, true);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        aJ();
        super.onDestroy();
    }
}
