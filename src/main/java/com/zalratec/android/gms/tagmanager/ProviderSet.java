/*
 * Groups two LoaderProvider getters, for functions and macros, with four Marker getters.
 */
package com.zalratec.android.gms.tagmanager;

interface ProviderSet {
    LoaderProvider getFunctionLoader();

    LoaderProvider getMacroLoader();

    Marker getMacroPredicate();

    Marker getRulePredicate();

    Marker getTagPredicate();

    Marker getFilterPredicate();
}
