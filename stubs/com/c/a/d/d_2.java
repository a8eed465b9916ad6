// Stands in for the OneDrive SDK's children collection page (obfuscated com.c.a.d.d_2).
package com.c.a.d;

import java.util.List;

public class d_2 {

    private final List<p> items;
    private final f_2 next;

    d_2(List<p> items, f_2 next) {
        this.items = items;
        this.next = next;
    }

    /** The next page, or null on the last. */
    public f_2 a() {
        return next;
    }

    /** The items on this page. */
    public List<p> b() {
        return items;
    }
}
