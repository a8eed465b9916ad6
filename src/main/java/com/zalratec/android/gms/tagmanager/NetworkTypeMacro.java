/*
 * Reports the type name of the active network, or "none" when there is no active network or it is
 * not connected.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

/**
 * The type of the active network ("WIFI", "MOBILE", ...), or "none".
 */
final class NetworkTypeMacro extends Macro {
    private static final String ID = FunctionType.NETWORK_TYPE.toString();
    private final Context context;

    public NetworkTypeMacro(Context context) {
        super(ID);
        this.context = context;
    }

    @Override
    public final boolean isCacheable() {
        // Not cacheable, because the network can change between evaluations.
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Values come from NetworkInfo.getTypeName, such as "WIFI" or "MOBILE"; a network that
        // exists but is not connected also gives "none".
        return ValueConverter.toValue(info == null || !info.isConnected() ? "none" : info.getTypeName());
    }
}
