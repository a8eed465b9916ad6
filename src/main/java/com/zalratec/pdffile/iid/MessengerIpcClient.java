package com.zalratec.pdffile.iid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import com.zalratec.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sends requests to a bound service's messenger and matches its replies by id. States: 0 idle
 * (not bound), 1 binding, 2 connected. Requests queue until the service is connected; a
 * MessengerRequestSender then sends them. The service is unbound again once nothing is queued or
 * pending, and a later request binds it anew.
 */
public final class MessengerIpcClient implements ServiceConnection {

    /**
     * What the client runs on: the context that binds and the scheduler for sending and timeouts.
     */
    static final class Services {
        final Context context;
        final ScheduledExecutorService scheduler;

        Services(Context context, ScheduledExecutorService scheduler) {
            this.context = context;
            this.scheduler = scheduler;
        }
    }

    final Services services;
    final Queue<IpcRequest> queue = new ArrayDeque<>();
    final SparseArray<IpcRequest> pending = new SparseArray<>();
    final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return handleReply(message);
        }
    }));
    int state;
    MessengerTarget target;
    private final Intent serviceIntent;
    private int nextId;

    public MessengerIpcClient(Context context, Intent serviceIntent) {
        this.services = new Services(context.getApplicationContext(), Executors.newSingleThreadScheduledExecutor());
        this.serviceIntent = serviceIntent;
    }

    /**
     * Sends data under what; the task ends with the reply's data bundle.
     */
    public synchronized Task<Bundle> sendRequest(int what, Bundle data) {
        IpcRequest<Bundle> request = new BundleRequest(nextId++, what, data);
        queue.add(request);
        if (state == 0) {
            state = 1;
            if (!services.context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)) {
                services.context.unbindService(this);
                state = 0;
                queue.clear();
                request.fail(new MessengerIpcException(0, "Unable to bind to service"));
            }
        } else if (state == 2) {
            services.scheduler.execute(new MessengerRequestSender(this));
        }
        return request.getTask();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (this) {
            if (state != 1) {
                return;
            }
            try {
                target = new MessengerTarget(service);
            } catch (RemoteException e) {
                fail(0, e.getMessage());
                return;
            }
            state = 2;
            services.scheduler.execute(new MessengerRequestSender(this));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fail(2, "Service disconnected");
    }

    /**
     * Unbinds when nothing is left to send or to wait for.
     */
    synchronized void close() {
        if (state == 2 && queue.isEmpty() && pending.size() == 0) {
            unbind();
        }
    }

    /**
     * Fails every queued and pending request with code and message, and unbinds.
     */
    synchronized void fail(int code, String message) {
        if (state == 0) {
            return;
        }
        MessengerIpcException error = new MessengerIpcException(code, message);
        for (IpcRequest request : queue) {
            request.fail(error);
        }
        queue.clear();
        for (int i = 0; i < pending.size(); i++) {
            pending.valueAt(i).fail(error);
        }
        pending.clear();
        unbind();
    }

    synchronized void handleTimeout(int id) {
        IpcRequest request = pending.get(id);
        if (request != null) {
            pending.remove(id);
            request.fail(new MessengerIpcException(3, "Timed out waiting for response"));
            close();
        }
    }

    private boolean handleReply(Message message) {
        IpcRequest request;
        synchronized (this) {
            request = pending.get(message.arg1);
            if (request == null) {
                return true;
            }
            pending.remove(message.arg1);
            close();
        }
        request.deliver(message.getData());
        return true;
    }

    private void unbind() {
        if (state != 0) {
            state = 0;
            target = null;
            services.context.unbindService(this);
        }
    }
}
