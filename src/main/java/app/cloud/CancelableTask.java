/*
 * Wraps a SharedDocument as one unit of work whose error state is read and written on the document
 * itself, with a cancel flag guarded by the task's own lock; throwIfCancelled lets running work
 * stop at its check points.
 */
package app.cloud;

import java.util.concurrent.CancellationException;

class CancelableTask {
    SharedDocument document;
    String tag;
    String label;
    String message;

    boolean finished;

    private boolean cancelled;

    CancelableTask(final SharedDocument document) {
        this.document = document;
        this.cancelled = false;
        this.finished = false;
    }

    ErrorInfo getError() {
        return this.document.getError();
    }

    void setError(ErrorInfo info) {
        this.document.setError(info);
    }

    synchronized void cancel() {
        this.cancelled = true;
    }

    synchronized boolean isCancelled() {
        return this.cancelled;
    }

    void throwIfCancelled() throws CancellationException {
        if (isCancelled()) {
            throw new CancellationException();
        }
    }
}
