package com.zalratec.pdffile.auth;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.internal.AuthRequest;
import com.zalratec.android.gms.internal.DefaultFirebaseAuth;
import com.zalratec.android.gms.internal.FirebaseUserImpl;
import com.zalratec.android.gms.internal.ProviderQueryResult;
import com.zalratec.android.gms.internal.AccountInfo;
import com.zalratec.android.gms.internal.ProviderUserInfoEntry;
import com.zalratec.android.gms.internal.UserMetadataImpl;
import com.zalratec.android.gms.internal.zzdwp;
import com.zalratec.android.gms.internal.zzdwx;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;
import com.zalratec.pdffile.AppException;
import com.zalratec.pdffile.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.firebase.AuthServer;

/**
 * The auth client of an app: signs in with the auth service, holds the current user and tells
 * auth-state listeners, on the main thread, when it signs in or out.
 */
public class FirebaseAuth {

    /**
     * Told once on being added and then after each sign-in and sign-out.
     */
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private final FirebaseApp app;
    private final AuthServer server = AuthServer.getInstance();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUserImpl currentUser;

    public FirebaseAuth(@NonNull FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        synchronized (instances) {
            FirebaseAuth auth = instances.get(app.getName());
            if (auth == null) {
                auth = new DefaultFirebaseAuth(app);
                instances.put(app.getName(), auth);
            }
            return auth;
        }
    }

    public FirebaseApp getApp() {
        return app;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(@NonNull final AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<b_2> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        TaskCompletionSource<b_2> source = new TaskCompletionSource<>();
        try {
            AuthServer.Account account = server.createAccount(email, password);
            source.setResult(signedIn(account, true));
        } catch (AuthServer.AuthServerException e) {
            source.setException(new AppException(e.getCode()));
        }
        return source.getTask();
    }

    public Task<b_2> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        TaskCompletionSource<b_2> source = new TaskCompletionSource<>();
        try {
            AuthServer.Account account = server.signIn(email, password);
            source.setResult(signedIn(account, false));
        } catch (AuthServer.AuthServerException e) {
            source.setException(new AppException(e.getCode()));
        }
        return source.getTask();
    }

    public Task<ProviderQuery> fetchProvidersForEmail(@NonNull String email) {
        TaskCompletionSource<ProviderQuery> source = new TaskCompletionSource<>();
        List<String> providers = server.providersFor(email);
        source.setResult(new ProviderQueryResult(new AccountInfo(null, !providers.isEmpty(), null, false, new zzdwp(1, providers))));
        return source.getTask();
    }

    public void signOut() {
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            currentUser = null;
        }
        app.notifyIdTokenChanged(null);
        notifyListeners();
    }

    private b_2 signedIn(AuthServer.Account account, boolean newUser) throws AuthServer.AuthServerException {
        String token = server.issueIdToken(account.uid);
        List<ProviderUserInfoEntry> infos = new ArrayList<>();
        infos.add(new ProviderUserInfoEntry(account.uid, "firebase", null, account.email, null, null, account.isEmailVerified(), null));
        infos.add(new ProviderUserInfoEntry(account.email, "password", null, account.email, null, null, account.isEmailVerified(), null));
        FirebaseUserImpl user = new FirebaseUserImpl(app, infos);
        user.setTokenResponse(new AuthRequest(token, UUID.randomUUID().toString()));
        user.setMetadata(new UserMetadataImpl(account.getLastSignInAt(), account.createdAt));
        user.setNewUser(newUser);
        synchronized (this) {
            currentUser = user;
        }
        app.notifyIdTokenChanged(token);
        notifyListeners();
        return new zzdwx(user);
    }

    private void notifyListeners() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AuthStateListener listener : listeners) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    /**
     * The user's id token; a forced refresh has the service issue a new one.
     */
    Task<AuthResult> getIdToken(FirebaseUser user, boolean forceRefresh) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (!forceRefresh && user.getTokenResponse() != null) {
            source.setResult(new AuthResult(user.getAccessToken2()));
            return source.getTask();
        }
        try {
            String token = server.issueIdToken(user.getUid());
            user.setTokenResponse(new AuthRequest(token, user.getRefreshToken()));
            app.notifyIdTokenChanged(token);
            source.setResult(new AuthResult(token));
        } catch (AuthServer.AuthServerException e) {
            source.setException(new AppException(e.getCode()));
        }
        return source.getTask();
    }

    Task<Void> updatePassword(FirebaseUser user, String password) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            server.setPassword(user.getUid(), password);
            source.setResult(null);
        } catch (AuthServer.AuthServerException e) {
            source.setException(new AppException(e.getCode()));
        }
        return source.getTask();
    }

    Task<Void> sendEmailVerification(FirebaseUser user) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            server.sendVerificationEmail(user.getUid());
            source.setResult(null);
        } catch (AuthServer.AuthServerException e) {
            source.setException(new AppException(e.getCode()));
        }
        return source.getTask();
    }
}
