/*
 * Supplies a byte array on demand through its single getBytes method.
 */
package com.zalratec.android.gms.internal;

public interface ExtensionBytesSupplier
{
    public byte[] getBytes();
}
