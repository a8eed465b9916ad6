/*
 * Runs sign-in and sign-out through a lazily created singleton that binds a sign-in service by
 * intent action and talks to it through a proxy. init must run first, because connect and signOut
 * do nothing until a context and a listener are set. A call made before the service is bound is
 * parked in pendingCall and replayed from onServiceConnected. Service results arrive on the
 * callbacks stub, and the results of the sign-in screens through onActivityResult. Both paths end
 * in handleResult, which saves the account and tells the listener.
 */
package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalratec.android.gms.auth.api.signin.internal.SignInCallbacksStub;
import com.zalratec.android.gms.auth.api.signin.internal.SignInService;
import com.zalratec.android.gms.auth.api.signin.internal.SignInServiceProxy;
import com.zalratec.android.gms.auth.api.signin.internal.SignInStateManager;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Google sign-in for the app's account: it binds the device's sign-in service, signs in for an id
 * token and the email, keeps the account until sign-out, and tells its listener the outcome.
 * Request codes 9002 and 9003 carry the results of the sign-in screens back through
 * onActivityResult.
 */
public class GoogleSignInManager {

    private static final String TAG = GoogleSignInManager.class.getName();
    public static final String SERVICE_ACTION = "com.zalratec.android.gms.auth.api.signin.service.START";
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";
    /**
     * These status codes mark failures raised here, including a success status that came without
     * an account.
     */
    private static final int SIGN_IN_FAILED = 12500;
    private static final int SIGN_IN_CANCELLED = 12501;

    public interface SignInListener {
        void onSignInSuccess(String googleIdToken, String googleEmail, String googleUserId);

        void onSignInFailed(Status status);
    }

    private static GoogleSignInManager instance;

    private Context context;
    private SignInListener listener;
    private final GoogleSignInOptions options = new GoogleSignInOptions(null, true);
    private SignInService service;
    /**
     * This stays true from a successful bindService until onServiceConnected, so repeated calls
     * while waiting do not bind a second time.
     */
    private boolean binding;
    /**
     * Zero means nothing is pending. Only the latest code is kept, so a sign-out issued while
     * binding replaces a pending sign-in.
     */
    private int pendingCall;

    private final SignInCallbacksStub callbacks = new SignInCallbacksStub() {
        @Override
        public void onSignIn(GoogleSignInAccount account, Status status) {
            handleResult(account, status);
        }

        @Override
        public void onSignOut(Status status) {
            // Sign-out and revoke results only clear the stored account, and the listener is not
            // told.
            SignInStateManager.getInstance(context).clear();
        }

        @Override
        public void onRevokeAccess(Status status) {
            SignInStateManager.getInstance(context).clear();
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            binding = false;
            // A null binder counts as no service: the parked call is dropped and the listener is
            // told of the failure.
            service = binder == null ? null : new SignInServiceProxy(binder);
            // The code is read and cleared before the replay, so it runs only once.
            int call = pendingCall;
            pendingCall = 0;
            if (service == null) {
                failed(new Status(SIGN_IN_FAILED, "No sign-in service"));
            } else if (call != 0) {
                call(call);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The next call finds the service null and binds again.
            service = null;
        }
    };

    public static synchronized GoogleSignInManager getInstance() {
        if (instance == null) {
            instance = new GoogleSignInManager();
        }
        return instance;
    }

    /** Turns sign-in on for the app, with the listener that hears each outcome. */
    public void init(Context context, SignInListener listener) {
        // The application context is kept so that the singleton holds no activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public boolean isEnabled() {
        return context != null && listener != null;
    }

    /**
     * Signs in: a kept account is reported at once, otherwise the sign-in service is asked.
     *
     * @return true when a sign-in was started
     */
    public boolean connect() {
        if (!isEnabled()) {
            return false;
        }
        GoogleSignInAccount account = SignInStateManager.getInstance(context).getAccount();
        // A saved account is reported at once, and false is returned because no service round trip
        // was started.
        if (account != null) {
            listener.onSignInSuccess(account.getIdToken(), account.getEmail(), account.getId());
            return false;
        }
        call(101);
        return true;
    }

    public void signOut() {
        if (!isEnabled()) {
            return;
        }
        // The stored account is cleared before the service is asked, so the next connect goes to
        // the service even if the sign-out call fails.
        SignInStateManager.getInstance(context).clear();
        call(102);
    }

    /** The result of a sign-in screen: the account it returned, or why it returned none. */
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode != 9002 && requestCode != 9003) {
            return;
        }
        // A missing status is inferred: an account alone means success, and having neither means
        // SIGN_IN_CANCELLED.
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getParcelableExtra(EXTRA_ACCOUNT);
        Status status = data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
        if (status == null) {
            status = account != null ? Status.RESULT_SUCCESS : new Status(SIGN_IN_CANCELLED);
        }
        handleResult(account, status);
    }

    private void handleResult(GoogleSignInAccount account, Status status) {
        if (status.isSuccess() && account != null) {
            SignInStateManager.getInstance(context).saveDefaultConfig(options, account);
            if (listener != null) {
                listener.onSignInSuccess(account.getIdToken(), account.getEmail(), account.getId());
            }
        } else {
            // A failure status is passed on unchanged, while a success that came without an
            // account becomes SIGN_IN_FAILED.
            failed(status.isSuccess() ? new Status(SIGN_IN_FAILED) : status);
        }
    }

    private void failed(Status status) {
        AppLogger.INSTANCE.warn(TAG, "Google sign-in failed: " + status);
        if (listener != null) {
            listener.onSignInFailed(status);
        }
    }

    private void call(int code) {
        if (service == null) {
            // The code is parked here. Only the first caller binds, and later callers just
            // overwrite the parked code.
            pendingCall = code;
            if (!binding) {
                Intent intent = new Intent(SERVICE_ACTION).setPackage(context.getPackageName());
                binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (!binding) {
                    // On a failed bind, the connection is released and the parked code dropped
                    // before the failure is reported.
                    context.unbindService(connection);
                    pendingCall = 0;
                    failed(new Status(SIGN_IN_FAILED, "No sign-in service"));
                }
            }
            return;
        }
        try {
            // Code 101 signs in, and any other code, such as 102 from signOut, signs out.
            if (code == 101) {
                service.signIn(callbacks, options);
            } else {
                service.signOut(callbacks, options);
            }
        } catch (RemoteException e) {
            // Dropping the proxy makes the next call bind again.
            service = null;
            failed(new Status(SIGN_IN_FAILED, e.getMessage()));
        }
    }
}
