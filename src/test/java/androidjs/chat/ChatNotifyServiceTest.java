package androidjs.chat;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import androidjs.FirebaseAuthHelper;
import backend.gms.DatabaseServiceHost;
import backend.gms.HostPackage;
import util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ChatNotifyServiceTest {

    @Test
    public void newMessageInTheDatabaseIsNotified() {
        Application context = RuntimeEnvironment.getApplication();
        HostPackage.bind(context, PersistentConnectionClient.SERVICE_ACTION, DatabaseServiceHost.class);
        FirebaseApp.initializeApp(context);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("notify@example.com", "secret1");
        String uid = auth.getCurrentUser().getUid();
        auth.signOut();
        AppPreferences.setChatNotificationCurrentMode(context, "1");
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
        FirebaseAuthHelper.registerAuthListener(context);
        DatabaseReference app = FirebaseAuthHelper.getDatabase().child("app");
        app.updateChildren(data, null);

        Robolectric.buildService(ChatNotifyService.class, new Intent(context, ChatNotifyService.class))
                .create().startCommand(0, 1);
        auth.signInWithEmailAndPassword("notify@example.com", "secret1");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
