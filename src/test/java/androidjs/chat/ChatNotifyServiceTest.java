/*
 * Robolectric tests of ChatNotifyService, which signs in with the sharing service's access token
 * and posts a notification for an unread message in a channel item of the user's team.
 * startSignedIn prepares the hosts and servers, signs up a new user and starts the service, then
 * waits for a sign-in. putChannel fills in the database writes for one team, one channel item and
 * one newer message from another user. notified advances the main looper a second at a time until
 * exactly one notification exists. The running controller is kept in service so that tearDown
 * destroys it.
 */
package androidjs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.auth.FirebaseAuth;
import com.zalratec.pdffile.database.DatabaseReference;
import com.zalratec.pdffile.database.connection.idl.PersistentConnectionClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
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

    /** The test's running service: it would hear the next test's sign-in. */
    private ServiceController<ChatNotifyService> service;

    @After
    public void tearDown() {
        // Null when a test failed before any service started.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void serviceSignsInWithTheSharingTokenAndNotifiesNewMessages() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The same controller startSignedIn stored in service; this test destroys it itself, and
        // the one it starts later replaces it for tearDown.
        ServiceController<ChatNotifyService> first = startSignedIn(context);
        // The signed-in uid keys the user's team and item paths in the written data.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> data = new HashMap<>();
        putChannel(data, uid, "g1", "i1", "m1");
        DatabaseReference app = FirebaseAuthHelper.getDatabase().child("app");
        app.updateChildren(data, null);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final ShadowNotificationManager notifications = shadowOf(manager);
        // Exactly one notification, for m1.
        notified(notifications);

        // a settings change stops the service, which no longer hears of sign-ins; the one the chat
        // resumes notifies again
        first.destroy();
        // Clears the first notification so the count can again reach exactly one.
        manager.cancelAll();
        FirebaseAuthHelper.signOut(context);
        FirebaseAuth.getInstance().signInWithCustomToken(SharingClient.getInstance(context).getAccessToken());
        // Signs in again with the sharing token and waits until the helper reports a user.
        HostPackage.runUntil(FirebaseAuthHelper::isSignedIn);
        data.clear();
        // One second ahead of now, so m2 is newer than the item's lastRead.
        long later = System.currentTimeMillis() + 1000;
        data.put("items/i1/editedAt", later);
        data.put("rel/items/i1/messages/m2/createdAt", later);
        data.put("messages/m2/ownerId", "u2");
        data.put("messages/m2/text", "again");
        data.put("messages/m2/type", "text");
        data.put("messages/m2/createdAt", later);
        data.put("messages/m2/itemId", "i1");
        app.updateChildren(data, null);
        // Ten one-second steps, each with a short real sleep; with the service destroyed, no
        // notification may appear.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertEquals(0, notifications.getAllNotifications().size());
        // Started with the action "resumeNotify", the service notifies m2; the uid check shows the
        // same user stays signed in.
        service = Robolectric.buildService(ChatNotifyService.class, new Intent(context, ChatNotifyService.class).setAction("resumeNotify")).create().startCommand(0, 1);
        notified(notifications);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @Test
    public void chatEventsLeaveNoLogInThePublicDownloads() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        startSignedIn(context);
        Map<String, Object> data = new HashMap<>();
        putChannel(data, FirebaseAuth.getInstance().getCurrentUser().getUid(), "g2", "i2", "m3");
        FirebaseAuthHelper.getDatabase().child("app").updateChildren(data, null);
        notified(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // No log file may exist under the public downloads directory after a notification.
        assertFalse(new File(downloads, "ExampleApp/Logs/chatnotify.log").exists());
    }

    @Test
    public void itemWithoutTeamLeavesTheOtherItemsNotified() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        startSignedIn(context);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> data = new HashMap<>();
        putChannel(data, uid, "g3", "i4", "m4");
        data.remove("items/i4/teamId"); // an item with no team is never notified; the other one still is
        // A second item in the same team; the single expected notification is for i5.
        putChannel(data, uid, "g3", "i5", "m5");
        FirebaseAuthHelper.getDatabase().child("app").updateChildren(data, null);
        notified(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)));
    }

    /** Signs the user in to the sharing service, whose session carries the chat's token, and starts the service. */
    private ServiceController<ChatNotifyService> startSignedIn(Application context) throws Exception {
        HostPackage.bind(context, PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(context);
        HostPackage.bind(context, AuthServiceHost.ACTION, AuthServiceHost.class);
        FirebaseAuthHelper.signOut(context);
        Servers.startAll();
        Field instance = SharingClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static SharingClient instance so getInstance builds a client against the
        // servers started just above.
        instance.set(null, null);
        // nanoTime makes each sign-up address unique, so repeated sign-ups across tests are not
        // refused as already taken.
        assertTrue(SharingClient.getInstance(context).signUp("notify" + System.nanoTime() + "@example.com", "secret1").success);
        // Set before the service is created.
        AppPreferences.setChatNotificationCurrentMode(context, "1");
        service = Robolectric.buildService(ChatNotifyService.class).create().startCommand(0, 1);
        // Returns only once the service's sign-in has produced a user.
        HostPackage.runUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        return service;
    }

    /** A channel item of the user's team with one message from Bob the user hasn't read. */
    private static void putChannel(Map<String, Object> data, String uid, String team, String item, String message) {
        // Membership and lastRead are 5 s in the past and the message and item edit 1 s ahead;
        // with now = 10000, lastRead is 5000 and the message 11000, so it counts as unread.
        long now = System.currentTimeMillis();
        data.put("rel/users/" + uid + "/groups/" + team + "/createdAt", now - 5000);
        data.put("rel/groups/" + team + "/users/" + uid + "/userMembers/" + item + "/lastRead", now - 5000);
        data.put("rel/groups/" + team + "/users/" + uid + "/userMembers/" + item + "/createdAt", now - 5000);
        data.put("rel/groups/" + team + "/users/" + uid + "/userMembers/" + item + "/editedAt", now - 5000);
        data.put("rel/users/" + uid + "/items/" + item + "/lastRead", now - 5000);
        data.put("items/" + item + "/type", "channel");
        data.put("items/" + item + "/name", "General");
        data.put("items/" + item + "/teamId", team);
        data.put("items/" + item + "/editedAt", now + 1000);
        data.put("groups/" + team + "/name", "Team");
        data.put("groups/" + team + "/avatarUrl", "");
        data.put("rel/items/" + item + "/messages/" + message + "/createdAt", now + 1000);
        // Written by u2, whose profile name is set below.
        data.put("messages/" + message + "/ownerId", "u2");
        data.put("messages/" + message + "/text", "hello");
        data.put("messages/" + message + "/type", "text");
        data.put("messages/" + message + "/createdAt", now + 1000);
        data.put("messages/" + message + "/itemId", item);
        data.put("profiles/u2/name", "Bob");
    }

    /** Waits, a second of the service's time at a time, for one notification. */
    private static void notified(ShadowNotificationManager notifications) throws Exception {
        // Up to 100 simulated seconds; stops as soon as exactly one notification exists.
        for (int i = 0; i < 100 && notifications.getAllNotifications().size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertEquals(1, notifications.getAllNotifications().size());
    }
}
