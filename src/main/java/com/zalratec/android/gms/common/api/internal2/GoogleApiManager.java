/*
 * A process-wide singleton that keeps one ClientConnection per ApiKey and runs all connection work
 * on its own handler thread. Public methods may be called from any thread; they wrap the work in
 * messages that handleMessage dispatches in queue order. Calls and registrations are 4, 8 and 13,
 * registering an API is 7, sign-out is 10, reconnect-all is 3 and availability checks are 2.
 * ClientConnection posts its timed messages 9, 11 and 12 through the same handler. sLock guards
 * the singleton and the coordinator fields, and signOutCount lets a queued call detect a sign-out
 * that happened after it was sent.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiAvailabilityTracker;

import com.zalratec.android.gms.common.api.internal.UnregisterListenerOperation;

import com.zalratec.android.gms.common.api.internal.TaskApiCallOperation;

import com.zalratec.android.gms.common.api.internal.UnregisterListenerMethod;

import com.zalratec.android.gms.common.api.internal.ApiMethodImpl;
import com.zalratec.android.gms.common.api.internal.ApiKey;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.util.ArraySet;
import android.util.Log;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.SignInClient;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * GoogleApiManager管理多个GoogleApi客户端的连接
 * 所有连接和调用都通过后台HandlerThread上的消息处理
 */
public final class GoogleApiManager implements Handler.Callback {
    /**
     * 单例
     */
    private static GoogleApiManager instance;

    /**
     * 登出状态
     */
    public static final Status SIGN_OUT_STATUS = new Status(4, "Sign-out occurred while this API call was in progress.");

    /**
     * 必须登录状态
     */
    static final Status NOT_SIGNED_IN_STATUS = new Status(4, "The user must be signed in to make this API call.");

    /**
     * 锁
     */
    static final Object sLock = new Object();

    /**
     * 连接挂起后延迟多久尝试恢复连接
     */
    long signInTimeout = 5000L;
    /**
     * 恢复超时时间
     */
    long resumeTimeout = 120000L;
    /**
     * 空闲检查间隔
     */
    long refreshDelay = 10000L;

    /**
     * Google服务的状态
     */
    int playServicesStatus = -1;
    /**
     * 下一个实例ID
     */
    private final AtomicInteger nextInstanceId = new AtomicInteger(1);
    /**
     * 登出次数
     */
    private final AtomicInteger signOutCount = new AtomicInteger(0);
    /**
     * 客户端注册表
     */
    final Map<ApiKey<?>, ClientConnection<?>> clients = new ConcurrentHashMap(5, 0.75F, 1);
    /**
     * 连接协调器
     */
    ApiCoordinator coordinator = null;
    /**
     * 协调器负责的ApiKey
     */
    final Set<ApiKey<?>> coordinatorApis = new ArraySet();
    /**
     * 待登出的ApiKey
     */
    private final Set<ApiKey<?>> pendingSignOuts = new ArraySet();

    /**
     * Context,来自于传入参数
     * 由 getInstance 方法传入
     */
    final Context mContext;
    /**
     * 回调处理
     */
    final Handler mHandler;
    /**
     * Google Play Services辅助类
     */
    final GoogleApiAvailability availability;

    /**
     * 构造函数, 创建Handler并发送初始化消息
     */
    private GoogleApiManager(Context context, Looper looper, GoogleApiAvailability availability) {
        // Message 6 is queued first, so the app-state listener is set up on the handler thread
        // before any message sent later.
        this.mContext = context;
        mHandler = new Handler(looper, this);
        this.availability = availability;
        mHandler.sendMessage(mHandler.obtainMessage(6));
    }

    /**
     * 获取已存在的单例
     */
    public static GoogleApiManager getExistingInstance() {
        synchronized (sLock) {
            // Never creates the manager, unlike getInstance.
            com.zalratec.android.gms.common.internal.Preconditions.checkNotNull(instance, "Must guarantee manager is non-null before using getInstance");
            return instance;
        }
    }

