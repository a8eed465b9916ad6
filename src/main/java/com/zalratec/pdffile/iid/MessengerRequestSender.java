/*
 * Drains a MessengerIpcClient's request queue and sends each request to the bound service as a
 * Message. Each pass holds the client's monitor while it checks the state, takes a request,
 * records it under its id in the pending map and schedules a 30-second timeout. It releases the
 * lock before building and sending the message. The loop stops when the state is not 2, or closes
 * the client once the queue is empty. A RemoteException from send reports error code 2 to the
 * client's fail method.
 */
package com.zalratec.pdffile.iid;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

final class MessengerRequestSender implements Runnable {
    private final MessengerIpcClient client;

    MessengerRequestSender(MessengerIpcClient messengerIpcClient) {
        this.client = messengerIpcClient;
    }

    @Override
    public final void run() {
        MessengerIpcClient messengerIpcClient = this.client;
        while (true) {
            IpcRequest ipcRequest;
            synchronized (messengerIpcClient) {
                // Any other state returns at once, and queued requests stay in the queue.
                if (messengerIpcClient.state != 2) {
                    return;
                }
                if (messengerIpcClient.queue.isEmpty()) {
                    messengerIpcClient.close();
                    return;
                }
                ipcRequest = messengerIpcClient.queue.poll();
                // The request is registered before sending, so the reply and RequestTimeoutTask
                // can both find it by id.
                messengerIpcClient.pending.put(ipcRequest.id, ipcRequest);
                messengerIpcClient.services.scheduler.schedule(new RequestTimeoutTask(messengerIpcClient, ipcRequest), 30, TimeUnit.SECONDS);
            }
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String requestText = String.valueOf(ipcRequest);
                Log.d("MessengerIpcClient", new StringBuilder(requestText.length() + 8).append("Sending ").append(requestText).toString());
            }
            Context context = messengerIpcClient.services.context;
            Messenger messenger = messengerIpcClient.replyMessenger;
            Message message = Message.obtain();
            message.what = ipcRequest.what;
            // The remote side gets arg1 as the id and replyTo as the messenger to answer on, which
            // lets the reply be matched to its pending entry.
            message.arg1 = ipcRequest.id;
            message.replyTo = messenger;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", ipcRequest.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", ipcRequest.data);
            message.setData(bundle);
            try {
                MessengerTarget messengerTarget = messengerIpcClient.target;
                // Whichever wrapper MessengerTarget built is used. Its constructor sets exactly
                // one of them.
                if (messengerTarget.messenger != null) {
                    messengerTarget.messenger.send(message);
                } else if (messengerTarget.messengerCompat != null) {
                    messengerTarget.messengerCompat.send(message);
                } else {
                    throw new IllegalStateException("Both messengers are null");
                }
            } catch (RemoteException e) {
                messengerIpcClient.fail(2, e.getMessage());
            }
        }
    }
}
