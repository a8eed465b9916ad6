/*
 * Talks to an instance-id service host through a MessengerIpcClient bound with Robolectric's
 * shadow, and checks the token rules for each sender. Asking twice for the same sender returns the
 * same token, and a "delete" request unregisters it. The next request after that gets a different
 * token, and an empty sender gets an error.
 */
package com.zalratec.pdffile.iid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.zalratec.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.gms.HostPackage;
import backend.gms.InstanceIdServiceHost;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessengerIpcClientTest {

    /**
     * `send` sends request type 1 and waits until the task completes. After each reply it checks
     * that the client's state field is back to 0. getResult throws if the task failed.
     */
    private static Bundle send(MessengerIpcClient client, String sender, boolean delete) throws Exception {
        Bundle data = new Bundle();
        data.putString("sender", sender);
        if (delete) {
            data.putString("delete", "1");
        }
        Task<Bundle> task = client.sendRequest(1, data);
        HostPackage.runUntil(task::isComplete);
        assertEquals(0, client.state);
        return task.getResult();
    }

    @Test
    public void theServiceKeepsATokenPerSenderUntilItIsDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = HostPackage.install(app, InstanceIdServiceHost.ACTION);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, InstanceIdServiceHost.class),
                Robolectric.setupService(InstanceIdServiceHost.class).onBind(intent));
        MessengerIpcClient client = new MessengerIpcClient(app, intent);

        String token = send(client, "42", false).getString("registration_id");
        assertNotNull(token);
        assertEquals(token, send(client, "42", false).getString("registration_id"));
        // A delete reply carries the app's package name under "unregistered".
        assertEquals(app.getPackageName(), send(client, "42", true).getString("unregistered"));
        assertNotEquals(token, send(client, "42", false).getString("registration_id"));
        // An empty sender is rejected with "INVALID_PARAMETERS" instead of a token.
        assertEquals("INVALID_PARAMETERS", send(client, "", false).getString("error"));
    }
}
