/*
 * Collects ecommerce data: a product list, a promotion list, impressions grouped by a string key,
 * and a single product action. copyTo merges into another instance by appending lists and grouping
 * impressions, so repeated merges add entries rather than replacing them. The list getters return
 * read-only views, but the impressions getter returns the map itself.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.analytics.ecommerce.Product;
import com.zalratec.android.gms.analytics.ecommerce.ProductAction;
import com.zalratec.android.gms.analytics.ecommerce.Promotion;
import com.zalratec.android.gms.analytics.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EcommerceFields extends DataType {
    /**
     * Impressions grouped by key; copyTo files entries with a null key under the empty string.
     */
    private final Map<String, List<Product>> zzdmf = new HashMap();
    private ProductAction zzdme;
    private final List<Product> zzdmh = new ArrayList();
    private final List<Promotion> zzdmg = new ArrayList();

    @Override
    public final String toString() {
        Map hashMap = new HashMap();
        if (!this.zzdmh.isEmpty()) {
            hashMap.put("products", this.zzdmh);
        }
        if (!this.zzdmg.isEmpty()) {
            hashMap.put("promotions", this.zzdmg);
        }
        if (!this.zzdmf.isEmpty()) {
            hashMap.put("impressions", this.zzdmf);
        }
        // Unlike the collections, the action key is written even when its value is null.
        hashMap.put("productAction", this.zzdme);
        return zzk(hashMap);
    }

    @Override
    public final void copyTo(DataType other) {
        EcommerceFields target = (EcommerceFields) other;
        // addAll appends, so copying the same source twice duplicates every product and promotion
        // in the target.
        target.zzdmh.addAll(this.zzdmh);
        target.zzdmg.addAll(this.zzdmg);
        for (Map.Entry<String, List<Product>> entry : this.zzdmf.entrySet()) {
            String str = entry.getKey();
            for (Product product : entry.getValue()) {
                // Null products are dropped, and a key whose list holds only nulls creates no
                // entry in the target.
                if (product != null) {
                    if (str == null) {
                        str = "";
                    }
                    if (!target.zzdmf.containsKey(str)) {
                        target.zzdmf.put(str, new ArrayList());
                    }
                    // Example: source {null: [p1]} merged into target {"": [p0]} gives {"": [p0,
                    // p1]}.
                    target.zzdmf.get(str).add(product);
                }
            }
        }
        if (this.zzdme != null) {
            target.zzdme = this.zzdme;
        }
    }

    public final ProductAction zzvj() {
        return this.zzdme;
    }

    public final List<Product> zzvk() {
        return Collections.unmodifiableList(this.zzdmh);
    }

    /**
     * Returns the live map, so callers can change its contents.
     */
    public final Map<String, List<Product>> zzvl() {
        return this.zzdmf;
    }

    public final List<Promotion> zzvm() {
        return Collections.unmodifiableList(this.zzdmg);
    }
}
