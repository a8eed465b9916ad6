/*
 * Mutable tree node holding a value and a map of children keyed by ChildKey; toString(indent)
 * renders it recursively for debugging.
 */
package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Map;

public final class Tree<T> {
    public T value;
    public Map<ChildKey, Tree<T>> children;

    public Tree() {
        // Children start empty, so a new tree renders as a leaf.
        this.children = new HashMap();
    }

    /**
     * Each level prints its value line, then either "<empty>" or each child's key followed by that
     * child rendered with one more tab. Child order follows the HashMap and is not stable.
     * Example: a tree with value 1 and no children renders "<value>: 1\n<empty>".
     */
    final String toString(String str) {
        String valueOf = String.valueOf(this.value);
        String result = new StringBuilder(String.valueOf(str).length() + 10 + String.valueOf(valueOf).length()).append(str).append("<value>: ").append(valueOf).append("\n").toString();
        if (this.children.isEmpty()) {
            result = new StringBuilder(String.valueOf(result).length() + 7 + String.valueOf(str).length()).append(result).append(str).append("<empty>").toString();
        } else {
            for (Map.Entry<ChildKey, Tree<T>> entry : this.children.entrySet()) {
                String previous = String.valueOf(result);
                String key = String.valueOf(entry.getKey());
                String child = entry.getValue().toString(String.valueOf(str).concat("\t"));
                result = new StringBuilder(String.valueOf(previous).length() + 3 + String.valueOf(str).length() + String.valueOf(key).length() + String.valueOf(child).length()).append(previous).append(str).append(key).append(":\n").append(child).append("\n").toString();
            }
        }
        return result;
    }
}
