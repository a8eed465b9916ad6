/*
 * Manages one API client's connection on the manager's handler thread. Operations from enqueue run
 * at once when the client is connected; otherwise they wait in pendingCalls, which handleConnected
 * drains after re-running every stored listener registration. Client callbacks that arrive on
 * other threads are reposted to the handler looper. Timing comes from handler messages keyed by
 * apiKey: 9 retries through resume, 11 gives up through onResumeTimeout, and 12 runs onIdleCheck.
 * A failure is first reported to waiting trackers, then fails the queued calls, is stored when
 * nothing is queued, or goes to a coordinator, user resolution or a delayed retry.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ClientConnectionHelper;

import com.zalratec.android.gms.common.api.internal.ApiAvailabilityTracker;

import com.zalratec.android.gms.common.api.internal.UnregisterListenerOperation;

import com.zalratec.android.gms.common.api.internal.ApiOperation;

import com.zalratec.android.gms.common.api.internal.ApiKey;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.internal.InternalServiceClient;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.SignInClient;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * 类描述: Google PlayService的Client连接管理类
 *
 */
public final class ClientConnection<O extends Api.ApiOptions> implements GoogleApiClient.ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener
        , ClientConnectionHelper {
    /**
     * 等待重试
     */
    private boolean awaitingRetry;
    /**
     * 待处理操作队列
     */
    private final Queue<ApiOperation> pendingCalls;
    /**
     * 等待连接结果的tracker
     */
    private final Set<ApiAvailabilityTracker> pendingResults;
    /**
     * 注册表
     */
    private final Map<ListenerKey<?>, RegistrationPair> registrations;
    /**
     * 连接错误
     */
    private ConnectionResult connectionError;

    /**
     * 管理器
     */
    final GoogleApiManager manager;
    /**
     * client
     */
    final Api.Client client;
    /**
     * 执行注册时使用的Client
     */
    private final Api.AnyClient callbackClient;
    /**
     * 从属的ApiKey
     * 作为Key值
     */
    private final ApiKey<O> apiKey;
    /**
     * 状态监听
     */
    private final ClientStatusListener sessionTracker;
    /**
     * 实例Id
     */
    private final int instanceId;
    /**
     * 登录Helper
     */
    private final SignInCoordinator signInHelper;


    /**
     * 构造函数
     */
    @WorkerThread
    public ClientConnection(GoogleApiManager googleApiManager, GoogleApi googleApi) {
        // Every queue, set and map starts empty and connectionError starts null. The client comes
        // from googleApi.zza, which is given the manager handler's looper and this object.
        this.manager = googleApiManager;
        this.pendingCalls = new LinkedList();
        this.pendingResults = new HashSet();
        this.registrations = new HashMap();
        this.connectionError = null;
        this.client = googleApi.zza(googleApiManager.mHandler.getLooper(), this);

        // Registrations and operations use callbackClient. For an InternalServiceClient this is
        // the client it wraps, not the client itself.
        if (this.client instanceof InternalServiceClient) {
            this.callbackClient = ((InternalServiceClient) this.client).getClient();
        } else {
            this.callbackClient = this.client;
        }
        // apiKey is the key the manager stores this connection under. It is also the object of
        // every handler message this class sends or removes, so retries and idle checks affect
        // only this connection.
        this.apiKey = googleApi.zzagb();
        this.sessionTracker = new ClientStatusListener();
        // instanceId is how the manager's message 5 finds this connection, and it is what the
        // coordinator and tryUserResolution receive.
        this.instanceId = googleApi.getInstanceId();
        // The helper exists exactly when client.requiresSignIn() is true. connect() uses it under the same
        // test, so it is non-null there.
        if (this.client.requiresSignIn()) {
            this.signInHelper = googleApi.zza(googleApiManager.mContext, googleApiManager.mHandler);
        } else {
            this.signInHelper = null;
        }
    }


    /**
     * Runs on the handler thread once the client is connected, and the order matters. The stale
     * error is dropped and trackers get SUCCESS first. Retry and timeout messages are then
     * cancelled so they cannot reconnect or fail calls later. Registrations are restored before
     * queued calls run, and the idle check is re-armed last.
     */
    @WorkerThread
    final void handleConnected() {
        clearLastError();
        notifyPendingResults(ConnectionResult.SUCCESS);
        cancelRetries();
        Iterator it = this.registrations.values().iterator();
        while (it.hasNext()) {
            try {
                //执行注册
                ((RegistrationPair) it.next()).registration.doExecute(this.callbackClient, new TaskCompletionSource());
            } catch (DeadObjectException e) {
                // A dead remote ends the loop: the suspension path (cause 1) arms the retry
                // messages and the client is disconnected. Any other RemoteException is swallowed
                // and the next registration still runs.
                onConnectionSuspended(1);
                this.client.disconnect();
                break;
            } catch (RemoteException e2) {
            }
        }
        //处理队列中的待处理调用
        while (this.client.isConnected() && !this.pendingCalls.isEmpty()) {
            // isConnected is checked again before each call because dispatchCall disconnects on a
            // dead remote; any calls left then stay queued for the next connection.
            dispatchCall(this.pendingCalls.remove());
        }
        //安排空闲检查
        scheduleRefresh();
    }

    /**
     * Runs on the handler thread after a suspension. With the defaults, message 9 fires after 5000
     * ms and calls resume, which reconnects while awaitingRetry is set. Message 11 fires after
     * 120000 ms and fails queued calls if no connection has come back. A successful connect
     * removes both through cancelRetries.
     */
    @WorkerThread
    final void handleSuspended() {
        clearLastError();
        this.awaitingRetry = true;
        this.sessionTracker.onSuspended();
        //延迟后尝试恢复连接
        this.manager.mHandler.sendMessageDelayed(Message.obtain(this.manager.mHandler, 9, this.apiKey), this.manager.signInTimeout);
        //恢复超时检查
        this.manager.mHandler.sendMessageDelayed(Message.obtain(this.manager.mHandler, 11, this.apiKey), this.manager.resumeTimeout);

        // Setting the cached status to -1 makes the next connect query Play services availability
        // again instead of trusting an earlier 0.
        this.manager.playServicesStatus = -1;
    }


    /**
     * Acts only while awaitingRetry is set. It removes both timed messages for this key and clears
     * the flag, so a later resume does nothing.
     */
    @WorkerThread
    private final void cancelRetries() {
        if (this.awaitingRetry) {
            //移除恢复和恢复超时消息
            this.manager.mHandler.removeMessages(11, this.apiKey);
            this.manager.mHandler.removeMessages(9, this.apiKey);
            //不等待
            this.awaitingRetry = false;
        }
    }

    /**
     * 重新安排空闲检查消息
     */
    private final void scheduleRefresh() {
        // Removing first means repeated calls leave a single idle check queued for this key. Each
        // call pushes the check refreshDelay further out: 10000 ms by default, or 300000 ms when
        // the manager's message 1 or 6 picks the longer delay.
        this.manager.mHandler.removeMessages(12, this.apiKey);
        this.manager.mHandler.sendMessageDelayed(this.manager.mHandler.obtainMessage(12, this.apiKey), this.manager.refreshDelay);
    }


    /**
     * Hands the operation the session tracker and the sign-in flag, then runs it against this
     * connection. A DeadObjectException is handled like a suspension with cause 1 and the client
     * is disconnected; the operation is not put back on the queue.
     */
    @WorkerThread
    private final void dispatchCall(ApiOperation operation) {
        operation.notifyResult(this.sessionTracker, requiresSignIn());
        try {
            operation.execute(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            this.client.disconnect();
        }
    }

    /**
     * 向等待的tracker报告连接结果
     */
    @WorkerThread
    private final void notifyPendingResults(ConnectionResult connectionResult) {
        // Each tracker added through addPendingResult gets exactly one result, because the set is
        // cleared afterwards. The result is SUCCESS on connect, the failure in onConnectionFailed,
        // or a code-4 result in signOut.
        Iterator it = this.pendingResults.iterator();
        while (it.hasNext()) {
            ((ApiAvailabilityTracker) it.next()).zza(this.apiKey, connectionResult);
        }
        this.pendingResults.clear();
    }

    /**
     * Does nothing while the client is connected or connecting. If Play services are required and
     * the cached status is not 0 (it starts at -1), availability is queried, and a non-zero answer
     * becomes a connection failure with no connect attempt. For example, a status of 0 cached by
     * an earlier query skips the query entirely.
     */
    @WorkerThread
    public final void connect() {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        if (!this.client.isConnected() && !this.client.isConnecting()) {
            if (this.client.requiresGooglePlayServices() && this.manager.playServicesStatus != 0) {
                this.manager.playServicesStatus = this.manager.availability.isGooglePlayServicesAvailable(this.manager.mContext);
                if (this.manager.playServicesStatus != 0) {
                    onConnectionFailed(new ConnectionResult(this.manager.playServicesStatus, null));
                    return;
                }
            }
            //创建连接回调处理器
            SignInResponseHandler signInResponseHandler = new SignInResponseHandler(this.manager, this.client, this.apiKey);
            //需要登录时
            if (this.client.requiresSignIn()) {
                //传入协调器
                this.signInHelper.signIn(signInResponseHandler);
            }
            this.client.connect(signInResponseHandler);
        }
    }

    public final int getInstanceId() {
        return this.instanceId;
    }

    final boolean isConnected() {
        return this.client.isConnected();
    }

    /**
     * 连接成功
     */
    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // State here is only changed on the handler looper. A callback from any other thread is
        // posted as an OnConnectedRunnable and runs later in handler order.
        if (Looper.myLooper() == this.manager.mHandler.getLooper()) {
            handleConnected();
        } else {
            this.manager.mHandler.post(new OnConnectedRunnable(this));
        }
    }

    /**
     * 错误连接处理
     */
    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // disconnectClient is called on the sign-in helper, and trackers hear about the failure
        // before the queued calls are dealt with, whichever branch follows.
        if (this.signInHelper != null) {
            this.signInHelper.disconnectClient();
        }
        //清除上次的错误
        clearLastError();
        //重置play services状态
        this.manager.playServicesStatus = -1;
        //通知等待的tracker
        notifyPendingResults(connectionResult);

        //错误码4: 需要登录
        if (connectionResult.getErrorCode() == 4) {
            // Error 4 fails every queued call at once with NOT_SIGNED_IN_STATUS and stores
            // nothing, so a later enqueue tries connect again.
            failPendingCalls(GoogleApiManager.NOT_SIGNED_IN_STATUS);
            //未决为空时
        } else if (this.pendingCalls.isEmpty()) {
            //保存错误连接
            this.connectionError = connectionResult;
            //不为空
        } else {
            // This branch runs only when calls are queued. The coordinator fields are read under
            // sLock because setCoordinator and clearCoordinator change them from other threads.
            // When the coordinator covers this key it takes over and the queued calls stay where
            // they are.
            synchronized (GoogleApiManager.sLock) {
                //如果有连接协调器并包含了当前API, 交给协调器处理
                if (this.manager.coordinator != null && this.manager.coordinatorApis.contains(this.apiKey)) {
                    this.manager.coordinator.handleConnectionFailure(connectionResult, this.instanceId);
                    return;
                }
            }
            // If tryUserResolution returns true, the calls stay queued. Otherwise code 18 sets
            // awaitingRetry (it may already be set by a suspension), and while it is set a message
            // 9 retry is posted after signInTimeout; no message 11 timeout is posted here. With no
            // retry, every queued call fails with status 17 and text such as "API: X is not
            // available on this device."
            if (!this.manager.tryUserResolution(connectionResult, this.instanceId)) {
                if (connectionResult.getErrorCode() == 18) {
                    this.awaitingRetry = true;
                }
                if (this.awaitingRetry) {
                    //稍后尝试恢复
                    this.manager.mHandler.sendMessageDelayed(Message.obtain(this.manager.mHandler, 9, this.apiKey), this.manager.signInTimeout);
                } else {
                    //API在此设备上不可用
                    String valueOf = String.valueOf(this.apiKey.zzagm());
                    //失败待处理
                    failPendingCalls(new Status(17, new StringBuilder(valueOf.length() + 38).append("API: ").append(valueOf).append(" is not available on this device.").toString()));
                }
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Uses the same looper check as onConnected, posting an OnSuspendedRunnable when called
        // from another thread.
        if (Looper.myLooper() == this.manager.mHandler.getLooper()) {
            handleSuspended();
        } else {
            this.manager.mHandler.post(new OnSuspendedRunnable(this));
        }
    }

    @WorkerThread
    public final void resume() {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // Reached from message 9. It reconnects only while a retry is still wanted, so a client
        // that has connected in the meantime is left alone.
        if (this.awaitingRetry) {
            connect();
        }
    }


    @WorkerThread
    public final void signOut() {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // Queued calls fail with SIGN_OUT_STATUS before the unregister operations are enqueued, so
        // on a disconnected client only those unregisters remain queued.
        failPendingCalls(GoogleApiManager.SIGN_OUT_STATUS);
        this.sessionTracker.onSignOut();
        // The keys are copied to an array first because enqueue can run an operation at once, and
        // the loop must not walk the live key set while that happens.
        for (ListenerKey key : this.registrations.keySet().toArray(new ListenerKey[this.registrations.size()])) {
            //取消注册监听器
            enqueue(new UnregisterListenerOperation(key, new TaskCompletionSource()));
        }
        // Trackers still waiting get code 4 before onUserSignOut is called on the client.
        notifyPendingResults(new ConnectionResult(4));
        this.client.onUserSignOut(new DisconnectRequestListener(this));
    }

    /**
     * 连接失败回调, 在Handler线程上处理
     */
    @Override
    public final void reportFailure(ConnectionResult connectionResult, Api<?> api, boolean z) {
        // Runs onConnectionFailed on the handler looper, posting an OnFailedRunnable from other
        // threads; the api and flag arguments are not used.
        if (Looper.myLooper() == this.manager.mHandler.getLooper()) {
            onConnectionFailed(connectionResult);
        } else {
            this.manager.mHandler.post(new OnFailedRunnable(this, connectionResult));
        }
    }


    /**
     * 添加到消息队列
     */
    @WorkerThread
    public final void enqueue(ApiOperation operation) {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // When connected, the call runs now and the idle check is pushed back. Otherwise the call
        // waits in the queue. A stored error that has a resolution is replayed through
        // onConnectionFailed, which now sees a non-empty queue and takes the coordinator or
        // resolution path. With no stored error, or one without a resolution, connect is tried
        // again.
        if (this.client.isConnected()) {
            dispatchCall(operation);
            scheduleRefresh();
            return;
        }
        //加入待处理
        this.pendingCalls.add(operation);
        if (this.connectionError == null || !this.connectionError.hasResolution()) {
            connect();
        } else {
            onConnectionFailed(this.connectionError);
        }
    }

    @WorkerThread
    public final void addPendingResult(ApiAvailabilityTracker apiAvailabilityTracker) {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // Used by the manager's message 2 when the client is neither connected nor holding a
        // stored error; the next notifyPendingResults answers the tracker.
        this.pendingResults.add(apiAvailabilityTracker);
    }

    public final boolean requiresSignIn() {
        return this.client.requiresSignIn();
    }

    public final Api.Client getClient() {
        return this.client;
    }

    @WorkerThread
    public final void onResumeTimeout() {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // Reached from message 11 and acts only if the retry is still outstanding. An availability
        // code of 18 picks the update-timeout text and any other code the generic text, both with
        // status 8. The client is then disconnected.
        if (this.awaitingRetry) {
            cancelRetries();
            failPendingCalls(this.manager.availability.isGooglePlayServicesAvailable(this.manager.mContext) == 18 ? new Status(8, "Connection timed out while waiting for Google Play services update to complete.") : new Status(8, "API failed to connect while resuming due to an unknown error."));
            this.client.disconnect();
        }
    }

    /**
     * Returns the live map, not a copy. Its entries are what handleConnected re-executes, and a
     * non-empty map keeps onIdleCheck from disconnecting.
     */
    public final Map<ListenerKey<?>, RegistrationPair> getRegistrationMap() {
        return this.registrations;
    }

    @WorkerThread
    public final void clearLastError() {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        this.connectionError = null;
    }

    @WorkerThread
    public final ConnectionResult getLastError() {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // Non-null only after a failure that arrived with no queued calls, until the next connect,
        // suspension or failure clears it.
        return this.connectionError;
    }

    @WorkerThread
    public final void onIdleCheck() {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // Only a connected client with no registrations is checked. If the tracker still reports
        // pending calls the check is re-armed; otherwise the client is disconnected. In every
        // other case nothing is rescheduled until the next scheduleRefresh or manager message 1.
        if (this.client.isConnected() && this.registrations.size() == 0) {
            if (this.sessionTracker.hasPendingCalls()) {
                scheduleRefresh();
            } else {
                this.client.disconnect();
            }
        }
    }

    final SignInClient getSignInIntentHelper() {
        // Returns null when the client needs no sign-in, because the helper is only created in
        // that case.
        return this.signInHelper == null ? null : this.signInHelper.getClient();
    }


    @WorkerThread
    public final void disconnectAndFail(@NonNull ConnectionResult reason) {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // Disconnecting first means a later retry or enqueue reaches connect with the client
        // neither connected nor connecting.
        this.client.disconnect();
        onConnectionFailed(reason);
    }


    @WorkerThread
    public final void failPendingCalls(Status status) {
        com.zalratec.android.gms.common.internal.Preconditions.zza(this.manager.mHandler);
        // Every queued operation gets the same status and then the queue is emptied; with an empty
        // queue nothing happens.
        for (ApiOperation setFailedResult : this.pendingCalls) {
            setFailedResult.setFailedResult(status);
        }
        this.pendingCalls.clear();
    }
}
