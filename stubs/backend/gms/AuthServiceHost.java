// Stands in for the device's auth service, the host that the auth engine's client
// (FirebaseAuthClient) binds to: it reads each call off its parcel and answers on the call's
// callbacks from the accounts of the auth backend (AuthServer), which issues the tokens.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.AccountInfo;
import com.zalratec.android.gms.internal.AuthRequest;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.FirebaseAuthCallbacks;
import com.zalratec.android.gms.internal.UserRecord;
import com.zalratec.android.gms.internal.ProviderUserRecord;
import com.zalratec.android.gms.internal.ProviderUserRecordList;
import com.zalratec.android.gms.internal.ProviderIdList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.firebase.AuthServer;

public class AuthServiceHost extends Service {
    public static final String ACTION = "com.zalratec.pdffile.auth.api.gms.service.START";
    public static final String DESCRIPTOR = "com.zalratec.pdffile.auth.api.internal.IFirebaseAuthService";
    private static final String CALLBACKS = "com.zalratec.pdffile.auth.api.internal.IFirebaseAuthCallbacks";

    /** The status codes of the service's refusals. */
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        CODES.put("INVALID_CUSTOM_TOKEN", 17000);
        CODES.put("EMAIL_EXISTS", 17007);
        CODES.put("INVALID_EMAIL", 17008);
        CODES.put("INVALID_PASSWORD", 17009);
        CODES.put("EMAIL_NOT_FOUND", 17011);
        CODES.put("USER_NOT_FOUND", 17011);
        CODES.put("INVALID_REFRESH_TOKEN", 17017);
        CODES.put("WEAK_PASSWORD", 17026);
    }

    private final BinderStub binder = new BinderStub() {
        {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (handleInterfaceTransaction(code, data, reply, flags)) {
                return true;
            }
            // Only these seven transaction codes are served, and any other call goes to the base
            // binder, whereas the real auth service implements many more calls than these.
            if (code != 1 && code != 5 && code != 10 && code != 14 && code != 19 && code != 26 && code != 30) {
                return super.onTransact(code, data, reply, flags);
            }
            AuthServer server = AuthServer.getInstance();
            String first = data.readString();
            String second = code == 5 || code == 14 || code == 30 ? data.readString() : null;
            if (code == 26) {
                // the verification's action code settings: the app sends none
                data.readInt();
            }
            FirebaseAuthCallbacks callbacks = (FirebaseAuthCallbacks) data.readStrongBinder().queryLocalInterface(CALLBACKS);
            try {
                switch (code) {
                    case 1:
                        List<String> providers = server.providersFor(first);
                        callbacks.onAccountInfo(new AccountInfo(null, !providers.isEmpty(), null, false, new ProviderIdList(1, providers)));
                        break;
                    case 5:
                        signedIn(callbacks, server.signIn(first, second), false);
                        break;
                    case 30:
                        signedIn(callbacks, server.createAccount(first, second), true);
                        break;
                    case 19:
                        signedIn(callbacks, server.signInWithCustomToken(first), false);
                        break;
                    case 10:
                        callbacks.onTokenResult(new AuthRequest(server.refreshIdToken(first), first));
                        break;
                    case 14:
                        String uid = server.verifyIdToken(first);
                        server.setPassword(uid, second);
                        signedIn(callbacks, server.getAccount(uid), false);
                        break;
                    case 26:
                        server.sendVerificationEmail(server.verifyIdToken(first));
                        callbacks.onSuccess();
                        break;
                }
            } catch (AuthServer.AuthServerException e) {
                callbacks.onFailure(new Status(CODES.containsKey(e.getCode()) ? CODES.get(e.getCode()) : 17499, e.getCode()));
            }
            reply.writeNoException();
            return true;
        }
    };

    /** Answers a sign-in with new tokens and the account's record. */
    private static void signedIn(FirebaseAuthCallbacks callbacks, AuthServer.Account account, boolean newUser) throws AuthServer.AuthServerException, RemoteException {
        AuthServer server = AuthServer.getInstance();
        List<ProviderUserRecord> providers = new ArrayList<>();
        if (account.email != null) {
            providers.add(new ProviderUserRecord(account.email, null, null, "password", null, null));
        }
        UserRecord record = new UserRecord(account.uid, account.email, account.isEmailVerified(), null, null, new ProviderUserRecordList(providers), null, null, account.createdAt, account.getLastSignInAt(), newUser);
        callbacks.onSignInResult(new AuthRequest(server.issueIdToken(account.uid), server.issueRefreshToken(account.uid)), record);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
