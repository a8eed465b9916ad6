/*
 * Handles the result for one item passed to OneDriveManager.download. On a stream, it dismisses
 * the spinner and trims the cache. When progress is shown, it also builds a horizontal percentage
 * dialog that OneDriveManager.showProgressDialog can show later, then hands the stream to the
 * listener. On error, it reports a plain failed status if the item was being opened, and a failed
 * stream result otherwise. It clears pendingDownloadItem or openedItem only when they refer to
 * this item.
 */
package app.onedrive;

import android.app.ProgressDialog;

import com.pdf.reader.viewer.scanner.R;

import filemodel.CloudFileInfo;

import java.io.InputStream;

class DownloadCallbackImpl extends OneDriveManager.StreamCallback {
    final OneDriveManager manager;

    DownloadCallbackImpl(OneDriveManager outer, CloudFileInfo item) {
        outer.super(item);
        manager = outer;
    }

    @Override
    public void a(InputStream stream) {
        if (manager.activity != null) {
            if (manager.progressDialog != null && manager.progressDialog.isShowing()) {
                manager.progressDialog.dismiss();
            }
            manager.cacheManager.trimCache();
            if (manager.showProgress) {
                manager.progressDialog = new ProgressDialog(manager.activity);
                manager.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                manager.progressDialog.setMessage(manager.activity.getString(R.string.cloud_download_progress_hint));
                manager.progressDialog.setTitle(manager.activity.getString(R.string.cloud_download_progress_title));
                manager.progressDialog.setProgress(0);
                manager.progressDialog.setMax(100);
                manager.progressDialog.setCancelable(true);
            }
            manager.listener.onStreamResult(true, stream, item);

            // Identity comparison: only the same CloudFileInfo object that started this download
            // is cleared, so a newer pending item is left alone.
            if (manager.pendingDownloadItem == item) {
                manager.pendingDownloadItem = null;
            }
            if (manager.openedItem == item) {
                manager.openedItem = null;
            }
        }
    }

    @Override
    public void a(com.c.a.c.b_2 error) {
        if (manager.activity != null) {
            if (manager.pendingDownloadItem == item) {
                manager.listener.onStatus(false, false, null, null);
                manager.pendingDownloadItem = null;
            } else if (manager.openedItem == item) {
                manager.listener.onStatus(false, false, null, null);
                manager.openedItem = null;
            } else {
                manager.listener.onStreamResult(false, (InputStream) null, item);
            }
        }
    }
}
