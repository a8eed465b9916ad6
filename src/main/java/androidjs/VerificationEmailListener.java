/*
 * Turns a verification-email task into an AuthCallback result: success is the task outcome, and
 * the uid is whatever currentUid holds at completion.
 */
package androidjs;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.tasks.OnCompleteListener;
import com.zalratec.android.gms.tasks.Task;

final class VerificationEmailListener implements OnCompleteListener<Void> {
    final FirebaseAuthHelper.AuthCallback callback;

    VerificationEmailListener(FirebaseAuthHelper.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        this.callback.onAuthResult(task.isSuccessful(), FirebaseAuthHelper.currentUid);
    }
}
