// Stands in for the device's credentials service, the host that the credentials client
// (internal.CredentialsClient) binds to: it keeps the saved credentials by id, answers a request with the
// latest saved credential of an asked-for kind (a password one, or one of the account types asked
// for), deletes by id, and keeps automatic sign-in off from disableAutoSignIn until the next save.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.auth.api.credentials.CredentialRequest;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.DeleteRequest;
import com.zalratec.android.gms.internal.CredentialsCallbacks;
import com.zalratec.android.gms.internal.CredentialsService;
import com.zalratec.android.gms.internal.SaveRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CredentialsServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.auth.api.credentials.internal.ICredentialsService";
    /** Code 4: no saved credential may sign the user in; the user has to sign in. */
    private static final int SIGN_IN_REQUIRED = 4;

    /** The saved credentials by id, oldest save first. */
    private final Map<String, Credential> credentials = new LinkedHashMap<>();
    private boolean autoSignIn = true;

    private final Binder binder = new CredentialsBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static String stringIn(Parcelable request, int id) {
        Parcel parcel = Parcel.obtain();
        int header = DriveServiceHost.field(parcel, request, id);
        String value = header == 0 ? null : SafeParcelReader.createString(parcel, header);
        parcel.recycle();
        return value;
    }

    /** The credential of a save or delete request (field 1). */
    private static Credential credentialIn(Parcelable request) {
        Parcel parcel = Parcel.obtain();
        int header = DriveServiceHost.field(parcel, request, 1);
        Credential credential = header == 0 ? null : SafeParcelReader.createParcelable(parcel, header, Credential.CREATOR);
        parcel.recycle();
        return credential;
    }

    private final class CredentialsBinder extends Binder implements CredentialsService {
        CredentialsBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Password credentials (no account type) when field 1 asks for them, else those of the account types of field 2. */
        @Override
        public void zza(CredentialsCallbacks callbacks, CredentialRequest request) {
            Parcel parcel = Parcel.obtain();
            int header = DriveServiceHost.field(parcel, request, 1);
            boolean passwords = header != 0 && SafeParcelReader.readBoolean(parcel, header);
            header = DriveServiceHost.field(parcel, request, 2);
            String[] accountTypes = header == 0 ? null : SafeParcelReader.createStringArray(parcel, header);
            parcel.recycle();
            List<String> types = accountTypes == null ? new ArrayList<String>() : Arrays.asList(accountTypes);
            Credential found = null;
            synchronized (CredentialsServiceHost.this) {
                for (Credential credential : credentials.values()) {
                    String accountType = stringIn(credential, 6);
                    if (accountType == null ? passwords : types.contains(accountType)) {
                        found = credential;
                    }
                }
                if (!autoSignIn) {
                    found = null;
                }
            }
            if (found == null) {
                callbacks.zze(new Status(SIGN_IN_REQUIRED, "No saved credential to sign in with"));
            } else {
                callbacks.zza(Status.RESULT_SUCCESS, found);
            }
        }

        @Override
        public void zza(CredentialsCallbacks callbacks, SaveRequest request) {
            Credential credential = credentialIn(request);
            synchronized (CredentialsServiceHost.this) {
                String id = stringIn(credential, 1);
                credentials.remove(id);
                credentials.put(id, credential);
                autoSignIn = true;
            }
            callbacks.zze(Status.RESULT_SUCCESS);
        }

        @Override
        public void zza(CredentialsCallbacks callbacks, DeleteRequest request) {
            Credential credential = credentialIn(request);
            synchronized (CredentialsServiceHost.this) {
                credentials.remove(stringIn(credential, 1));
            }
            callbacks.zze(Status.RESULT_SUCCESS);
        }

        @Override
        public void zza(CredentialsCallbacks callbacks) {
            synchronized (CredentialsServiceHost.this) {
                autoSignIn = false;
            }
            callbacks.zze(Status.RESULT_SUCCESS);
        }
    }
}
