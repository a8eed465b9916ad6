package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.pdf.reader.viewer.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import viewer.navigation.RecentViewFragment;

@RunWith(RobolectricTestRunner.class)
public class CompleteReaderMainActivityTest {

    @Test
    public void firstRunShowsOnboardingThenTheMainScreen() {
        CompleteReaderMainActivity activity = StartApp.launch();
        assertNotNull(StartApp.onboarding(activity));
        assertTrue(StartApp.visibleTexts(activity).contains(activity.getString(R.string.onboarding_slide1_title)));

        StartApp.onboarding(activity).getDialog().findViewById(R.id.skip_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Skip goes to the permission page, whose grant button closes onboarding.
        StartApp.onboarding(activity).getDialog().findViewById(R.id.grant_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(StartApp.onboarding(activity));
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(content instanceof RecentViewFragment);
        assertEquals(activity.getResources().getStringArray(R.array.main_tabs).length,
                ((android.support.design.widget.TabLayout) activity.findViewById(R.id.main_tabs)).getTabCount());
    }
}
