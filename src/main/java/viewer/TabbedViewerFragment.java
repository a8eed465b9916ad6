package viewer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.InputType;
import android.widget.EditText;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.controls.h_2;
import com.soldebex.pdf.d_2;
import com.soldebex.pdf.tools.Tool;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.utils.PdfLogger;
import com.soldebex.pdf.utils.af;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.cloud.ShareUser;
import app.cloud.SharedDocument;
import androidjs.ChatController;
import gdrive.DriveTaskManager;
import app.cloud.SharingClient;
import util.OptimizeParams;
import viewer.dialog.DictionaryTranslatorDialog;
import viewer.dialog.FilePickerDialogFragment;
import viewer.dialog.OptimizeDialogFragment;

/**
 * A document tab of TabbedHostFragment: the SDK tab with the app's document actions. Copies are saved
 * beside the document (in the app's files folder for a document from a content uri), the cropped copy in
 * a folder the user picks, and opened in a new tab; page edits change the open document and are saved to
 * its file when the tab is left. The Define and Translate entries of the text selection's quick menu
 * open the dictionary and translator dialog.
 */
public class TabbedViewerFragment extends com.soldebex.pdf.controls.g_2 implements ToolManager.QuickMenuListener,
        ChatController.ChatSurfaceListener, ChatController.ChatMenuListener {

    /**
     * Told of file actions that need the host.
     */
    public interface FileActionListener {
        void onShareStarted();

        void onSaveCopyDeclined();

        void onJumpToSdCard();
    }

    private FileActionListener fileActionListener;

    public void setFileActionListener(FileActionListener listener) {
        fileActionListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolManager.setQuickMenuListener(this);
    }

    @Override
    public boolean onQuickMenuClicked(int titleRes, String selectedText) {
        if (getActivity() == null || (titleRes != R.string.tools_qm_define && titleRes != R.string.tools_qm_translate)) {
            return false;
        }
        new DictionaryTranslatorDialog(getActivity(), getActivity(), selectedText, titleRes == R.string.tools_qm_define,
                null, "", Locale.getDefault().getLanguage()).show();
        return true;
    }

    /** A saved change to the copy of a Drive file goes back to Drive, the whole file written over it. */
    @Override
    public void a(boolean closing, boolean saveChanges, boolean quiet) {
        boolean edited = saveChanges && doc != null && doc.m();
        File file = aw();
        super.a(closing, saveChanges, quiet);
        String driveId = file == null ? null : DriveTaskManager.getInstance().getExtra(file.getAbsolutePath());
        if (edited && driveId != null && (doc == null || !doc.m()) && getActivity() != null) {
            DriveTaskManager.getInstance().setActivity(getActivity());
            DriveTaskManager.getInstance().startEdit(getActivity(), true, file, false, driveId, 0);
        }
    }

    public boolean hasSavedFlag() {
        return savedFlag;
    }

    public boolean isPageEditingDisabled() {
        return doc == null || !doc.i();
    }

    public boolean hasCustomPassword() {
        return doc != null && doc.g();
    }

    public boolean isReadOnlyDialogShowing() {
        return T();
    }

    public boolean isDropboxFile() {
        return aw() != null && aw().getAbsolutePath().contains("/com.dropbox.android/");
    }

    /** Only documents that are not PDF files are converted. */
    public boolean canConvertInCloud() {
        return !"pdf".equalsIgnoreCase(FilenameUtils.getExtension(ao()));
    }

    /** Cancels an annotation edit in progress; true when there was one. */
    public boolean cancelEditingAnnot() {
        if (toolManager.l().getMode() == 2) {
            toolManager.a(new Tool(1));
            pdfViewCtrl.l();
            return true;
        }
        return false;
    }

    public void updateViewState() {
        if (pdfViewCtrl != null) {
            pdfViewCtrl.s();
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public void showFileAttachments() {
        if (doc == null || getActivity() == null) {
            return;
        }
        try {
            List<String> names = doc.k();
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.file_attachments_title)
                    .setItems(names.toArray(new String[0]), null)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } catch (PDFNetException e) {
            PdfLogger.getInstance().logError(e);
        }
    }

    public void addToHomeScreen() {
        Context context = getContext();
        File file = aw();
        if (context == null || file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, CompleteReaderMainActivity.class);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, file.getAbsolutePath())
                .setShortLabel(ao())
                .setIcon(IconCompat.createWithResource(context, android.R.drawable.ic_menu_agenda))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    // page edits

    public void insertPage(Page page) {
        insertPages(new Page[]{page});
    }

    /** Inserts the pages after the current page and goes to the first of them. */
    public void insertPages(Page[] pages) {
        if (doc == null) {
            return;
        }
        int at = pdfViewCtrl.getCurrentPage() + 1;
        pdfViewCtrl.i();
        try {
            for (int i = 0; i < pages.length; i++) {
                doc.b(at + i, pages[i]);
            }
        } finally {
            pdfViewCtrl.j();
        }
        pdfViewCtrl.s();
        pdfViewCtrl.a(at);
    }

    public void deleteCurrentPage() {
        if (doc == null) {
            return;
        }
        pdfViewCtrl.i();
        try {
            // The last page is never deleted.
            if (doc.l() < 2) {
                return;
            }
            d_2 itr = doc.a(pdfViewCtrl.getCurrentPage());
            doc.a(itr);
        } catch (PDFNetException e) {
            PdfLogger.getInstance().logError(e);
        } finally {
            pdfViewCtrl.j();
        }
        pdfViewCtrl.s();
    }

    /** Whether any page is cropped (its crop box is inside its media box). */
    public Boolean hasPageChanges() {
        if (doc == null) {
            return null;
        }
        doc.p();
        try {
            for (int n = 1; n <= doc.l(); n++) {
                if (doc.b(n).k()) {
                    return true;
                }
            }
            return false;
        } catch (PDFNetException e) {
            return null;
        } finally {
            doc.q();
        }
    }

    // copies

    private interface CopyStep {
        void apply(PDFDoc copy) throws PDFNetException;
    }

    /**
     * Saves the document, changed by the step, as a new file named with the suffix in the folder (beside the
     * document when null), and opens it when open is set (else tells its name); null on failure.
     */
    private File saveCopy(File folder, String suffix, boolean open, CopyStep step) {
        Context context = getContext();
        if (doc == null || context == null) {
            return null;
        }
        if (folder == null) {
            folder = aw() != null ? aw().getParentFile() : context.getFilesDir();
        }
        String base = FilenameUtils.getBaseName(ao()) + suffix;
        File out = new File(folder, base + ".pdf");
        for (int i = 1; out.exists(); i++) {
            out = new File(folder, base + " (" + i + ").pdf");
        }
        PDFDoc copy = null;
        try {
            byte[] bytes;
            doc.p();
            try {
                bytes = doc.a(0L, null);
            } finally {
                doc.q();
            }
            copy = new PDFDoc(bytes);
            step.apply(copy);
            copy.a(out.getAbsolutePath(), 0, null);
        } catch (PDFNetException e) {
            PdfLogger.getInstance().logError(e);
            af.a(context, R.string.save_copy_failed);
            out.delete();
            return null;
        } finally {
            if (copy != null) {
                try {
                    copy.a();
                } catch (PDFNetException ignored) {
                }
            }
        }
        if (!open) {
            af.a(context, getString(R.string.save_copy_done, out.getName()), android.widget.Toast.LENGTH_LONG);
        } else if (getParentFragment() instanceof h_2) {
            ((h_2) getParentFragment()).a(am(), out.getAbsolutePath(), FilenameUtils.getBaseName(out.getName()), "pdf");
        }
        return out;
    }

    public void saveCopy() {
        saveCopy(null, "-copy", true, new CopyStep() {
            @Override
            public void apply(PDFDoc copy) {
            }
        });
    }

    public void saveFlattenedCopy() {
        saveCopy(null, "-flattened", true, new CopyStep() {
            @Override
            public void apply(PDFDoc copy) throws PDFNetException {
                copy.j();
            }
        });
    }

    public void saveOptimized(final OptimizeParams params) {
        saveCopy(null, "-optimized", true, new CopyStep() {
            @Override
            public void apply(PDFDoc copy) {
                OptimizeDialogFragment.optimizeDocument(copy, params);
            }
        });
    }

    /** Asks for a password and saves a copy that opens with it. */
    public void savePasswordCopy() {
        if (getActivity() == null) {
            return;
        }
        final EditText password = new EditText(getActivity());
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_password_title)
                .setView(password)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String text = password.getText().toString();
                        if (text.isEmpty()) {
                            return;
                        }
                        saveCopy(null, "-protected", false, new CopyStep() {
                            @Override
                            public void apply(PDFDoc copy) {
                                copy.a(text);
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fileActionListener != null) {
                            fileActionListener.onSaveCopyDeclined();
                        }
                    }
                })
                .show();
    }

    /** Asks for a folder and saves there a copy whose pages are cut to their crop boxes. */
    public void showFilePickerForBackup() {
        if (getActivity() == null) {
            return;
        }
        FilePickerDialogFragment picker = FilePickerDialogFragment.newInstance(0,
                aw() != null ? aw().getParentFile() : Environment.getExternalStorageDirectory());
        picker.setLocalFolderListener(new FilePickerDialogFragment.LocalFolderListener() {
            @Override
            public void onLocalFolderSelected(int requestCode, Object extra, File folder) {
                saveCopy(folder, "-cropped", true, new CopyStep() {
                    @Override
                    public void apply(PDFDoc copy) throws PDFNetException {
                        for (int n = 1; n <= copy.l(); n++) {
                            copy.b(n).l();
                        }
                    }
                });
            }
        });
        picker.show(getActivity().getSupportFragmentManager(), "file_picker_dialog_fragment");
    }

    private SharedDocument shareDocument;

    /** Creates this tab's document on the sharing service; the host then asks for collaborators. */
    public void startConnectShare() {
        File file = aw();
        if (getActivity() == null || file == null) {
            return;
        }
        SharingClient client = SharingClient.getInstance(getActivity().getApplicationContext());
        client.initialize();
        if (fileActionListener instanceof SharingClient.SharingListener) {
            client.addListener((SharingClient.SharingListener) fileActionListener);
        }
        try {
            shareDocument = client.createDocumentWithName(file.getAbsolutePath(), ao());
        } catch (JSONException e) {
            PdfLogger.getInstance().logError(e);
            return;
        }
        if (fileActionListener != null) {
            fileActionListener.onShareStarted();
        }
    }

    /** Sends the share of the document created by startConnectShare to the given collaborators. */
    public void startCollabShare(List<ShareUser> users, String message, ShareUser.NotificationFrequency frequency) {
        if (shareDocument != null) {
            shareDocument.createRequest().addRecipients(users).setMessage(message).setPermission(frequency).sendAsync();
            shareDocument = null;
        }
    }

    /** The share was given up: its queued upload is cancelled and any record of it deleted. */
    public void endShareSession() {
        if (shareDocument != null) {
            shareDocument.upload();
        }
        shareDocument = null;
    }

    /** While this tab is on screen it takes the document chat's calls. */
    @Override
    public void onResume() {
        super.onResume();
        ChatController.getInstance().setSurfaceListener(this);
        ChatController.getInstance().setMenuListener(this);
    }

    @Override
    public void onPause() {
        ChatController.getInstance().setSurfaceListener(null);
        ChatController.getInstance().setMenuListener(null);
        super.onPause();
    }

    /** The chat of an annotation goes to the annotation's page. */
    @Override
    public void setOption(String annotationId, int pageNumber, boolean dismiss) {
        pdfViewCtrl.a(pageNumber);
    }

    /** The annotations JS downloaded are written where it asks, as XFDF. */
    @Override
    public void update(String xfdf, String destPath) {
        try {
            FileUtils.writeStringToFile(new File(destPath), xfdf, "UTF-8");
        } catch (IOException e) {
            PdfLogger.getInstance().logError(e);
        }
    }

    /** A long-pressed entry of the annotation list goes to its page. */
    @Override
    public void update(String annotationType, String author, int numberOfMessages, int page, String time, String itemId) {
        pdfViewCtrl.a(page);
    }

    // The annotation chat, its header and its list are drawn by JS.
    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void updateWithFlag(String lastChange, String itemId, boolean init) {
    }

    @Override
    public void updateFields(String uuid, String annotId, String userId, String xfdfCommand, String annotParams) {
    }

    @Override
    public void setMode(int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void select(String annotationId) {
    }

    @Override
    public void reset() {
    }
}
