package androidjs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.auth.FirebaseAuth;
import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.connection.idl.PersistentConnectionClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import androidjs.FirebaseAuthHelper;
import backend.gms.DatabaseServiceHost;
import backend.gms.AuthServiceHost;
import backend.gms.HostPackage;
import app.cloud.SharingClient;
import servers.Servers;
import util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ChatNotifyServiceTest {

    @Test
    public void serviceSignsInWithTheSharingTokenAndNotifiesNewMessages() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        HostPackage.bind(context, PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(context);
        HostPackage.bind(context, AuthServiceHost.ACTION, AuthServiceHost.class);
        FirebaseAuthHelper.signOut(context);
        // the user signed in to the sharing service, whose session carries the chat's token
        Servers.startAll();
        Field instance = SharingClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertTrue(SharingClient.getInstance(context).signUp("notify" + System.nanoTime() + "@example.com", "secret1").success);
        AppPreferences.setChatNotificationCurrentMode(context, "1");
        ServiceController<ChatNotifyService> first = Robolectric.buildService(ChatNotifyService.class).create().startCommand(0, 1);
        HostPackage.runUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        long now = System.currentTimeMillis();
        Map<String, Object> data = new HashMap<>();
        data.put("rel/users/" + uid + "/groups/g1/createdAt", now - 5000);
        data.put("rel/groups/g1/users/" + uid + "/userMembers/i1/lastRead", now - 5000);
        data.put("rel/groups/g1/users/" + uid + "/userMembers/i1/createdAt", now - 5000);
        data.put("rel/groups/g1/users/" + uid + "/userMembers/i1/editedAt", now - 5000);
        data.put("rel/users/" + uid + "/items/i1/lastRead", now - 5000);
        data.put("items/i1/type", "channel");
        data.put("items/i1/name", "General");
        data.put("items/i1/teamId", "g1");
        data.put("items/i1/editedAt", now + 1000);
        data.put("groups/g1/name", "Team");
        data.put("groups/g1/avatarUrl", "");
        data.put("rel/items/i1/messages/m1/createdAt", now + 1000);
        data.put("messages/m1/ownerId", "u2");
        data.put("messages/m1/text", "hello");
        data.put("messages/m1/type", "text");
        data.put("messages/m1/createdAt", now + 1000);
        data.put("messages/m1/itemId", "i1");
        data.put("profiles/u2/name", "Bob");
        DatabaseReference app = FirebaseAuthHelper.getDatabase().child("app");
        app.updateChildren(data, null);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final ShadowNotificationManager notifications = shadowOf(manager);
        notified(notifications);

        // a settings change stops the service, which no longer hears of sign-ins; the one the chat
        // resumes notifies again
        first.destroy();
        manager.cancelAll();
        FirebaseAuthHelper.signOut(context);
        FirebaseAuth.getInstance().signInWithCustomToken(SharingClient.getInstance(context).getAccessToken());
        HostPackage.runUntil(FirebaseAuthHelper::isSignedIn);
        data.clear();
        long later = System.currentTimeMillis() + 1000;
        data.put("items/i1/editedAt", later);
        data.put("rel/items/i1/messages/m2/createdAt", later);
        data.put("messages/m2/ownerId", "u2");
        data.put("messages/m2/text", "again");
        data.put("messages/m2/type", "text");
        data.put("messages/m2/createdAt", later);
        data.put("messages/m2/itemId", "i1");
        app.updateChildren(data, null);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertEquals(0, notifications.getAllNotifications().size());
        Robolectric.buildService(ChatNotifyService.class, new Intent(context, ChatNotifyService.class).setAction("resumeNotify")).create().startCommand(0, 1);
        notified(notifications);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    /** Waits, a second of the service's time at a time, for one notification. */
    private static void notified(ShadowNotificationManager notifications) throws Exception {
        for (int i = 0; i < 100 && notifications.getAllNotifications().size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertEquals(1, notifications.getAllNotifications().size());
    }
}
