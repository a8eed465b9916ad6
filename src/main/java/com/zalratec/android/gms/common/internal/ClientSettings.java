package com.zalratec.android.gms.common.internal;

import android.accounts.Account;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.internal.SignInOptions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What a GoogleApiClient's clients are built with: the account, the scopes asked for (those of
 * the client and those of each API), and the sign-in options.
 */
public final class ClientSettings {
    private final Account account;
    private final Set<Scope> scopes;
    private final Set<Scope> requestedScopes;
    private final Map<Api<?>, ApiSettings> apiSettings;
    private final String realClientPackageName;
    private final SignInOptions signInOptions;
    private Integer sessionId;

    public ClientSettings(@Nullable Account account, Set<Scope> scopes, Map<Api<?>, ApiSettings> apiSettings,
            String realClientPackageName, SignInOptions signInOptions) {
        this.account = account;
        this.scopes = scopes == null ? Collections.<Scope>emptySet() : Collections.unmodifiableSet(scopes);
        this.apiSettings = apiSettings == null ? Collections.<Api<?>, ApiSettings>emptyMap() : apiSettings;
        this.realClientPackageName = realClientPackageName;
        this.signInOptions = signInOptions;
        Set<Scope> requested = new HashSet<>(this.scopes);
        for (ApiSettings settings : this.apiSettings.values()) {
            requested.addAll(settings.scopes);
        }
        this.requestedScopes = Collections.unmodifiableSet(requested);
    }

    @Nullable
    public final Account getAccount() {
        return this.account;
    }

    /** The scopes asked for by the client itself. */
    public final Set<Scope> getScopes() {
        return this.scopes;
    }

    /** The client's scopes and those of every API it was built with. */
    public final Set<Scope> getRequestedScopes() {
        return this.requestedScopes;
    }

    public final Map<Api<?>, ApiSettings> getApiSettings() {
        return this.apiSettings;
    }

    public final SignInOptions getSignInOptions() {
        return this.signInOptions;
    }

    /** The package of the app the clients act for. */
    public final String zzakn() {
        return this.realClientPackageName;
    }

    public final void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }
}
