package com.zalratec.android.gms.analytics.ecommerce;

/**
 * A product of an ecommerce hit. No code of the app sets its fields yet.
 */
public class Product {
}
