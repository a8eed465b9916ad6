/*
 * Checks that the full-screen ad helper's loading dialog closes on an error from the ad service,
 * on a load and on a dismissal. The activity goes to victory before any load. Each
 * loadAndShowAdsFull call shows the dialog again, and the listener held by AdConfig is called
 * directly for the load and dismissal cases.
 */
package com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import siro.lish.AdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsFullTest {

    @Test
    public void listenerClosesTheLoadingDialogOnErrorLoadAndDismissal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsFull.victory(activity);

        // The ad service has nothing to show: its error closes the dialog.
        AdsFull.loadAndShowAdsFull("placement");
        assertTrue(AdsFull.progressDialog.isShowing());
        // Draining the main looper delivers the service's error answer, which closes the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdsFull.progressDialog.isShowing());

        AdsFull.loadAndShowAdsFull("placement");
        // The listener is called by hand, so the dialog must be closed as soon as onLoaded
        // returns.
        AdConfig.getAdListener().onLoaded("placement");
        assertFalse(AdsFull.progressDialog.isShowing());

        AdsFull.loadAndShowAdsFull("placement");
        AdConfig.getAdListener().onDismissed("placement");
        assertFalse(AdsFull.progressDialog.isShowing());
    }
}
