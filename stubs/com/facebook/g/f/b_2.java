// Stand-in for the image library's hierarchy builder under the obfuscated name the app calls
// (com.facebook.g.f.b_2): it records the placeholder image a view shows while its image loads.
package com.facebook.g.f;

import android.content.res.Resources;

public class b_2 {
    private final Resources resources;
    private int placeholderImageId;

    public b_2(Resources resources) {
        this.resources = resources;
    }

    public b_2 b(int placeholderImageId) {
        this.placeholderImageId = placeholderImageId;
        return this;
    }

    public a_2 t() {
        return new a_2(resources, placeholderImageId);
    }
}
