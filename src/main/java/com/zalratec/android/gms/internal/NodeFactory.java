/*
 * Widens Integer, Short and Byte to Long, and Float to Double, before making a leaf. Equal numbers
 * of different boxed types then match under LeafNode's equals and hashCode; all other values pass
 * through unchanged.
 */
package com.zalratec.android.gms.internal;

/**
 * Makes leaves, with numbers held as Long or Double.
 */
public final class NodeFactory {
    private NodeFactory() {
    }

    public static Node create(Object value, Node priority) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            value = ((Number) value).longValue();
        } else if (value instanceof Float) {
            value = ((Float) value).doubleValue();
        }
        return new LeafNode(value, priority);
    }
}
