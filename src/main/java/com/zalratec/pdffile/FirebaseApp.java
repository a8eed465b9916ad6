package com.zalratec.pdffile;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.internal.AuthToken;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;
import com.zalratec.pdffile.auth.AuthResult;
import com.zalratec.pdffile.auth.FirebaseAuth;
import com.zalratec.pdffile.auth.FirebaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app the clients hang off: one default app, others by name. Id tokens come from the auth
 * client of the same app.
 */
public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> instances = new HashMap<>();

    private final Context applicationContext;
    private final String name;
    private final List<TokenListener> tokenListeners = new CopyOnWriteArrayList<>();

    /**
     * Told of each id token change of the app's signed-in user.
     */
    public interface TokenListener {
        void onIdToken(@NonNull AuthToken token);
    }

    /**
     * Marks the app's error reporters.
     */
    public interface ErrorReporter {
    }

    private FirebaseApp(Context context, String name) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
    }

    /**
     * Throws IllegalStateException until initializeApp has made the default app.
     */
    public static FirebaseApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    public static FirebaseApp getInstance(@NonNull String name) {
        synchronized (instances) {
            FirebaseApp app = instances.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    /**
     * Makes the default app once; later calls return it.
     */
    public static FirebaseApp initializeApp(@NonNull Context context) {
        synchronized (instances) {
            FirebaseApp app = instances.get(DEFAULT_APP_NAME);
            if (app == null) {
                app = new FirebaseApp(context, DEFAULT_APP_NAME);
                instances.put(DEFAULT_APP_NAME, app);
            }
            return app;
        }
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }

    public void addIdTokenListener(@NonNull TokenListener listener) {
        tokenListeners.add(listener);
    }

    /**
     * The signed-in user's token; fails with AuthException when nobody is signed in.
     */
    public Task<AuthResult> getToken(boolean forceRefresh) {
        FirebaseUser user = FirebaseAuth.getInstance(this).getCurrentUser();
        if (user == null) {
            TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
            source.setException(new AuthException("No user signed in"));
            return source.getTask();
        }
        return user.getIdToken(forceRefresh);
    }

    /**
     * Called by the auth client when its user or that user's token changes.
     */
    public void notifyIdTokenChanged(String token) {
        AuthToken authToken = new AuthToken(token);
        for (TokenListener listener : tokenListeners) {
            listener.onIdToken(authToken);
        }
    }
}
