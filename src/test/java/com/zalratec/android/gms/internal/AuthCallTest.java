/*
 * Runs two auth calls through AuthApiTask.doExecute against a client and a service built from
 * dynamic proxies, so each case chooses the service's answer and reads the outcome from a
 * TaskCompletionSource. The reauthentication case checks that an answer for another uid fails and
 * stores nothing. An answer whose uid differs only in case, U1 against u1, succeeds and hands the
 * new user to the callback. The reset code case checks that only a PASSWORD_RESET action yields
 * the email.
 */
package com.zalratec.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalratec.android.gms.tasks.TaskCompletionSource;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.auth.FirebaseUser;
import com.zalratec.pdffile.auth.GoogleAuthCredential;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthCallTest {

    @Test
    public void reauthenticationFailsForAnotherUserAndStoresTheSameOne() throws Exception {
        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // Builds the signed-in user from a record with uid u1; the answers in the later calls are
        // compared with this user.
        FirebaseUser current = FirebaseAuthGoogleApi.access$3000(app, record("u1"));

        // A new one-slot array is passed so that reauthenticate can check that nothing was stored
        // when the call fails.
        TaskCompletionSource<Void> other = reauthenticate(app, current, record("u2"), new FirebaseUser[1]);
        assertFalse(other.getTask().isSuccessful());
        // A mismatched uid fails the task with an exception whose message begins with 17024.
        assertTrue(other.getTask().getException().getMessage().startsWith("17024"));

        FirebaseUser[] stored = new FirebaseUser[1];
        // U1 differs from the current uid u1 only in case, yet the call succeeds, and the user
        // handed to the callback keeps the answer's spelling of the uid.
        TaskCompletionSource<Void> same = reauthenticate(app, current, record("U1"), stored);
        assertTrue(same.getTask().isSuccessful());
        assertEquals("U1", stored[0].getUid());
    }

    @Test
    public void passwordResetCodeCheckGivesTheEmailAndOtherActionsFail() throws Exception {
        // For a PASSWORD_RESET answer, the task resolves to the email carried in the response.
        TaskCompletionSource<String> reset = checkResetCode(new EmailActionResponse("a@example.com", null, "PASSWORD_RESET"));
        assertEquals("a@example.com", reset.getTask().getResult());

        // Any other action, here VERIFY_EMAIL, fails the task with a message that begins with
        // 17499.
        TaskCompletionSource<String> verify = checkResetCode(new EmailActionResponse("a@example.com", null, "VERIFY_EMAIL"));
        assertFalse(verify.getTask().isSuccessful());
        assertTrue(verify.getTask().getException().getMessage().startsWith("17499"));
    }

    /**
     * Runs VerifyPasswordResetCodeTask for code-1 against a service proxy that answers
     * checkActionCode with the given response. The proxy answers inside the call itself, and the
     * caller reads the source without waiting.
     */
    private static TaskCompletionSource<String> checkResetCode(final EmailActionResponse answer) throws Exception {
        // The proxy fails the test unless it is asked for checkActionCode with code-1 as the first
        // argument, then answers through the callback passed as the second argument.
        final FirebaseAuthService service = (FirebaseAuthService) Proxy.newProxyInstance(FirebaseAuthService.class.getClassLoader(), new Class<?>[]{FirebaseAuthService.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                assertEquals("checkActionCode", method.getName());
                assertEquals("code-1", args[0]);
                ((FirebaseAuthCallbacks) args[1]).onEmailActionResult(answer);
                return null;
            }
        });
        // Every method of this client proxy returns the service proxy, so doExecute reaches the
        // service whichever client method it uses.
        AuthServiceClient client = (AuthServiceClient) Proxy.newProxyInstance(AuthServiceClient.class.getClassLoader(), new Class<?>[]{AuthServiceClient.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return service;
            }
        });
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // The outcome of VerifyPasswordResetCodeTask ends up in source.
        new AuthApiTask<String, TokenAndUserCallback>(new VerifyPasswordResetCodeTask("code-1"), "auth").doExecute(client, source);
        return source;
    }

    private static UserRecord record(String uid) {
        return new UserRecord(uid, uid + "@example.com", true, null, null, new ProviderUserRecordList(), null, null, 1L, 2L, false);
    }

    /**
     * Reauthenticates current with a credential built from an id token, against a service that
     * answers getTokenWithRequest with the given record. The user that the call hands to its
     * callback lands in stored[0].
     */
    private static TaskCompletionSource<Void> reauthenticate(FirebaseApp app, FirebaseUser current, final UserRecord answer, final FirebaseUser[] stored) throws Exception {
        final FirebaseAuthService service = (FirebaseAuthService) Proxy.newProxyInstance(FirebaseAuthService.class.getClassLoader(), new Class<?>[]{FirebaseAuthService.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                assertEquals("getTokenWithRequest", method.getName());
                ((FirebaseAuthCallbacks) args[1]).onSignInResult(new AuthRequest("access", "refresh"), answer);
                return null;
            }
        });
        AuthServiceClient client = (AuthServiceClient) Proxy.newProxyInstance(AuthServiceClient.class.getClassLoader(), new Class<?>[]{AuthServiceClient.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return service;
            }
        });
        ReauthenticateTask call = new ReauthenticateTask(new GoogleAuthCredential("id-token", null));
        // Before it runs, the call is given the app, the current user to compare against, and a
        // callback that only records the user it is handed.
        call.zzlyy = app;
        call.zzmbe = current;
        call.zzmbg = new TokenAndUserCallback() {
            @Override
            public void zza(AuthRequest authRequest, FirebaseUser firebaseUser) {
                stored[0] = firebaseUser;
            }
        };
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new AuthApiTask<Void, TokenAndUserCallback>(call, "auth").doExecute(client, source);
        // A failed call must not have reached the callback, so a user for another uid is never
        // stored.
        if (!source.getTask().isSuccessful()) {
            assertNull(stored[0]);
        }
        return source;
    }
}
