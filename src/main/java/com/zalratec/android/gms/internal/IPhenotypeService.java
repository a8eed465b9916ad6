/*
 * Binder interface type for the phenotype service; it declares no methods of its own.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;

public interface IPhenotypeService extends IInterface {
}
