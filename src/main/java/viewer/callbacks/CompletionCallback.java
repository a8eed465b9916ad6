/*
 * Callback with one method, onComplete, that takes no arguments.
 */
package viewer.callbacks;

public interface CompletionCallback {
    void onComplete();
}
