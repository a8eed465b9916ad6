package app.onedrive;

import android.util.Log;

import com.c.a.d.p;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports progress and the result of one upload. Success and failure both remove it from the queue
 * and start the next one.
 */
class UploadCallbackImpl extends OneDriveManager.UploadCallback<p> {
    final OneDriveManager manager;

    UploadCallbackImpl(OneDriveManager outer, File file, String id, long size) {
        outer.super(file, id, size);
        manager = outer;
    }

    @Override
    public void a(long uploaded, long total) {
        if (manager.activity != null) {
            manager.listener.onProgress(uploaded, total);
            if (manager.progressDialog != null) {
                // Percent of total. For example, 3 MB uploaded of 12 MB gives 25.
                manager.progressDialog.setProgress((int) (100 * uploaded / total));
            }
        }
    }

    @Override
    public void a(p result) {
        if (manager.activity != null ) {
            if (manager.progressDialog != null) {
                if (manager.progressDialog.isShowing()) {
                    manager.progressDialog.dismiss();
                }
                manager.progressDialog = null;
            }
            manager.listener.onCommit(true, file);
            Log.d(getClass().getName(), "onedrive upload good!");
            startNextUpload();
        }
    }

    @Override
    public void a(com.c.a.c.b_2 error) {
        if (manager.activity != null) {
            if (manager.progressDialog != null) {
                if (manager.progressDialog.isShowing()) {
                    manager.progressDialog.dismiss();
                }
                manager.progressDialog = null;
            }
            manager.listener.onCommit(false, file);
            Log.d(getClass().getName(), "onedrive upload BAD!");
            startNextUpload();
        }
    }

    private void startNextUpload() {
        // Drops the finished upload from the head of the queue.
        manager.uploadQueue.poll();
        // queueUpload only starts an upload when the queue is empty: the waiting ones are queued
        // again in their order, so the first starts and the rest wait behind it. Example: after A
        // finishes, [A,B,C] becomes [B,C], B starts, and the queue ends as [B,C]; if B's file is
        // gone, B is reported failed and C starts.
        List<OneDriveManager.QueuedUpload> rest = new ArrayList<>(manager.uploadQueue);
        manager.uploadQueue.clear();
        for (OneDriveManager.QueuedUpload qu : rest) {
            manager.queueUpload(qu.name, qu.file, qu.size);
        }
    }
}
