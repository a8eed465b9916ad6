package androidjs.channel;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidjs.ChatController;
import androidjs.ReactInstanceHolder;

import com.facebook.react.ReactRootView;
import com.google.b.o;

/**
 * A dialog showing one JS view of the chat app, such as "ProfilePreview", with its data handed
 * to JS as the JSON text of the "data" prop.
 */
public class ChatCommonViewFragment extends DialogFragment implements ChatController.ChatTabListener {
    private static final String ARG_VIEW = "view";
    private static final String ARG_DATA = "data";

    private ReactRootView rootView;

    public static ChatCommonViewFragment newInstance(String viewName, o data) {
        ChatCommonViewFragment fragment = new ChatCommonViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIEW, viewName);
        args.putString(ARG_DATA, data.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ReactInstanceHolder.getInstance().getReactInstanceManager() == null) {
            ReactInstanceHolder.getInstance().initialize(getActivity());
        }
        Bundle props = new Bundle();
        props.putString(ARG_DATA, getArguments().getString(ARG_DATA));
        rootView = new ReactRootView(getContext());
        rootView.startReactApplication(ReactInstanceHolder.getInstance().getReactInstanceManager(),
                getArguments().getString(ARG_VIEW), props);
        ChatController.getInstance().addTabListener(this);
        return rootView;
    }

    /** JS closes this view by its name through ChatController.closeChatFragment. */
    @Override
    public void setVisible(String title, boolean visible) {
        if (!visible && title.equals(getArguments().getString(ARG_VIEW)) && isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        ChatController.getInstance().removeTabListener(this);
        rootView.unmountReactApplication();
        super.onDestroyView();
    }
}
