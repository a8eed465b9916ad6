/*
 * Checks that showing the rate-and-review dialog and then pressing its rate button each send one
 * analytics event. The test binds MeasurementServiceHost to the analytics service action so logged
 * events land in the AnalyticsServer stub. It then shows the dialog through DeviceUtils, finds it
 * by tag and clicks the button, idling the main looper after each step.
 */
package viewer.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.pdf.reader.viewer.scanner.R;
import com.zalratec.pdffile.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.firebase.AnalyticsServer;
import backend.gms.HostPackage;
import backend.gms.MeasurementServiceHost;
import util.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RateAndReviewDialogTest {

    @Test
    public void showingAndRatingReachTheAnalyticsService() {
        Application app = RuntimeEnvironment.getApplication();
        HostPackage.bind(app, FirebaseAnalytics.SERVICE_ACTION, MeasurementServiceHost.class);
        // AnalyticsServer is a single instance whose event list only grows, so earlier events are
        // counted and the new ones are read from that index on.
        int seen = AnalyticsServer.getInstance().getEvents().size();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DeviceUtils.showNagDialog(activity, true);
        // Runs the pending fragment transaction so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rate_and_review_dialog");
        dialog.getDialog().findViewById(R.id.dialog_rate_and_review_button_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<AnalyticsServer.Event> events = AnalyticsServer.getInstance().getEvents();
        // Exactly two new events are expected: at index seen the show event with value 1, and at
        // seen + 1 the rate action.
        assertEquals(seen + 2, events.size());
        assertEquals("rate_xodo_dialog", events.get(seen).name);
        assertEquals("rate_xodo_shown", events.get(seen).params.get("action"));
        assertEquals(1L, events.get(seen).params.get("value"));
        assertEquals("rate_xodo", events.get(seen + 1).params.get("action"));
    }
}
