package androidjs.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidjs.ReactCallbackModule;
import androidjs.ReactInstanceHolder;
import androidjs.XWSModule;

@RunWith(RobolectricTestRunner.class)
public class ChatDialogFragmentTest {

    @Test
    public void dialogHostsChatBackGoesToAnOpenPanelAndJsClosesAProfilePreview() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatDialogFragment dialog = new ChatDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "chat");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(ReactInstanceHolder.getInstance().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(XWSModule.class));
        assertFalse(dialog.isPanelOpen());
        ReactCallbackModule module = ReactInstanceHolder.getInstance().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(ReactCallbackModule.class);
        module.onFilterClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isPanelOpen());

        module.onChatPressAvatar("u2");
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("chat_profile_preview_dialog"));
        module.closeChatFragment("ProfilePreview");
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("chat_profile_preview_dialog"));
    }
}
