// Stands in for the device's Google sign-in service, the host the sign-in client binds to: it signs
// in the account of this machine's user (its name at this host), issues an unsigned id token for it,
// and answers sign-out and revocation; it records what was asked so it can be read back.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SignInServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.auth.api.signin.internal.ISignInService";
    private static final String CALLBACKS = "com.zalratec.android.gms.auth.api.signin.internal.ISignInCallbacks";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** The calls received, in order: "signIn", "signOut" or "revokeAccess" with the account's email. */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private GoogleSignInAccount signedIn;

    private final BinderStub binder = new BinderStub() {
        {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (handleInterfaceTransaction(code, data, reply, flags)) {
                return true;
            }
            if (code < 101 || code > 103) {
                return super.onTransact(code, data, reply, flags);
            }
            IBinder callbacks = data.readStrongBinder();
            GoogleSignInOptions options = ParcelUtils.createParcelable(data, GoogleSignInOptions.CREATOR);
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken(CALLBACKS);
            if (code == 101) {
                GoogleSignInAccount account = machineAccount(options);
                calls.add("signIn " + (account == null ? "" : account.getEmail()));
                signedIn = account;
                ParcelUtils.writeParcelable(answer, account);
                ParcelUtils.writeParcelable(answer, account == null ? new Status(12500, "No user on this machine") : Status.RESULT_SUCCESS);
            } else {
                calls.add((code == 102 ? "signOut " : "revokeAccess ") + (signedIn == null ? "" : signedIn.getEmail()));
                signedIn = null;
                ParcelUtils.writeParcelable(answer, Status.RESULT_SUCCESS);
            }
            Parcel answerReply = Parcel.obtain();
            try {
                callbacks.transact(code, answer, answerReply, 0);
                answerReply.readException();
            } finally {
                answer.recycle();
                answerReply.recycle();
            }
            reply.writeNoException();
            return true;
        }
    };

    private static GoogleSignInAccount machineAccount(GoogleSignInOptions options) {
        String user = System.getProperty("user.name", "");
        if (user.isEmpty()) {
            return null;
        }
        String host = System.getenv("HOSTNAME");
        String email = user + "@" + (host == null || host.isEmpty() ? "localhost" : host);
        String id = UUID.nameUUIDFromBytes(email.getBytes(UTF_8)).toString();
        String token;
        try {
            JSONObject claims = new JSONObject().put("sub", id).put("email", email)
                    .put("aud", options == null ? null : options.getServerClientId())
                    .put("iat", System.currentTimeMillis() / 1000);
            // The token's header names no algorithm and its signature part is left empty, so
            // nothing can verify it, unlike the real sign-in service, whose id tokens are signed
            // JWTs.
            token = encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new GoogleSignInAccount(id, token, email, user);
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public List<String> getCalls() {
        synchronized (this.calls) {
            return new ArrayList<String>(this.calls);
        }
    }
}
