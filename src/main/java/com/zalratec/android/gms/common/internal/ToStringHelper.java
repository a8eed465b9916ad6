/*
 * Builds a string like Foo{a=1, b=null} from the instance's simple class name and the name=value
 * pairs collected by add, in insertion order.
 */
package com.zalratec.android.gms.common.internal;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper {
    private final Object value;
    private final List<String> values;

    ToStringHelper(Object instance) {
        // A null instance is rejected here via Preconditions.checkNotNull, since toString later
        // needs its class.
        this.value = Preconditions.checkNotNull(instance);
        this.values = new ArrayList<>();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(100).append(this.value.getClass().getSimpleName()).append('{');
        int size = this.values.size();
        // A separator goes only between entries: with "a=1" and "b=2" the output is Foo{a=1, b=2},
        // and with none it is Foo{}.
        for (int i = 0; i < size; i++) {
            builder.append(this.values.get(i));
            if (i < size - 1) {
                builder.append(", ");
            }
        }
        return builder.append('}').toString();
    }

    public final ToStringHelper add(String name, Object value) {
        List<String> list = this.values;
        String name2 = String.valueOf(Preconditions.checkNotNull(name));
        // A null value becomes the text null through String.valueOf, while the name must be
        // non-null.
        String value2 = String.valueOf(value);
        list.add(new StringBuilder(((name2.length() + 1) + value2.length())).append(name2).append("=").append(value2).toString());
        return this;
    }
}
