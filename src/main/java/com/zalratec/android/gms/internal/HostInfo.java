/*
 * Public value holder for a server host, its namespace and whether the connection uses a secure
 * scheme.
 */
package com.zalratec.android.gms.internal;

public final class HostInfo {
    
    public String internalHost;
    public String host;
    public String namespace;
    public boolean secure;

    public HostInfo() {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        HostInfo HostInfo = (HostInfo) obj;
        // Equality uses secure, host and namespace only, not internalHost; a null host or
        // namespace here throws NullPointerException.
        return secure == HostInfo.secure && host.equals(HostInfo.host) && namespace.equals(HostInfo.namespace);
    }

    @Override
    public final int hashCode() {
        return 31 * (31 * host.hashCode() + (!secure ? 0 : 1)) + namespace.hashCode(); 
    }

    @Override
    public final String toString() {
        String str = secure ? "s" : "";
        String str1 = host;
        return new StringBuilder(7 + String.valueOf(str).length() + String.valueOf(str1).length()).append("http").append(str).append("://").append(str1).toString();
    }
}
