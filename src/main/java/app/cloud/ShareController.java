/*
 * Runs shared documents through two chained background queues and passes queue events on to one
 * upload listener. enqueue wraps a document in a CancelableTask and puts it on the queue held in
 * uploadQueue. That queue runs StampRemovalJob and hands finished tasks to the queue held in
 * cleanupQueue, where FileUploader runs. Neither worker thread runs until setListener starts them,
 * so tasks enqueued before then wait. Whenever a processor reports a task as failed, canceled or
 * finished, the controller notifies the listener and deletes the task's temporary files.
 */
package app.cloud;

import java.io.File;

public class ShareController implements TaskQueue.TaskListener {
    
    public interface UploadListener
    {
        void onUploadStarted(SharedDocument document);
        void onUploadFinished(SharedDocument document);
        void onUploadCanceled(SharedDocument document);
    }
    private UploadListener listener = null;
    private TaskQueue cleanupQueue;
    private TaskQueue uploadQueue;
    
    ShareController()
    {
        // First stage queue
        TaskQueue.TaskProcessor cleanupTask = new StampRemovalJob();
        cleanupTask.setListener(this);
        this.uploadQueue = new TaskQueue(cleanupTask);
        
        // Second stage queue, fed by the first one
        TaskQueue.TaskProcessor uploadTask = new FileUploader();
        uploadTask.setListener(this);
        this.cleanupQueue = new TaskQueue(uploadTask);
        // Only the second queue is put in flushing mode, so it marks its remaining tasks as
        // waiting while it works through them.
        this.cleanupQueue.flush();
        
        // Link the queues
        this.uploadQueue.setNext(this.cleanupQueue);
    }
    
    void setListener(UploadListener listener)
    {
        this.listener = listener;
        this.cleanupQueue.start();
        this.uploadQueue.start();
    }
    
    synchronized void enqueue(SharedDocument document) 
    {
        CancelableTask task = new CancelableTask(document);
        this.uploadQueue.enqueue(task);
    }
    
    synchronized void cancel(SharedDocument document)
    {
        // Both queues are canceled, because the task may still be pending in the first queue or
        // may already have been handed on to the second.
        this.uploadQueue.cancelFor(document);
        this.cleanupQueue.cancelFor(document);
    }
    
    boolean isPending(SharedDocument document) 
    {
        return (SharedDocument.ShareState.PENDING == document.getState());
    }
    
    @Override
    public void onTaskStarted(CancelableTask task)
    {
        if (null != this.listener) {
            this.listener.onUploadStarted(task.document);
        }
    }

    @Override
    public void onTaskFailed(CancelableTask task)
    {
        // A failure reaches the listener as onUploadFinished, the same call used for success.
        if (null != this.listener) {
            this.listener.onUploadFinished(task.document);
        }
        cleanupFiles(task);
    }
    
    @Override
    public void onTaskCanceled(CancelableTask task)
    {
        if (null != this.listener) {
            this.listener.onUploadCanceled(task.document);
        }
        cleanupFiles(task);
    }

    @Override
    public void onTaskFinished(CancelableTask task)
    {
        if (null != this.listener) {
            this.listener.onUploadFinished(task.document);
        }
        cleanupFiles(task);
    }
    
    private static void cleanupFiles(CancelableTask task)
    {
        if (null != task) {
            deleteFile(task.tag);
            deleteFile(task.label);
            deleteFile(task.message);
            JsonUtils.deleteCachedFile(task.document.getFingerprint());
        }
    }
    
    /**
     * Null or empty paths are skipped, and any failure while deleting is swallowed, so cleanup
     * does not throw.
     */
    private static void deleteFile(String path)
    {
        if (null == path || path.isEmpty()) {
            // Nothing to do    
        }
        else {
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch(Exception exception) {
                // Ignore failures
            }
        }    
    }
}
