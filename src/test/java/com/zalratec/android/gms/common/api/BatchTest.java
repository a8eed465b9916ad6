/*
 * Tests Batch over StatusResultAdapter results that deliver on the main looper: the batch is not
 * ready until its last result is set, one failed member gives the batch status code 13, and
 * cancelling a member cancels the batch.
 */
package com.zalratec.android.gms.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.StatusResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BatchTest {

    @Test
    public void theBatchIsDoneWhenItsLastResultIsInAndFailsIfOneFailed() {
        StatusResultAdapter first = new StatusResultAdapter(Looper.getMainLooper());
        StatusResultAdapter second = new StatusResultAdapter(Looper.getMainLooper());
        List<PendingResult<?>> results = Arrays.<PendingResult<?>>asList(first, second);
        Batch batch = new Batch(results, null);

        first.setResult(Status.RESULT_SUCCESS);
        assertFalse(batch.isReady());
        // The second result fails with code 8 while the first succeeded, and the batch is expected
        // to report 13 rather than either member's own code.
        second.setResult(new Status(8));

        final List<BatchResult> delivered = new ArrayList<>();
        // The callback is set only after both results are in, and delivery goes through the
        // looper, so it is idled before the count is checked.
        batch.setResultCallback(delivered::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        assertEquals(13, delivered.get(0).getStatus().getStatusCode());
    }

    @Test
    public void aCanceledResultCancelsTheBatch() {
        StatusResultAdapter first = new StatusResultAdapter(Looper.getMainLooper());
        Batch batch = new Batch(Arrays.<PendingResult<?>>asList(first), null);

        // Cancelling the batch's only member is expected to be enough to mark the whole batch
        // cancelled.
        first.cancel();

        assertTrue(batch.isCanceled());
    }
}
