package com.zalratec.android.gms.analytics.ecommerce;

/**
 * What was done with the products of an ecommerce hit (viewed, bought, ...). No code of the app sets its fields yet.
 */
public class ProductAction {
}
