/*
 * Each public method wraps one auth task together with the app, an optional current user and an
 * optional callback, then runs it through executeTask. The returned Task ends with that call's
 * result. access$3000 turns the user record from the service into a FirebaseUserImpl, and
 * access$3200 also sets the anonymous flag on it.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.net.Uri;

import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal.ApiExceptionConverter;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.auth.AuthResult;
import com.zalratec.pdffile.auth.FirebaseUser;
import com.zalratec.pdffile.auth.ProviderQuery;
import com.zalratec.pdffile.auth.SignInResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The auth API of an app with its options (the API key); its calls run on FirebaseAuthClient.
 * Also builds the user an auth call signed in from the service's user record.
 */
public final class FirebaseAuthGoogleApi extends GoogleApi<FirebaseAuthOptions> {

    FirebaseAuthGoogleApi(Context context, FirebaseAuthOptions options) {
        super(context, FirebaseAuthApi.firebaseAuthApi, options, new ApiExceptionConverter());
    }

    public Task<SignInResult> signInWithEmailAndPassword(FirebaseApp app, String email, String password, boolean create, TokenAndUserCallback callback) {
        // The create flag decides inside the same task whether the service creates the account or
        // only signs in.
        return run(new EmailPasswordSignInTask(email, password, create), app, null, callback);
    }

    public Task<SignInResult> signInWithCustomToken(FirebaseApp app, String token, TokenAndUserCallback callback) {
        return run(new CustomTokenSignInTask(token), app, null, callback);
    }

    public Task<ProviderQuery> fetchProvidersForEmail(FirebaseApp app, String email) {
        // No user and no callback are passed, so this call has nothing to report to a callback.
        return run(new FetchProvidersByEmailTask(email), app, null, null);
    }

    public Task<AuthResult> getAccessToken(FirebaseApp app, FirebaseUser user, TokenAndUserCallback callback) {
        // The task is built from user.getRefreshToken(), so user must be non-null here.
        return run(new RefreshTokenTask(user.getRefreshToken()), app, user, callback);
    }

    public Task<Void> updatePassword(FirebaseApp app, FirebaseUser user, String password, TokenAndUserCallback callback) {
        return run(new UpdatePasswordTask(password), app, user, callback);
    }

    public Task<Void> sendEmailVerification(FirebaseApp app, FirebaseUser user) {
        // EmailVerificationTask reads the access token from the user that run sets on it, so user
        // must be non-null.
        return run(new EmailVerificationTask(), app, user, null);
    }

    /**
     * Sends the call to the service on the client; the task ends with the call's answer.
     */
    private <ResultT> Task<ResultT> run(AuthTask<ResultT, TokenAndUserCallback> call, FirebaseApp app, FirebaseUser user, TokenAndUserCallback callback) {
        // The fields are set on the call before it is wrapped and executed, because dispatch and
        // zzbpu read zzlyy, zzmbe and zzmbg.
        call.zzlyy = app;
        call.zzmbe = user;
        call.zzmbg = callback;
        // The call's simple class name, for example EmailPasswordSignInTask, labels the wrapping
        // AuthApiTask.
        return executeTask(new AuthApiTask<>(call, call.getClass().getSimpleName()));
    }

    /**
     * The user of a record: its own entry (provider "firebase") first, then one per sign-in
     * provider, with the record's times and new-account flag.
     */
    static FirebaseUserImpl access$3000(FirebaseApp app, UserRecord record) {
        List<ProviderUserInfoEntry> infos = new ArrayList<>();
        // Only this first entry carries the email and the email-verified flag. Each provider entry
        // gets a null email and false for verified, and carries its raw user info instead.
        infos.add(new ProviderUserInfoEntry(record.getLocalId(), "firebase", record.getDisplayName(), record.getEmail(), record.getPhoneNumber(), text(record.getPhotoUri()), record.isEmailVerified(), null));
        for (ProviderUserRecord provider : record.zzbqc()) {
            infos.add(new ProviderUserInfoEntry(provider.zzbqe(), provider.getProviderId(), provider.getDisplayName(), null, provider.getPhoneNumber(), text(provider.getPhotoUri()), false, provider.getRawUserInfo()));
        }
        FirebaseUserImpl user = new FirebaseUserImpl(app, infos);
        // UserMetadataImpl takes the last sign-in time first and the creation time second.
        user.setMetadata(new UserMetadataImpl(record.getLastSignInTimestamp(), record.getCreationTimestamp()));
        user.setNewUser(record.isNewUser());
        return user;
    }

    /**
     * Builds the same user as access$3000, then marks it anonymous or not according to the flag.
     */
    static FirebaseUserImpl access$3200(FirebaseApp app, UserRecord record, boolean anonymous) {
        FirebaseUserImpl user = access$3000(app, record);
        user.setAnonymous(anonymous);
        return user;
    }

    private static String text(Uri uri) {
        // A missing photo URI stays null instead of becoming a string.
        return uri == null ? null : uri.toString();
    }
}
