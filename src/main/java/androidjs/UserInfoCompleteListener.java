/*
 * Builds the user info map once an ID token task finishes and passes it to a ResultCallback2. The
 * map holds "uid", "session_token" and "providerData", a list of string maps with "email",
 * "displayName", "uid" and "providerId"; any key whose value is null is left out. A failed task
 * still yields a map, just without "session_token".
 */
package androidjs;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.tasks.OnCompleteListener;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.auth.AuthResult;
import com.zalratec.pdffile.auth.ProviderUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class UserInfoCompleteListener implements OnCompleteListener<AuthResult> {
    final String uid;
    final List providers;
    final FirebaseAuthHelper.ResultCallback2 callback;

    UserInfoCompleteListener(String uid, List providers, FirebaseAuthHelper.ResultCallback2 callback) {
        this.uid = uid;
        this.providers = providers;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        // A fresh map per completion; the callback receives it whatever the task outcome.
        Map<String, Object> result = new HashMap();
        String sessionToken = null;
        // On failure sessionToken stays null, so only the token entry is missing from the result.
        if (task.isSuccessful()) {
            AuthResult tokenResult = task.getResult();
            sessionToken = tokenResult.getToken();
        }

        if (this.uid != null) {
            result.put("uid", this.uid);
        }

        if (sessionToken != null) {
            result.put("session_token", sessionToken);
        }

        // A null provider list leaves out "providerData"; an empty list gives an empty list under
        // that key.
        if (this.providers != null) {
            List<Map<String, String>> providerData = new ArrayList();
            Iterator iterator = this.providers.iterator();

            while(iterator.hasNext()) {
                // Each provider must be a ProviderUserInfo, or the cast fails. Its null fields are left out of
                // the row map.
                ProviderUserInfo providerInfo = (ProviderUserInfo)iterator.next();
                Map<String, String> data = new HashMap();
                String email = providerInfo.getEmail();
                String providerId = providerInfo.getProviderId();
                String displayName = providerInfo.getDisplayName();
                String uid = providerInfo.getUid();
                if (email != null) {
                    data.put("email", email);
                }

                if (displayName != null) {
                    data.put("displayName", displayName);
                }

                if (uid != null) {
                    data.put("uid", uid);
                }

                if (providerId != null) {
                    data.put("providerId", providerId);
                }

                providerData.add(data);
            }

            result.put("providerData", providerData);
        }

        this.callback.onResult(result);
    }
}
