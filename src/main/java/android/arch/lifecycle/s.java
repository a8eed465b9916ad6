package android.arch.lifecycle;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

/**
 * Delegates to HolderFragment for the given activity and must be called on the main thread.
 */
public class s {
    @MainThread
    public static ViewModelStore a(@NonNull FragmentActivity activity) {
        return HolderFragment.holderFragmentFor(activity).getViewModelStore();
    }
}
