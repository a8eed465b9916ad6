/*
 * Adapts an email provider lookup task to a ResultCallback2, passing the provider list on success.
 */
package androidjs;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.tasks.OnCompleteListener;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.auth.ProviderQuery;

import java.util.List;

final class ProviderQueryListener implements OnCompleteListener<ProviderQuery> {
    final FirebaseAuthHelper.ResultCallback2 callback;

    ProviderQueryListener(FirebaseAuthHelper.ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<ProviderQuery> task) {
        if (task.isSuccessful()) {
            ProviderQuery query = task.getResult();
            List<String> providers = query.getProviders();
            this.callback.onResult(providers);
        } else {
            // Null signals failure to the callback; a successful lookup passes the list as
            // returned.
            this.callback.onResult(null);
        }

    }
}
