/*
 * A process-wide singleton that caches the default account and its options. Both are loaded from
 * SignInStorage on first creation and kept in step with storage on save and clear. Every method is
 * synchronized, so a read sees the last pair written.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalratec.android.gms.common.internal.Preconditions;

public final class SignInStateManager
{
    private static SignInStateManager instance = null;
    private GoogleSignInAccount account;
    private GoogleSignInOptions options;
    private SignInStorage storage;

    private SignInStateManager(Context context)
    {
        this.storage = SignInStorage.getInstance(context);
        this.account = this.storage.getSavedDefaultAccount();
        this.options = this.storage.getSavedDefaultOptions();
    }

    public static synchronized SignInStateManager getInstance(@NonNull Context context)
    {
        // Passing the application context means the singleton does not hold on to the context of
        // whichever component asked first.
        return getOrCreateInstance(context.getApplicationContext());
    }

    private static synchronized SignInStateManager getOrCreateInstance(Context context)
    {
        // Only the first caller's context is used, and contexts passed later are ignored.
        if (instance == null) {
            instance = new SignInStateManager(context);
        }
        return instance;
    }



    public final synchronized void clear()
    {
        // Storage is cleared first and then the cache, so afterwards getAccount and getOptions
        // return null.
        this.storage.clear();
        this.account = null;
        this.options = null;
    }

    public final synchronized void saveDefaultConfig(GoogleSignInOptions options, GoogleSignInAccount account)
    {
        SignInStorage signInStorage = this.storage;
        // If either argument is null this throws before anything is written, so storage and the
        // cache stay unchanged.
        Preconditions.checkNotNull(account);
        Preconditions.checkNotNull(options);
        // The account's zzaap() string goes under the default-account key, then the account and
        // options are saved, and the cache is updated only after that.
        signInStorage.saveString("defaultGoogleSignInAccount", account.zzaap());
        signInStorage.saveAccount(account, options);
        this.account = account;
        this.options = options;
    }

    public final synchronized GoogleSignInAccount getAccount()
    {
        return this.account;
    }

    public final synchronized GoogleSignInOptions getOptions()
   {
        return this.options;
    }
}
