/*
 * A worker-thread queue that feeds each CancelableTask to one TaskProcessor and can hand
 * successful tasks to a next queue, forming a pipeline. enqueue adds to pending and wakes the
 * thread that start launches. run takes one task at a time, skips canceled ones, and then
 * forwards, re-queues or drops each task depending on what process reports. current names the task
 * in progress, so cancelFor can reach it as well as the pending ones.
 */
package app.cloud;

import java.util.concurrent.ConcurrentLinkedQueue;

import util.AppLogger;

public class TaskQueue implements Runnable
{
    public interface TaskListener
    {
        void onTaskStarted(CancelableTask task);
        void onTaskFailed(CancelableTask task);
        void onTaskCanceled(CancelableTask task);
        void onTaskFinished(CancelableTask task);
    }
    
    public interface TaskProcessor
    {
        void setListener(TaskListener listener);
        /**
         * True means the task is done and goes to the next queue. False with the task's finished
         * flag set asks for a retry. Any other false drops the task.
         */
        boolean process(CancelableTask task) throws XwsException;
    }
    
    private TaskProcessor processor;
    private ConcurrentLinkedQueue<CancelableTask> pending = new ConcurrentLinkedQueue<CancelableTask>();
    private CancelableTask current = null;
    private TaskQueue next;
    /**
     * When set, every task still pending is marked waiting on its document each time a task is
     * taken.
     */
    private boolean flushing;
    
    TaskQueue(TaskProcessor processor)
    {
        this.processor = processor;
        this.next = null;
        this.flushing = false;
    }
    
    void start()
    {
        new Thread(this).start();
    }
    
    void flush()
    {
        this.flushing = true;
    }
    
    void enqueue(CancelableTask task)
    {
        synchronized(this)
        {
            this.pending.add(task);
          synchronized(this) {
              this.notify();
            }
        }
    }
    
    synchronized void cancelFor(SharedDocument document) {
        // Cancel any pending tasks for this Document
        for(CancelableTask task : this.pending) {
            // Matches by reference, so only tasks holding this same document instance are
            // canceled.
            if (document == task.document) {
                task.cancel();
            }
        }
        
        // Cancel the current task
        if (null != this.current && document == this.current.document) {
            this.current.cancel();    
        } 
    }

    void setNext(TaskQueue next) {
        this.next = next;
    }
    
    @Override
    public void run()
    {
        while(true)
        {
            try
            {
                // The empty check and the wait hold the same monitor that enqueue holds while
                // adding and notifying, so a task added just before the wait is not missed.
                synchronized(this) {
                    while (this.pending.isEmpty()) {
                        this.wait();
                    }
                    this.current = this.pending.poll();
                }
                
                if (this.flushing && !this.pending.isEmpty())
                {
                    // Signal all pending tasks that have not completed
                    for(CancelableTask task : this.pending) {
                        task.document.markWaiting();
                    }
                }
                
                // Canceled tasks are skipped.
                if (this.current == null || this.current.isCancelled()) {
                    // Canceled task, skip and move to next queue entry
                }
                else {
                    // Process the document
                    this.current.finished = false;
                    // finished is reset just before this call, so only the current pass can
                    // request a retry.
                    if (this.processor.process(this.current)) {
                        // Task has finished, pass it on to the next queue
                        if (this.next != null) {
                            this.next.enqueue(this.current);
                        }
                    }
                    else if (this.current.finished) {
                        // Processor asked for a retry: re-queue and take a break
                        this.pending.add(this.current);
                        this.current.document.markWaiting();
                        synchronized(this) {
                            this.current = null;
                            // The retry pause lasts up to 60 seconds, and a new enqueue wakes it
                            // sooner. The retried task sits behind tasks that were already
                            // pending.
                            this.wait(60000);
                        }
                    }
                }
            }
            catch(Exception exception)
            {
                // A processor exception is logged and the loop goes on, and the task is neither
                // forwarded nor re-queued.
                JsonUtils.logException(exception, "Queue error");
                AppLogger.INSTANCE.verbose("xws", "Queue error " + exception.getMessage());
            }
            finally {
                synchronized(this) {
                    this.current = null;
                }
            }
        }
    }
}
