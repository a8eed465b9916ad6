package androidjs.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import androidjs.ChatController;

import com.facebook.react.ReactRootView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Holds the chat app's JS root view inside the chat dialog and passes the fragment's lifecycle,
 * back presses and activity results to the React instance manager. JS opens and closes the chat
 * panel through ChatController, which is how the container knows whether back belongs to JS.
 */
public class ChatContainerView extends FrameLayout implements ChatController.ChatPanelListener {
    /** The name the chat app registers under in the JS bundle. */
    public static final String APP_NAME = "Chat";

    private Fragment fragment;
    private ReactInstanceManager reactInstanceManager;
    private ReactRootView rootView;
    private boolean panelOpen = false;

    public ChatContainerView(Context context) {
        super(context);
    }

    public void initialize(Fragment fragment, Bundle arguments, ReactInstanceManager reactInstanceManager) {
        this.fragment = fragment;
        this.reactInstanceManager = reactInstanceManager;
        rootView = new ReactRootView(getContext());
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.startReactApplication(reactInstanceManager, APP_NAME, arguments);
    }

    /**
     * While a panel is open, back belongs to JS: with invoke true it is sent there. Returns
     * whether back is taken.
     */
    public boolean handleBackPressed(boolean invoke) {
        if (!panelOpen || reactInstanceManager == null) {
            return false;
        }
        if (invoke) {
            reactInstanceManager.onBackPressed();
        }
        return true;
    }

    public void onFragmentStart() {
        ChatController.getInstance().setPanelListener(this);
        reactInstanceManager.onHostResume(fragment.getActivity(), (DefaultHardwareBackBtnHandler) fragment);
    }

    public void onFragmentStop() {
        reactInstanceManager.e();
        ChatController.getInstance().setPanelListener(null);
    }

    public void onFragmentDestroyView() {
        rootView.unmountReactApplication();
        reactInstanceManager.onHostDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        reactInstanceManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void show() {
        panelOpen = true;
    }

    @Override
    public void hide() {
        panelOpen = false;
    }

    @Override
    public void close() {
        panelOpen = false;
    }

    @Override
    public void reset() {
        panelOpen = false;
    }

    @Override
    public void updateDetails(String title, String button, int limit, int opts, String keyboard, boolean grow, boolean text) {
        // The panel's contents are drawn by JS.
    }

    @Override
    public void update(String value, String action, String sub, boolean error, boolean disabled) {
        // The panel's contents are drawn by JS.
    }
}
