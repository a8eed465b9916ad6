/*
 * Empty deprecated interface that declares no methods for implementers to provide.
 */
package com.zalratec.android.gms.internal;

@Deprecated
public interface PhenotypeMarker {
}
