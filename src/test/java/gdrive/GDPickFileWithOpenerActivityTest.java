package gdrive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GDPickFileWithOpenerActivityTest {

    @Test
    public void missingServiceHostShowsTheErrorDialogAndCancelFinishes() throws Exception {
        // No service host package is installed, so connecting fails with a user-resolvable code.
        GDPickFileWithOpenerActivity activity = Robolectric.buildActivity(GDPickFileWithOpenerActivity.class).setup().get();
        AlertDialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null) {
                Thread.sleep(10);
            }
        }
        assertTrue(dialog != null && dialog.isShowing());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
