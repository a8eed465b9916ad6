/*
 * Launches CloudListViewActivity, lays out its list, and checks that tapping the first row
 * ("Dropbox") finishes with RESULT_OK and cloud_type 0.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudListViewActivityTest {

    @Test
    public void pickingDropboxReturnsItsCloudType() {
        CloudListViewActivity activity = Robolectric.buildActivity(CloudListViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        // A ListView creates row views only during layout. The 480×800 bounds give room for all
        // three rows that are counted.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        assertEquals("Dropbox", ((TextView) list.getChildAt(0).findViewById(R.id.cloudName)).getText().toString());

        shadowOf(list).performItemClick(0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The -1 default tells a missing extra apart from the expected 0.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("cloud_type", -1));
    }
}
