/*
 * Gives access to a rule set and to a loader provider for macros.
 */
package com.zalratec.android.gms.tagmanager;

interface RuleLoaders {
    RuleSet getRules();

    LoaderProvider getMacroLoader();
}
