/*
 * Adds the import of a webpage as a document to a fragment base that other list fragments extend.
 * A caller sets the url and file name, and optionally a target folder or document, then calls
 * importWebpage. That method runs ImportWebpageTask on the thread pool and reacts through its
 * callback: a saved file goes to exportFile, a saved uri goes to moveFile, and an error shows a
 * message. showProgress and hideProgress share the downloading flag and progressDialog. The flag
 * lets onViewCreated show the dialog again when the view is rebuilt while a task still runs.
 */
package viewer.navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.webpage.ImportWebpageTask;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.i;

import java.io.File;

import util.UsageTracker;
import viewer.callbacks.DocumentActionListener;
import viewer.callbacks.IntentHandler;
import viewmodel.XodoFavoriteViewModel;
import viewmodel.XodoRecentViewModel;

public class FilePickerFragment extends BaseToolbarFragment {

    /**
     * Set in onAttach and cleared in onDetach; the task callbacks check for null because a task
     * can finish after detach.
     */
    protected DocumentActionListener callbacks;
    protected IntentHandler secondaryCallbacks;
    private ProgressDialog progressDialog;
    /**
     * Alternative destination to targetDir; when it is set, the task is built with this document
     * instead of a folder.
     */
    private com.soldebex.pdf.c.b_2 targetDocument;
    private File targetDir;
    private String url;
    private String fileName;
    /**
     * True from showProgress until hideProgress. It outlives the view, so a rebuilt view can show
     * the dialog again, and while it is set no second import starts.
     */
    private boolean downloading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned instances are discarded, so the only effect is that both view models exist
        // in the activity's scope.
        ViewModelProviders.of(getActivity()).get(XodoFavoriteViewModel.class);
        ViewModelProviders.of(getActivity()).get(XodoRecentViewModel.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog went away with the old view, so a task that is still running gets a new one
        // here.
        if (downloading) {
            showProgress();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fragment that creates an instance of FilePickerFragment must implement respective listeners
        try {
            callbacks = (DocumentActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement FilePickerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        callbacks = null;
        // The dialog is dismissed so it does not outlive its window; downloading keeps its value.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onDetach();
    }

    protected void importWebpage() {
        // Nothing happens without a live, non-finishing activity or while an import is already
        // running.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!downloading) {
                final ImportWebpageTask.ImportCallback callback = new ImportWebpageTask.ImportCallback() {

                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onFileSaved(File file) {
                        // The dialog is hidden first, so a result that arrives after the fragment
                        // has left only clears the dialog and skips the export and the logging.
                        hideProgress();
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            if (file != null) {

                                if (callbacks != null) {
                                    callbacks.exportFile(file, "");
                                }

                                logDocumentCreated();
                            }
                        }
                    }

                    @Override
                    public void onUriSaved(String uri) {
                        hideProgress();
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            if (uri != null) {

                                if (callbacks != null) {
                                    callbacks.moveFile(uri, "");
                                }

                                logDocumentCreated();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgress();
                        // The dialog is hidden in every case; the message is shown only when an
                        // activity is present.
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            i.a(activity, R.string.create_file_invalid_error_message).b();
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }

                    private void logDocumentCreated() {
                        // The checks run in order and the first match wins. Each listed subclass
                        // maps to its own value; a RecentViewFragment, for example, logs 10017.
                        // The value stays 0 when none match.
                        int aggregatedContext = 0;
                        if (FilePickerFragment.this instanceof RecentViewFragment) {
                            aggregatedContext = 10017;
                        } else if (FilePickerFragment.this instanceof FavoritesViewFragment) {
                            aggregatedContext = 10018;
                        } else if (FilePickerFragment.this instanceof LocalFolderViewFragment) {
                            aggregatedContext = 10019;
                        } else if (FilePickerFragment.this instanceof LocalFileViewFragment) {
                            aggregatedContext = 10020;
                        } else if (FilePickerFragment.this instanceof ExternalStorageViewFragment) {
                            aggregatedContext = 10021;
                        }
                        UsageTracker.getInstance().logActionWithValue(11, "New document from webpage created", aggregatedContext);
                    }
                };
                // When af.e(url) is true, only an error is logged: no task starts and no progress
                // is shown.
                if (af.e(url)) {
                    UsageTracker.getInstance().logError(new Exception("the provided link is null"));
                } else {
                    // Without any destination, a default folder Downloads/<app name>/Webpages
                    // under the public storage is used and created with its parents if it is
                    // missing.
                    if (targetDir == null && targetDocument == null) {
                        targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                getString(R.string.app_name) + File.separator + "Webpages");
                        if (!targetDir.isDirectory()) {
                            targetDir.mkdirs();
                        }
                    }
                    try {
                        // The field is overwritten with the result of af.m, so later reads see the
                        // changed name.
                        fileName = af.m(fileName);
                        // Each destination that is set starts its own task with the shared
                        // callback.
                        if (targetDir != null) {
                            ImportWebpageTask task = new ImportWebpageTask(getContext(), url, targetDir, fileName);
                            task.setCallback(callback);
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        if (targetDocument != null) {
                            ImportWebpageTask task = new ImportWebpageTask(getContext(), url, targetDocument, fileName);
                            task.setCallback(callback);
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } catch (Exception e) {
                        // Any exception while building or starting a task hides the dialog, shows
                        // the error message and logs the exception; nothing is rethrown.
                        hideProgress();
                        i.a(getContext(), R.string.create_file_invalid_error_message).b();
                        com.soldebex.pdf.utils.PdfLogger.getInstance().logError(e);
                    }
                }
            }
        }
    }

    private void showProgress() {
        // The flag is set before the early return, so a call made while the dialog is already
        // showing still marks the fragment as downloading.
        downloading = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.import_webpage_wait));
        // Not cancelable, so the dialog stays until hideProgress or onDetach dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    private void hideProgress() {
        // The flag is cleared even when no dialog is showing, as after onDetach has dismissed it.
        downloading = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * importWebpage reads the fields set by setUrl, setFileName, setTargetDir and
     * setTargetDocument, so these must be called first.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetDocument(com.soldebex.pdf.c.b_2 targetDocument) {
        this.targetDocument = targetDocument;
    }
}