    /**
     * 登出计数加一, 并把登出消息放到后台线程消息队列的最前面
     * 如果单例不存在, 什么都不做
     */
    public static void signOutAll() {
        synchronized (sLock) {
            if (instance != null) {
                GoogleApiManager manager = instance;
                // The count is raised before the message is sent, so calls already queued still
                // hold the old count. Front-of-queue placement makes message 10 run before them.
                manager.signOutCount.incrementAndGet();
                manager.mHandler.sendMessageAtFrontOfQueue(manager.mHandler.obtainMessage(10));
            }
        }
    }

    /**
     * 移除并登出所有待登出的Client连接
     */
    @WorkerThread
    private final void signOutPending() {
        // Each key here belongs to a connection that needed sign-in. It is removed from the map
        // and signed out, so the next call for that key builds a new ClientConnection through
        // register.
        for (ApiKey<?> key : this.pendingSignOuts) {
            ClientConnection clientConnection = clients.remove(key);
            clientConnection.signOut();
        }
        pendingSignOuts.clear();
    }

    /**
     * 注册
     */
    @WorkerThread
    private final void register(GoogleApi<?> api) {
        // A connection is created once per key and then reused. connect is still called every
        // time, and it does nothing when the client is already connected or connecting.
        ApiKey<?> key = api.zzagb();
        /**
         * 获取此Api的ClientConnection,也就是Api管理类
         * 如果不存在,新建并放入此Api管理表中
         */
        ClientConnection clientConnection = this.clients.get(key);
        if (clientConnection == null) {
            clientConnection = new ClientConnection<>(this, api);
            this.clients.put(key, clientConnection);
        }
        /**
         * 如果需要登录,
         * 加入到待登出列表中
         */
        if (clientConnection.requiresSignIn()) {
            // Sign-in clients are recorded so message 10 can drop and sign them out; adding the
            // same key twice leaves a single entry.
            this.pendingSignOuts.add(key);
        }
        /**
         * 连接
         */
        clientConnection.connect();
    }

    /**
     * 获取单例, 不存在时创建后台HandlerThread并使用ApplicationContext初始化
     */
    public static GoogleApiManager getInstance(Context context) {
        synchronized (sLock) {
            if (instance == null) {
                // The first call starts the handler thread and stores the application context
                // rather than the caller's context. Later calls return the same instance whatever
                // context they pass.
                HandlerThread thread = new HandlerThread("GoogleApiHandler", 9);
                thread.start();
                Looper looper = thread.getLooper();
                instance = new GoogleApiManager(context.getApplicationContext(), looper, GoogleApiAvailability.getInstance());
            }
            return instance;
        }
    }

