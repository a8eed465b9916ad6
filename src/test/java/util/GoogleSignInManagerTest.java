/*
 * Tests GoogleSignInManager against an in-process SignInServiceHost. setUp routes the manager's
 * SERVICE_ACTION intent for this package to the host's binder through Robolectric, then
 * initialises the manager singleton with a listener that records each outcome as a string: "in
 * <email> <token non-empty>" or "failed <code>". Tests assert on that list and on the host's
 * recorded calls.
 */
package util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zalratec.android.gms.auth.api.signin.internal.SignInStateManager;
import com.zalratec.android.gms.common.api.internal.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.gms.SignInServiceHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleSignInManagerTest {
    /**
     * A single host for the class. getCalls returns the calls it has received, which the sign-out
     * check reads from the end.
     */
    private static final SignInServiceHost host = new SignInServiceHost();
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(GoogleSignInManager.SERVICE_ACTION).setPackage(app.getPackageName());
        // Once this is registered, a bindService with an equal intent connects to the binder that
        // host.onBind returns.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, SignInServiceHost.class), host.onBind(intent));
        GoogleSignInManager.getInstance().init(app, new GoogleSignInManager.SignInListener() {
            @Override
            public void onSignInSuccess(String googleIdToken, String googleEmail, String googleUserId) {
                outcomes.add("in " + googleEmail + " " + !googleIdToken.isEmpty());
            }

            @Override
            public void onSignInFailed(Status status) {
                outcomes.add("failed " + status.getStatusCode());
            }
        });
    }

    @Test
    public void connectsAndSignsOut() {
        // The expected email begins with the JVM's user.name followed by "@".
        String email = System.getProperty("user.name") + "@";
        // The first connect returns true. The outcome is delivered only after the main looper is
        // idled.
        assertTrue(GoogleSignInManager.getInstance().connect());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("in " + email) && outcomes.get(0).endsWith(" true"));

        // the kept account answers the next connect without the service
        assertFalse(GoogleSignInManager.getInstance().connect());
        // The second connect returns false and records an outcome equal to the first.
        assertEquals(outcomes.get(0), outcomes.get(1));

        GoogleSignInManager.getInstance().signOut();
        shadowOf(Looper.getMainLooper()).idle();
        // After sign-out and an idle, SignInStateManager holds no account.
        assertNull(SignInStateManager.getInstance(RuntimeEnvironment.getApplication()).getAccount());
        List<String> calls = host.getCalls();
        // The host's most recent call must be a signOut for the same email prefix.
        assertTrue(calls.get(calls.size() - 1).startsWith("signOut " + email));
    }

    @Test
    public void cancelledSignInFails() {
        // A null result for request code 9002 is reported without any looper idling, as one
        // failure with status code 12501.
        GoogleSignInManager.getInstance().onActivityResult(9002, null);
        assertEquals(1, outcomes.size());
        assertEquals("failed 12501", outcomes.get(0));
    }
}
