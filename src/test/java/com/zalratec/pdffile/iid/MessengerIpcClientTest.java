package com.zalratec.pdffile.iid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zalratec.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessengerIpcClientTest {

    @Test
    public void replyWithoutDataResolvesToEmptyBundleAndTheServiceIsUnboundAfterwards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Bundle[] sent = new Bundle[1];
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                sent[0] = message.getData();
                Message reply = Message.obtain();
                reply.arg1 = message.arg1;
                try {
                    message.replyTo.send(reply);
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        });
        Intent intent = new Intent("test.REGISTER").setPackage("test.host");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("test.host", "Host"), service.getBinder());

        MessengerIpcClient client = new MessengerIpcClient(app, intent);
        Bundle data = new Bundle();
        data.putString("sender", "42");
        Task<Bundle> task = client.sendRequest(1, data);
        for (int i = 0; i < 200 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(task.isSuccessful());
        assertSame(Bundle.EMPTY, task.getResult());
        assertEquals("42", sent[0].getBundle("data").getString("sender"));
        assertFalse(sent[0].getBoolean("oneWay"));
        assertEquals(app.getPackageName(), sent[0].getString("pkg"));
        assertEquals(0, client.state);
    }
}
