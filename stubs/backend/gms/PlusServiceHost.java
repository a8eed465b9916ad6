// Stands in for the device's plus service, the host that PlusClient binds to: it keeps the signed-in
// account and a list of people (id, display name, profile url, whether the user is connected with
// them) and answers people loads from that list as a DataHolder: by ids, all visible people, or the
// connected ones. Once the account is cleared, loads answer code 4 (sign-in required).
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.common.internal.CancelToken;
import com.zalratec.android.gms.plus.internal.IPlusCallbacks;
import com.zalratec.android.gms.plus.internal.IPlusService;

import java.util.ArrayList;
import java.util.List;

public class PlusServiceHost extends Service {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.plus.internal.IPlusService";
    private static final String[] COLUMNS = {"personId", "displayName", "url"};
    private static final int COLLECTION_CONNECTED = 1;
    private static final int SIGN_IN_REQUIRED = 4;

    private final List<Bundle> people = new ArrayList<>();
    private final List<Boolean> connected = new ArrayList<>();
    private String accountName;

    private final Binder binder = new PlusBinder();

    public PlusServiceHost(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Adds a person to the list the service answers from. */
    public synchronized void addPerson(String id, String displayName, String url, boolean connectedWithUser) {
        Bundle row = new Bundle();
        row.putString("personId", id);
        row.putString("displayName", displayName);
        row.putString("url", url);
        people.add(row);
        connected.add(connectedWithUser);
    }

    private synchronized DataHolder rows(List<String> ids, boolean connectedOnly) {
        if (accountName == null) {
            return new DataHolder(COLUMNS, new ArrayList<Bundle>(), SIGN_IN_REQUIRED, null);
        }
        List<Bundle> rows = new ArrayList<>();
        for (int i = 0; i < people.size(); i++) {
            if ((ids == null || ids.contains(people.get(i).getString("personId"))) && (!connectedOnly || connected.get(i))) {
                rows.add(people.get(i));
            }
        }
        return new DataHolder(COLUMNS, rows, 0, null);
    }

    private final class PlusBinder extends Binder implements IPlusService {
        PlusBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public String getAccountName() {
            synchronized (PlusServiceHost.this) {
                return accountName;
            }
        }

        /** All the people are one page, answered at once: there is no next page and nothing to cancel. */
        @Override
        public CancelToken getAccountAccessor(IPlusCallbacks callbacks, int collection, int orderBy, int maxResults, String pageToken) throws RemoteException {
            callbacks.onPeopleLoaded(rows(null, collection == COLLECTION_CONNECTED), null);
            return null;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public void clearDefaultAccount(IPlusCallbacks callbacks) throws RemoteException {
            synchronized (PlusServiceHost.this) {
                accountName = null;
            }
            if (callbacks != null) {
                callbacks.onStatusResult(0, null);
            }
        }

        @Override
        public void loadPeopleByIds(IPlusCallbacks callbacks, List<String> personIds) throws RemoteException {
            callbacks.onPeopleLoaded(rows(personIds == null ? new ArrayList<String>() : personIds, false), null);
        }
    }
}
