/*
 * A serializable pair of display label and key, stamped with an id from a shared sequence when it
 * is built. Equality and hash code use only the key, so two instances with the same key but
 * different labels or uids are equal. toString returns the label.
 */
package androidjs.widget;

import com.common.ids.generator.IdSequence;

import java.io.Serializable;

public class ChatKey implements Serializable {
    private String label;
    private String key;
    private int uid;

    public ChatKey(final String label, final String key) {
        this.label = label;
        this.key = key;
        // Each construction takes the next value from the shared IdSequence instance.
        this.uid = IdSequence.instance.nextId();
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof ChatKey) {
            return ((ChatKey) obj).getKey().equals(getKey());
        }
        // Objects that are not ChatKey fall back to identity comparison.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the key, with 0 for a null key.
        return key == null ? 0 : key.hashCode();
    }
}
