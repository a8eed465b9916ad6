package com.zalratec.pdffile.auth;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.internal.AuthRequest;
import com.zalratec.android.gms.internal.DefaultFirebaseAuth;
import com.zalratec.android.gms.internal.FirebaseAuthApi;
import com.zalratec.android.gms.internal.FirebaseAuthOptionsBuilder;
import com.zalratec.android.gms.internal.FirebaseUserImpl;
import com.zalratec.android.gms.internal.FirebaseAuthGoogleApi;
import com.zalratec.android.gms.internal.TokenAndUserCallback;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;
import com.zalratec.pdffile.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The auth client of an app: signs in with the device's auth service through the auth engine
 * (FirebaseAuthGoogleApi), holds the current user and tells auth-state listeners, on the main thread, when it signs
 * in or out.
 */
public class FirebaseAuth {

    /**
     * Told once on being added and then each time another user signs in or the user signs out.
     */
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private final FirebaseApp app;
    private final FirebaseAuthGoogleApi api;
    private final TokenAndUserCallback userUpdate = new TokenAndUserCallback() {
        @Override
        public void zza(@NonNull AuthRequest tokens, @NonNull FirebaseUser user) {
            signedIn(tokens, (FirebaseUserImpl) user);
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUserImpl currentUser;

    public FirebaseAuth(@NonNull FirebaseApp app) {
        this.app = app;
        // The options take a non-empty key that nothing sends to the service; no API key ships
        // with the build, so the package name fills it.
        this.api = FirebaseAuthApi.createClient(app.getApplicationContext(), new FirebaseAuthOptionsBuilder(app.getApplicationContext().getPackageName()).build());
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

    public Task<SignInResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        return api.signInWithEmailAndPassword(app, email, password, true, userUpdate);
    }

    public Task<SignInResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        return api.signInWithEmailAndPassword(app, email, password, false, userUpdate);
    }

    /**
     * Signs in with a token the app's own server issued for its user.
     */
    public Task<SignInResult> signInWithCustomToken(@NonNull String token) {
        return api.signInWithCustomToken(app, token, userUpdate);
    }

    public Task<ProviderQuery> fetchProvidersForEmail(@NonNull String email) {
        return api.fetchProvidersForEmail(app, email);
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

    /**
     * The service answered with the user's tokens: listeners hear of it when another user is now
     * signed in.
     */
    private void signedIn(AuthRequest tokens, FirebaseUserImpl user) {
        user.setTokenResponse(tokens);
        boolean changed;
        synchronized (this) {
            changed = currentUser == null || !currentUser.getUid().equals(user.getUid());
            currentUser = user;
        }
        app.notifyIdTokenChanged(tokens.getAccessToken());
        if (changed) {
            notifyListeners();
        }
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
        if (!forceRefresh && user.getTokenResponse() != null) {
            TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
            source.setResult(new AuthResult(user.getAccessToken2()));
            return source.getTask();
        }
        return api.getAccessToken(app, user, userUpdate);
    }

    Task<Void> updatePassword(FirebaseUser user, String password) {
        return api.updatePassword(app, user, password, userUpdate);
    }

    Task<Void> sendEmailVerification(FirebaseUser user) {
        return api.sendEmailVerification(app, user);
    }
}
