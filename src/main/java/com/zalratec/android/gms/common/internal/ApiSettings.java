package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * The scopes one API of a GoogleApiClient asks for.
 */
public final class ApiSettings {
    public final Set<Scope> scopes;

    public ApiSettings(Set<Scope> scopes) {
        this.scopes = Collections.unmodifiableSet(scopes);
    }
}
