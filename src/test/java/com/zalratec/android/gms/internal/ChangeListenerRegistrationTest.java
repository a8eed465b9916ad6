/*
 * Sends raw binder transactions to the change callback of a ChangeListenerRegistration, runs the
 * main looper, and checks that a change event reaches the registered listener while a completion
 * event does not.
 */
package com.zalratec.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.events.ChangeEvent;
import com.zalratec.android.gms.drive.events.CompletionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChangeListenerRegistrationTest {

    @Test
    public void aChangeSentToTheEventCallbackReachesTheListenerAndOtherEventTypesDoNot() throws Exception {
        List<ChangeEvent> heard = new ArrayList<>();
        // The listener only collects each ChangeEvent it receives, so the size of the list counts
        // deliveries.
        ChangeListenerRegistration registration = new ChangeListenerRegistration(new GoogleApiContext(RuntimeEnvironment.getApplication()), heard::add, new DriveId("file-1", 1L, 1L, 0));

        // Type 2 carries a CompletionEvent, which must not reach the listener; the next event is
        // type 1 and carries a ChangeEvent.
        send(registration.changeService, new DriveEventResponse(2, null, new CompletionEvent(), null, null, null, null));
        send(registration.changeService, new DriveEventResponse(1, new ChangeEvent(), null, null, null, null, null));
        // Idling the main looper runs any delivery that was posted to it before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        // The one event heard is the ChangeEvent, which reports type 1.
        assertEquals(1, heard.get(0).getType());
    }

    /** The event as the service sends it: code 1 on the callback's binder. */
    private static void send(ChangeEventService callback, DriveEventResponse event) throws Exception {
        // The data parcel must begin with the IEventCallback interface token, followed by the
        // event, and must be rewound before transact reads it. transact must return true for code
        // 1.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.zalratec.android.gms.drive.internal.IEventCallback");
        ParcelUtils.writeParcelable(data, event);
        data.setDataPosition(0);
        assertTrue(callback.transact(1, data, reply, 0));
        data.recycle();
        reply.recycle();
    }
}
