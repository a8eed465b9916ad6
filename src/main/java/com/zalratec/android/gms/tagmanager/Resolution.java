/*
 * Lookup result exposing a RuleLoaders value and a RuleSource callback.
 */
package com.zalratec.android.gms.tagmanager;

interface Resolution {
    RuleLoaders getValue();

    RuleSource getCallback();
}
