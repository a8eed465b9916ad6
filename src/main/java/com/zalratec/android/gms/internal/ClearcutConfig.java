/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.zalratec.android.gms.internal;

public final class ClearcutConfig
{
}
