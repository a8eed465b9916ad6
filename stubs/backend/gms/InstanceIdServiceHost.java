// Stands in for the device's instance-id registration service, the Messenger service in the host
// package that pdffile.iid.MessengerIpcClient sends its requests to. A request's data names the
// sender (and a scope, "*" when none): the service answers the token it keeps for the calling
// package, sender and scope, making a new one the first time; with "delete" set it forgets that
// token and answers "unregistered". The reply goes to the request's replyTo under its arg1.
package backend.gms;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class InstanceIdServiceHost extends Service {
    public static final String ACTION = "com.zalratec.android.gms.iid.START";

    private final Map<String, String> tokens = new HashMap<>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            Bundle request = message.getData();
            Bundle data = request.getBundle("data");
            String sender = data == null ? null : data.getString("sender");
            Bundle answer = new Bundle();
            if (sender == null || sender.isEmpty()) {
                answer.putString("error", "INVALID_PARAMETERS");
            } else {
                String scope = data.getString("scope", "*");
                String key = request.getString("pkg") + "|" + sender + "|" + scope;
                if (data.containsKey("delete")) {
                    tokens.remove(key);
                    answer.putString("unregistered", request.getString("pkg"));
                } else {
                    String token = tokens.get(key);
                    if (token == null) {
                        token = UUID.randomUUID().toString();
                        tokens.put(key, token);
                    }
                    answer.putString("registration_id", token);
                }
            }
            Message reply = Message.obtain();
            reply.arg1 = message.arg1;
            Bundle replyData = new Bundle();
            replyData.putBundle("data", answer);
            reply.setData(replyData);
            try {
                message.replyTo.send(reply);
            } catch (RemoteException e) {
                // The client is gone: nobody is left to answer.
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
