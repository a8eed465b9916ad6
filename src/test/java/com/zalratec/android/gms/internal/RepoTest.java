/*
 * Drives Repo with a scripted Connection and an executor that runs each task at once, keeping
 * every value that the connection is asked to put. One case queues an increment transaction and
 * checks that a stale answer makes the repo rerun it on the server's value and then commit. The
 * other checks that a refused set is taken out of the write tree and that its listener receives
 * the error and the key. Server reads and writes the shared fields path, sent and repo.
 */
package com.zalratec.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalratec.pdffile.database.DataSnapshot;
import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.TransactionApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RepoTest {
    /**
     * Both cases work on the single location counter.
     */
    private final Path path = new Path("counter");
    /**
     * Every value put to Server, in order; its size decides how Server answers.
     */
    private final List<Object> sent = new ArrayList<>();
    /**
     * Assigned by each case before use, because Server reaches the repo's write tree through this
     * field.
     */
    private Repo repo;

    @Test
    public void staleTransactionRunsAgainOnTheServersValueAndCommits() {
        // Loop runs each task on the calling thread, so connection work happens inside the repo
        // calls themselves.
        repo = new Repo(null, new Server(), new Loop(), null, null);
        final Object[] outcome = new Object[3];
        TransactionApi.ResultHandler increment = new TransactionApi.ResultHandler() {
            @Override
            public Node doTransaction(Node current) {
                // An empty node counts as 0, so a run on no data yields 1.
                long value = current.isEmpty() ? 0 : ((Number) current.getValue()).longValue();
                // On 5 from the server, for example, the rerun yields 6.
                return NodeUtilities.nodeFrom(path, value + 1);
            }

            @Override
            public void onEvent(DatabaseError error, boolean committed, DataSnapshot snapshot) {
                outcome[0] = error;
                outcome[1] = committed;
                outcome[2] = snapshot.getValue();
            }
        };
        List<PendingTransaction> queue = new ArrayList<>();
        queue.add(new PendingTransaction(path, increment, new NoopListener(repo), ConnectionSteps.STEP_SECOND, true, 1));
        // The queue is stored under the path's subtree in syncOps, where rerunTransactions looks
        // for it.
        repo.syncOps.subTree(path).setValue(queue);

        // The first run sees no data and puts 1; Server merges 5 and answers datastale. The rerun
        // then sees 5 and puts 6, which Server accepts.
        repo.rerunTransactions(path);
        // Runs any event posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, sent.size());
        assertEquals(1L, ((Number) sent.get(0)).longValue());
        assertEquals(6L, ((Number) sent.get(1)).longValue());
        assertNull(outcome[0]);
        assertEquals(true, outcome[1]);
        // The committed snapshot holds 6, the value of the second put, with no error.
        assertEquals(6L, ((Number) outcome[2]).longValue());
        assertTrue(repo.hasListeners());
    }

    @Test
    public void refusedWriteIsRevertedAndItsListenerToldWhy() {
        repo = new Repo(null, new Server(), new Loop(), null, null);
        // A local write of 3 at counter under write id 7, the id that the callback below refers
        // to.
        repo.writeTree.addWrite(path, NodeUtilities.nodeFrom(path, 3L), 7);
        final Object[] outcome = new Object[2];
        new SetValueCallback(repo, path, 7, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                outcome[0] = error;
                outcome[1] = ref.getKey();
            }
        }).onResult("permission_denied", "denied");
        shadowOf(Looper.getMainLooper()).idle();

        // The code string becomes DatabaseError.PERMISSION_DENIED, and the reference handed to the
        // listener is for counter.
        assertEquals(DatabaseError.PERMISSION_DENIED, ((DatabaseError) outcome[0]).getCode());
        assertEquals("counter", outcome[1]);
        // After the refusal, nothing is left at counter in the write tree.
        assertTrue(repo.writeTree.nodeAt(path, -1).isEmpty());
    }

    /**
     * The first transaction put finds that another client wrote 5 first; the next is taken.
     */
    private class Server implements Connection {
        @Override
        public void put(List<String> at, Object value, CompletionCallback callback) {
            sent.add(value);
            // The first put merges 5 into the write tree before answering datastale, so the rerun
            // reads 5 as the current value.
            if (sent.size() == 1) {
                repo.writeTree.mergeAt(path, NodeUtilities.nodeFrom(path, 5L));
                callback.onResult("datastale", null);
            } else {
                // Every later put is accepted with no error.
                callback.onResult(null, null);
            }
        }

        /**
         * The methods that these cases never use do nothing.
         */
        @Override
        public void listen(List<String> at, NodeIndex index, ListenHashSource hash, Long tag, CompletionCallback callback) {
        }

        @Override
        public void merge(List<String> at, Map<String, Object> values, CompletionCallback callback) {
        }

        @Override
        public void unlisten(List<String> at, NodeIndex index) {
        }

        @Override
        public void refreshAuthToken(String token) {
        }

        @Override
        public void interrupt(String reason) {
        }

        @Override
        public void resume(String reason) {
        }
    }

    /**
     * Runs each task at once on the caller's thread, so the cases need no executor thread; restart
     * and shutdown do nothing.
     */
    private static class Loop implements ConnectionExecutor {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }

        @Override
        public void restart() {
        }

        @Override
        public void shutdown() {
        }
    }
}
