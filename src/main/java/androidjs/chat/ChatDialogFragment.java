package androidjs.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidjs.ChatController;
import androidjs.ReactInstanceHolder;

import com.facebook.react.f_2;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.soldebex.pdf.utils.af;

import viewer.CompleteReaderMainActivity;

/**
 * Hosts the chat container in a dialog. Back and key-up events go to the container first, and
 * while resumed and not hidden the fragment is registered as the controller's active fragment.
 */
public class ChatDialogFragment extends DialogFragment implements DefaultHardwareBackBtnHandler, CompleteReaderMainActivity.MainFragmentCallbacks {
    private static final String TAG = ChatDialogFragment.class.getName();

    private DialogListener listener;
    private ChatContainerView container;

    public interface DialogListener {
        void onShow();
        void onHide();
        void onDismissed();
    }

    @Override
    public void onHostShown() {
    }

    @Override
    public void onHostHidden() {
    }

    @Override
    public void onHostDestroyed() {
        // Do nothing
    }

    @Override
    public void hideKeyboard() {
        if (getActivity() != null && getView() != null) {
            af.a(getActivity(), getActivity().getCurrentFocus());
        }
    }

    @Override
    public void onHostRefresh() {
        // Do nothing
    }

    @Override
    public boolean handleBackPressed() {
        // Back counts as handled only while attached and while the container reports an open
        // panel. This check passes false, where the dialog's own back handler passes true.
        return isAdded() && isPanelOpen();
    }

    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        // The shared React instance manager is initialized only when missing, then read back for
        // the container.
        if (ReactInstanceHolder.getInstance().getReactInstanceManager() == null) {
            ReactInstanceHolder.getInstance().initialize(getActivity());
        }
        f_2 reactInstanceManager = ReactInstanceHolder.getInstance().getReactInstanceManager();

        container = new ChatContainerView(getContext());
        container.initialize(this, getArguments(), reactInstanceManager);

        return container;
    }

    public boolean isPanelOpen() {
        return container != null ? container.handleBackPressed(false) : false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The container gets the first chance at back and key-up events. The dialog's default
        // handling, such as dismissing on back, runs only if the container declines.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (container == null || !container.handleBackPressed(true)) {
                    super.onBackPressed();
                }
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                if (container != null && container.onKeyUp(keyCode, event)) {
                    return true;
                }
                return super.onKeyUp(keyCode, event);
            }
        };
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Does nothing when no dialog exists.
        if (getDialog() != null) {
            getDialog().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays unregistered here; onHiddenChanged registers it once it is
        // shown.
        if (!isHidden()) {
            registerActive();
        }
    }

    @Override
    public void onPause() {
        // Cleared before the superclass pause, so the controller drops this fragment before it
        // pauses.
        unregisterActive();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on onCreateView having set the container.
        container.onFragmentStart();
    }

    @Override
    public void onStop() {
        container.onFragmentStop();
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        container.onFragmentDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            unregisterActive();
        } else {
            registerActive();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        container.onActivityResult(requestCode, resultCode, data);
    }

    private void registerActive() {
        // The listener is told only after the controller has been updated.
        ChatController.getInstance().setActiveFragment(this);

        if (listener != null) {
            listener.onShow();
        }
    }

    private void unregisterActive() {
        ChatController.getInstance().setActiveFragment((Fragment) null);

        if (listener != null) {
            listener.onHide();
        }
    }
}
