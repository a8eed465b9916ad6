/*
 * Shows the back-press rating dialog on a fresh activity, taps a star and checks what follows.
 * Four stars open the store page through a market URI, clear the rate flag and finish the
 * activity. Two stars open a mail chooser, keep the flag and also finish the activity.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pdf.reader.viewer.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogRateAppTest {

    /**
     * Each call builds a new activity, so the latest dialog is the one just shown. star is a view
     * id such as R.id.star_4.
     */
    private Activity rateWith(int star) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogRateApp.showRateBackPressed(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(star).performClick();
        return activity;
    }

    @Test
    public void fourStarsOpenTheStoreAndClearTheRateFlag() {
        Activity activity = rateWith(R.id.star_4);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store URI is built from the test activity's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
        assertFalse(DialogRateApp.isShowRate(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoStarsOpenTheFeedbackMailAndKeepTheRateFlag() {
        Activity activity = rateWith(R.id.star_2);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, which is unwrapped here to check its
        // action and its mailto scheme.
        Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(DialogRateApp.isShowRate(activity));
        assertTrue(activity.isFinishing());
    }
}
