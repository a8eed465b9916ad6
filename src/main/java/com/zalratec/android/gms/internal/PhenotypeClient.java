/*
 * Connects to a remote phenotype service through AbstractGmsClient. The constructor passes the
 * fixed value 51 and the callbacks to the base class. The two string getters name the action and
 * the interface descriptor used for binding, and createServiceInterface turns the returned binder
 * into an IPhenotypeService.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

public final class PhenotypeClient extends AbstractGmsClient {
    public PhenotypeClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 51, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.zalratec.android.gms.phenotype.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        // Same string as the one used by queryLocalInterface below and by PhenotypeServiceProxy.
        return "com.zalratec.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        IInterface iInterface = null;
        if (iBinder != null) {
            // queryLocalInterface returns an object only when the service is in this process. If
            // there is none, or it is not an IPhenotypeService, calls go through a
            // PhenotypeServiceProxy. A null binder yields null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zalratec.android.gms.phenotype.internal.IPhenotypeService");
            iInterface = (queryLocalInterface == null || !(queryLocalInterface instanceof IPhenotypeService)) ? new PhenotypeServiceProxy(iBinder) : (IPhenotypeService) queryLocalInterface;
        }
        return iInterface;
    }
}
