/*
 * Identifies a listener by object identity plus a type string, so that two keys match only for the
 * very same listener instance registered under an equal type.
 */
package com.zalratec.android.gms.common.api.internal2;

public final class ListenerKey<L> {
    ListenerKey(L listenerInstance, String listenerType) {
        listener = listenerInstance;
        type = listenerType;
    }

    // Listeners are compared by identity, not by equals().
    @Override
    public final boolean equals(Object other) {
        boolean isEqual = true;
        if (this != other) {
            if (!(other instanceof ListenerKey)) isEqual = false;

            else {
                ListenerKey otherKey = (ListenerKey) other;
                // `type` is assumed non-null here and in `hashCode`; the factory methods check it,
                // but this constructor does not.
                if(listener != otherKey.listener || !type.equals(otherKey.type)) isEqual = false;
            }

        }

        return isEqual;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash to match the reference comparison in `equals`, so equal keys
        // always hash equally.
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }

    private final L listener;
    private final String type;
}
