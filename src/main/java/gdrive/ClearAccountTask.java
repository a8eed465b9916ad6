/*
 * Once the Drive client is connected, this task checks the GET_ACCOUNTS permission and the
 * accounts of type "com.google". Unless the permission is granted and exactly one such account
 * exists, it clears the client's default account and then disconnects. It returns null in every
 * case.
 */
package gdrive;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zalratec.android.gms.drive.DriveContents;

public class ClearAccountTask extends DriveClientTask<Void, Boolean, DriveContents> {

    private Context context;

    public ClearAccountTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected DriveContents doInBackgroundConnected(Void... params) {
        boolean hasSingleAccount = false;
        // When the permission is denied, hasSingleAccount stays false, so the default account is
        // cleared as well.
        if (context.checkCallingOrSelfPermission("android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_GRANTED) {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length == 1) {
                hasSingleAccount = true;
            }
        }

        // Reset the chosen account unless exactly one Google account is available
        if (!hasSingleAccount) {
            getGoogleApiClient().clearDefaultAccountAndReconnect();
            // The disconnect comes after the clear, so the client is left unconnected once the
            // task ends.
            getGoogleApiClient().disconnect();
        }

        return null;
    }
}
