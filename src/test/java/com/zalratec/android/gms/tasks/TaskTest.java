/*
 * Checks how results and failures flow through chained tasks. A result set on a
 * TaskCompletionSource passes through continueWith, which doubles it, and continueWithTask, which
 * wraps it in a new task that is already complete; the success listener sees the final value. A
 * failed source then makes its continueWith continuation fail, which skips success listeners and
 * calls the failure listener once. Listeners are expected to run on the main looper, so the looper
 * is idled before each set of assertions.
 */
package com.zalratec.android.gms.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskTest {

    @Test
    public void resultFlowsThroughChainAndFailureSkipsSuccessListeners() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        Task<String> chained = source.getTask()
                .continueWith(task -> task.getResult() * 2)
                .continueWithTask(task -> {
                    TaskCompletionSource<String> inner = new TaskCompletionSource<>();
                    inner.setResult("v" + task.getResult());
                    return inner.getTask();
                });
        final List<String> seen = new ArrayList<>();
        chained.addOnSuccessListener(seen::add);
        // Traced: 21 is doubled to 42, which continueWithTask turns into "v42".
        source.setResult(21);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v42", chained.getResult());
        assertEquals("[v42]", seen.toString());
        // The source is already complete, so a second result is refused and trySetResult returns
        // false.
        assertFalse(source.trySetResult(1));

        TaskCompletionSource<Integer> failing = new TaskCompletionSource<>();
        IllegalStateException error = new IllegalStateException("boom");
        Task<Integer> next = failing.getTask().continueWith(task -> task.getResult() + 1);
        final List<Exception> failures = new ArrayList<>();
        // Both listeners sit on the same task; a success call would add "unexpected" to the shared
        // list.
        next.addOnSuccessListener(r -> seen.add("unexpected")).addOnFailureListener(failures::add);
        failing.setException(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isComplete());
        assertFalse(next.isSuccessful());
        // The continuation's RuntimeExecutionException is unwrapped to the original cause.
        assertSame(error, next.getException());
        assertEquals(1, failures.size());
        // `seen` still holds only "v42" from the first chain.
        assertEquals(1, seen.size());
    }
}
