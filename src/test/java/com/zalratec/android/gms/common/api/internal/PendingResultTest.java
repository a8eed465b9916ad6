/*
 * Tests StatusResultAdapter as a PendingResult on the main looper: a callback runs only when the
 * looper is idled, and a callback with a timeout gets Status.TIMED_OUT and ignores a later result.
 * PendingResultUtils.toVoidTask is expected to turn a failing status into a failed Task holding an
 * ApiException.
 */
package com.zalratec.android.gms.common.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalratec.android.gms.common.api.internal2.StatusResultAdapter;
import com.zalratec.android.gms.common.internal.PendingResultUtils;
import com.zalratec.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PendingResultTest {

    @Test
    public void resultReachesCallbackOnLooper() {
        StatusResultAdapter pending = new StatusResultAdapter(Looper.getMainLooper());
        final List<Result> delivered = new ArrayList<>();
        pending.setResultCallback(delivered::add);
        Status status = new Status(0, "done");
        pending.setResult(status);
        // Delivery is expected to go through the looper, so nothing has arrived until it is idled.
        assertTrue(delivered.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        // assertSame checks that the Status instance passed to setResult is the one delivered.
        assertSame(status, delivered.get(0));
    }

    @Test
    public void callbackTimesOutAndLateResultIsDropped() {
        StatusResultAdapter pending = new StatusResultAdapter(Looper.getMainLooper());
        final List<Result> delivered = new ArrayList<>();
        pending.setResultCallback(delivered::add, 5, TimeUnit.SECONDS);
        // With a 5 second timeout, 4 seconds of looper time is not enough, and 2 more (6 in all)
        // passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(delivered.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, delivered.size());
        assertSame(Status.TIMED_OUT, delivered.get(0));
        // A result set after the timeout is expected to be dropped, so the count stays at one.
        pending.setResult(new Status(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
    }

    @Test
    public void failedResultFailsItsTask() {
        StatusResultAdapter pending = new StatusResultAdapter(Looper.getMainLooper());
        Task<Void> task = PendingResultUtils.toVoidTask(pending);
        pending.setResult(new Status(13, "internal error"));
        // The Task is expected to be complete right after setResult, with no looper idling, unlike
        // the callbacks above.
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        assertTrue(task.getException() instanceof ApiException);
    }
}
