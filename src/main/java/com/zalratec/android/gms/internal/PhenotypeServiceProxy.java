/*
 * Binder proxy for IPhenotypeService, tagged with the same descriptor string that PhenotypeClient
 * uses.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;

public final class PhenotypeServiceProxy extends RemoteProxy implements IPhenotypeService {
    PhenotypeServiceProxy(IBinder iBinder) {
        super(iBinder, "com.zalratec.android.gms.phenotype.internal.IPhenotypeService");
    }
}
