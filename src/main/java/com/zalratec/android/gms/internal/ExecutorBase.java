/*
 * Runs tasks on a single-thread scheduled pool that is made on the first execute or schedule,
 * using the subclass's thread factory and handler. Failures reach handleError by two paths:
 * afterExecute unwraps a failed future, and the thread's uncaught handler catches anything else.
 * shutdown drops the pool, so the next execute or schedule builds a new one.
 */
package com.zalratec.android.gms.internal;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on one worker thread, made by the subclass's factory and set up by its handler. A
 * task that throws goes to handleError.
 */
public abstract class ExecutorBase implements Executor {
    private ScheduledThreadPoolExecutor executor;

    protected ThreadFactory getThreadFactory() {
        return Executors.defaultThreadFactory();
    }

    protected ThreadHandler getUncaughtHandler() {
        return new DefaultThreadHandler();
    }

    public abstract void handleError(Throwable t);

    /**
     * The method is synchronized, so concurrent first calls create only one pool, and shutdown
     * uses the same lock.
     */
    private synchronized ScheduledThreadPoolExecutor executor() {
        if (executor == null) {
            final ThreadFactory factory = getThreadFactory();
            final ThreadHandler handler = getUncaughtHandler();
            // A core size of 1 means tasks run one at a time on one worker thread.
            executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = factory.newThread(runnable);
                    handler.setName(thread, "FirebaseDatabaseWorker");
                    // Daemon workers do not keep the process alive.
                    handler.setDaemon(thread, true);
                    handler.setUncaughtHandler(thread, new Thread.UncaughtExceptionHandler() {
                        @Override
                        public void uncaughtException(Thread t, Throwable e) {
                            handleError(e);
                        }
                    });
                    return thread;
                }
            }) {
                @Override
                protected void afterExecute(Runnable runnable, Throwable error) {
                    super.afterExecute(runnable, error);
                    // This pool wraps every task, including those from execute, in a future that
                    // captures exceptions, so error is usually null here. Calling get rethrows the
                    // captured failure as an ExecutionException.
                    if (error == null && runnable instanceof Future && ((Future<?>) runnable).isDone()) {
                        try {
                            ((Future<?>) runnable).get();
                        } catch (CancellationException e) {
                            // A cancelled task is not reported as an error.
                            return;
                        } catch (ExecutionException e) {
                            error = e.getCause();
                        } catch (InterruptedException e) {
                            // The interrupt flag is restored, and because error stays null nothing
                            // is reported.
                            Thread.currentThread().interrupt();
                        }
                    }
                    if (error != null) {
                        handleError(error);
                    }
                }
            };
        }
        return executor;
    }

    @Override
    public void execute(Runnable runnable) {
        executor().execute(runnable);
    }

    public ScheduledFuture<?> schedule(Runnable runnable, long delayMillis) {
        return executor().schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void shutdown() {
        if (executor != null) {
            // shutdownNow interrupts running work and drops queued tasks. Clearing the field lets
            // a later call build a fresh pool.
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * The message for a failed task: out-of-memory gets its own advice.
     */
    protected static String describe(Throwable t) {
        if (t instanceof OutOfMemoryError) {
            return "Firebase Database encountered an OutOfMemoryError. You may need to reduce the amount of data you are syncing to the client.";
        }
        return "Uncaught exception in Firebase Database runloop.";
    }
}
