package com.zalratec.android.gms.analytics.ecommerce;

/**
 * A promotion shown or clicked in an ecommerce hit. No code of the app sets its fields yet.
 */
public class Promotion {
}