    @Override
    @WorkerThread
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 carries a boolean from ManagerListener: true gives a 10000 ms idle delay
            // and false gives 300000 ms. All queued idle checks are dropped and one is rescheduled
            // for every known key with the new delay.
            case 1:
                /**
                 * 应用状态变化
                 * 根据状态调整空闲检查间隔
                 */
                this.refreshDelay = (boolean) msg.obj ? 10000 : 300000;
                /**
                 * 移除已排队的空闲检查消息
                 */
                mHandler.removeMessages(12);
                for (Iterator clientIter = clients.keySet().iterator(); clientIter.hasNext(); ) {
                    /**
                     * 按新的间隔为每个ApiKey重新安排空闲检查
                     */
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(12, clientIter.next()), refreshDelay);
                }
                break;
            case 2:
                // The keys come from tracker.zzago(). The break on an unknown key leaves the
                // remaining keys unanswered by this message; every other key is answered here or
                // later through addPendingResult.
                ApiAvailabilityTracker tracker = (ApiAvailabilityTracker) msg.obj;
                for (Iterator apiIter = tracker.zzago().iterator(); apiIter.hasNext(); ) {
                    ApiKey<?> api = (ApiKey) apiIter.next();
                    ClientConnection clientConnection = (ClientConnection) clients.get(api);
                    /**
                     * 找不到对应的连接时报告错误码13, 并停止检查
                     */
                    if (clientConnection == null) {
                        tracker.zza(api, new ConnectionResult(13));
                        break;
                    } else if (clientConnection.isConnected()) {
                        //如果连接, 报告结果
                        tracker.zza(api, ConnectionResult.SUCCESS);
                    } else if (clientConnection.getLastError() != null) {
                        //如果有上次的错误, 报告上次的错误
                        tracker.zza(api, clientConnection.getLastError());
                    } else {
                        //添加未决结果
                        clientConnection.addPendingResult(tracker);
                    }
                }
                break;
            case 3:
                // The stored error is cleared first because enqueue replays a stored error instead
                // of connecting, and message 2 would report it.
                for (ClientConnection<?> clientConnection : clients.values()) {
                    //清除错误信息
                    clientConnection.clearLastError();
                    //重新连接
                    clientConnection.connect();
                }
                break;
            case 4:
            case 8:
            case 13:
                // Calls, listener registrations and unregistrations share this path, and an
                // unknown key is registered first, which also starts its connect. The enqueue
                // methods build each ApiRegistration with signOutCount.get(), and that value is
                // compared here with registration.clientId. For example, a call sent with 0 that
                // finds the count raised to 1 by signOutAll fails with SIGN_OUT_STATUS if its
                // client needs sign-in, and the connection signs out.
                ApiRegistration registration = (ApiRegistration) msg.obj;
                ClientConnection statuClientConnection = clients.get(registration.api.zzagb());
                if (statuClientConnection == null) {
                    register(registration.api);
                    statuClientConnection = clients.get(registration.api.zzagb());
                }
                if (statuClientConnection.requiresSignIn() && signOutCount.get() != registration.clientId) {
                    registration.registration.setFailedResult(SIGN_OUT_STATUS);
                    statuClientConnection.signOut();
                } else {
                    statuClientConnection.enqueue(registration.registration);
                }
                break;
            case 5:
                // Sent by handleConnectionError when tryUserResolution returned false. arg1 holds
                // the instance id, found by scanning the connections. The matching connection's
                // queued calls fail with status 17, and the text joins the availability error
                // string with the result's message.
                int failId = msg.arg1;
                ConnectionResult failResult = (ConnectionResult) msg.obj;
                ClientConnection failedClient = null;
                for (Iterator search = clients.values().iterator(); search.hasNext(); ) {
                    ClientConnection temp = (ClientConnection) search.next();
                    if (temp.getInstanceId() == failId) {
                        failedClient = temp;
                        break;
                    }
                }
                if (failedClient == null) {
                    Log.wtf("GoogleApiManager", new StringBuilder(76).append("Could not find API instance ").append(failId).append(" while trying to fail enqueued calls.").toString(), new Exception());
                } else {
                    String errorString = this.availability.getErrorString(failResult.getErrorCode());
                    String errorMessage = failResult.getErrorMessage();
                    failedClient.failPendingCalls(new Status(17, new StringBuilder((String.valueOf(errorString).length() + 69) + String.valueOf(errorMessage).length()).append("Error resolution was canceled by the user, original error message: ").append(errorString).append(": ").append(errorMessage).toString()));
                }
                break;
            case 6:
                // Only an Application context is monitored; otherwise refreshDelay keeps its
                // default of 10000 ms. When readCurrentState(true) returns false, the delay
                // becomes 300000 ms from the start.
                if (mContext.getApplicationContext() instanceof Application) {
                    /**
                     * 监听应用状态, 并按当前状态设置空闲检查间隔
                     */
                    Application application = (Application) mContext.getApplicationContext();
                    AppStateMonitor.initialize(application);
                    AppStateMonitor.getInstance().addListener(new ManagerListener(this));
                    if (!AppStateMonitor.getInstance().readCurrentState(true)) {
                        refreshDelay = 300000;
                    }
                }
                break;
            case 7:
                register((GoogleApi) msg.obj);
                break;
            // Messages 9, 11 and 12 carry an ApiKey whose connection may have been removed by a
            // sign-out before they fire, so each is checked with containsKey.
            case 9:
                if (clients.containsKey(msg.obj)) {
                    clients.get(msg.obj).resume();
                }
                break;
            case 10:
                signOutPending();
                break;
            case 11:
                if (clients.containsKey(msg.obj)) {
                    clients.get(msg.obj).onResumeTimeout();
                }
                break;
            case 12:
                if (clients.containsKey(msg.obj)) {
                    clients.get(msg.obj).onIdleCheck();
                }
                break;
            default:
                // Unknown ids are logged and reported as unhandled by returning false; every
                // handled case returns true.
                int what = msg.what;
                Log.w("GoogleApiManager", new StringBuilder(31).append("Unknown message id: ").append(what).toString());
                return false;

        }
        return true;
    }

    final PendingIntent getPendingIntent(ApiKey<?> key, int i) {
        // Returns null when no connection exists for the key or its client has no sign-in client.
        // Otherwise it returns an activity PendingIntent for the sign-in intent, with i as the
        // request code.
        ClientConnection clientConnection = clients.get(key);
        if (clientConnection == null) {
            return null;
        }
        SignInClient signInClient = clientConnection.getSignInIntentHelper();
        if (signInClient == null) {
            return null;
        }
        return PendingIntent.getActivity(mContext, i, signInClient.getSignInIntent(), 134217728);
    }

    /**
     * 发送取消注册监听器的调用, 返回表示其结果的Task
     */
    public final <O extends Api.ApiOptions> Task<Boolean> enqueueCall(@NonNull GoogleApi<O> googleApi, @NonNull ListenerKey<?> listenerKey) {
        // Queues an UnregisterListenerOperation for the key as message 13, stamped with the
        // current sign-out count. The returned Task belongs to the source given to that operation.
        TaskCompletionSource<Boolean> taskCompletionSource = new TaskCompletionSource();
        mHandler.sendMessage(mHandler.obtainMessage(13, new ApiRegistration(new UnregisterListenerOperation(listenerKey, taskCompletionSource), signOutCount.get(), googleApi)));
        return taskCompletionSource.getTask();
    }

    /**
     * 发送注册监听器的调用, 返回表示其结果的Task
     */
    public final <O extends Api.ApiOptions> Task<Void> registerListener(@NonNull GoogleApi<O> googleApi, @NonNull ListenerRegistrationTask<Api.AnyClient, ?> listenerRegistrationTask, @NonNull UnregisterListenerMethod<Api.AnyClient, ?> remoteCallMethod) {
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource();
        // The two methods are joined into a RegistrationPair, the value type of ClientConnection's
        // registrations map, and sent as message 8 inside a RegisterListenerCall.
        mHandler.sendMessage(mHandler.obtainMessage(8, new ApiRegistration(new RegisterListenerCall(new RegistrationPair(listenerRegistrationTask, remoteCallMethod), taskCompletionSource), signOutCount.get(), googleApi)));
        return taskCompletionSource.getTask();
    }

    public final Task<Void> ensureConnected(Iterable<? extends GoogleApi<?>> iterable) {
        // Reads the connection map on the calling thread, which a ConcurrentHashMap permits. If
        // every API is already connected, tracker.zzagp() is called here without a handler round
        // trip. The first API that is missing or not connected sends the whole tracker to message
        // 2 instead.
        ApiAvailabilityTracker tracker = new ApiAvailabilityTracker(iterable);
        for (GoogleApi<?> api : iterable) {
            ClientConnection clientConnection = this.clients.get(api.zzagb());
            if ((clientConnection == null || !clientConnection.isConnected())) {
                this.mHandler.sendMessage(this.mHandler.obtainMessage(2, tracker));
                return tracker.getTask();
            }
        }
        tracker.zzagp();
        return tracker.getTask();
    }

    public final void handleConnectionError(ConnectionResult connectionResult, int i) {
        // When tryUserResolution returns false, message 5 with the instance id in arg1 fails that
        // connection's queued calls.
        if (!tryUserResolution(connectionResult, i)) {
            mHandler.sendMessage(mHandler.obtainMessage(5, i, 0, connectionResult));
        }
    }

    /**
     * 异步注册Api
     */
    public final void registerAsync(GoogleApi<?> api) {
        // Registration runs later on the handler thread through message 7.
        this.mHandler.sendMessage(this.mHandler.obtainMessage(7, api));
    }

    /**
     * 把TaskApiCall包装为操作并加入队列
     */
    public final <O extends Api.ApiOptions, TResult> void enqueueTask(GoogleApi<O> googleApi, int i, TaskApiCall<Api.AnyClient, TResult> taskApiCall, TaskCompletionSource<TResult> taskCompletionSource, StatusExceptionConverter statusExceptionConverter) {
        // Both this method and enqueueStatusCall send message 4. The sign-out count is read now on
        // the caller's thread, so a sign-out between sending and handling is detected.
        this.mHandler.sendMessage(this.mHandler.obtainMessage(4, new ApiRegistration(new TaskApiCallOperation(i, taskApiCall, taskCompletionSource, statusExceptionConverter), signOutCount.get(), googleApi)));
    }

    /**
     * 把ApiMethodImpl包装为操作并加入队列
     */
    public final <O extends Api.ApiOptions> void enqueueStatusCall(GoogleApi<O> googleApi, int i, ApiMethodImpl<? extends Result, Api.AnyClient> apiMethodImpl) {
        mHandler.sendMessage(mHandler.obtainMessage(4, new ApiRegistration(new ApiMethodCall(i, apiMethodImpl), signOutCount.get(), googleApi)));
    }

    /**
     * 设置连接协调者
     */
    public final void setCoordinator(@NonNull ApiCoordinator apiCoordinator) {
        synchronized (sLock) {
            // Setting the same coordinator again leaves its keys untouched; a different
            // coordinator replaces the whole key set with apiCoordinator.getApiKeys().
            if (this.coordinator != apiCoordinator) {
                this.coordinator = apiCoordinator;
                this.coordinatorApis.clear();
                this.coordinatorApis.addAll(apiCoordinator.getApiKeys());
            }
        }
    }

    final void signOutAllInstance() {
        // Raises the count like signOutAll but queues message 10 normally. Calls already waiting
        // are therefore handled first, yet they still see the raised count.
        this.signOutCount.incrementAndGet();
        this.mHandler.sendMessage(this.mHandler.obtainMessage(10));
    }

    /**
     * 所有连接器都重新连接
     */
    public final void reconnectAll() {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(3));
    }

    public final int generateInstanceId() {
        // Starts at 1, and the atomic increment keeps ids distinct across threads.
        return this.nextInstanceId.getAndIncrement();
    }

    final void clearCoordinator(@NonNull ApiCoordinator apiCoordinator) {
        synchronized (sLock) {
            // Only the coordinator currently set can clear itself, so an older coordinator cannot
            // remove its replacement.
            if (this.coordinator == apiCoordinator) {
                this.coordinator = null;
                this.coordinatorApis.clear();
            }
        }
    }

    final boolean tryUserResolution(ConnectionResult connectionResult, int i) {
        // The result decides the next step in onConnectionFailed and handleConnectionError: true
        // leaves the queued calls waiting.
        return this.availability.zza(this.mContext, connectionResult, i);
    }
}
