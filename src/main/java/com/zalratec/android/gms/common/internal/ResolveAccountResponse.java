package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.ConnectionResult;

/**
 * The account sign-in resolved, and whether to keep it as the default.
 */
public final class ResolveAccountResponse {
    private final ConnectionResult connectionResult;
    private final AccountAccessor accountAccessor;
    private final boolean saveDefaultAccount;
    private final boolean saveAccountFlag;

    public ResolveAccountResponse(ConnectionResult connectionResult, AccountAccessor accountAccessor, boolean saveDefaultAccount, boolean saveAccountFlag) {
        this.connectionResult = connectionResult;
        this.accountAccessor = accountAccessor;
        this.saveDefaultAccount = saveDefaultAccount;
        this.saveAccountFlag = saveAccountFlag;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final AccountAccessor getAccountAccessor() {
        return this.accountAccessor;
    }

    public final boolean getSaveDefaultAccount() {
        return this.saveDefaultAccount;
    }

    public final boolean getSaveAccountFlag() {
        return this.saveAccountFlag;
    }
}
