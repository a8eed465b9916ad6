/*
 * Stateless ProviderSet: both loader getters return a new LoaderProviderImpl, and all four
 * predicate getters return a new MarkerImpl built with this set. Each call therefore yields a
 * distinct object, and none is shared.
 */
package com.zalratec.android.gms.tagmanager;

final class ProviderSetImpl implements ProviderSet {
    ProviderSetImpl() {
    }

    @Override
    public final LoaderProvider getFunctionLoader() {
        return new LoaderProviderImpl();
    }

    @Override
    public final LoaderProvider getMacroLoader() {
        return new LoaderProviderImpl();
    }

    @Override
    public final Marker getMacroPredicate() {
        return new MarkerImpl(this);
    }

    @Override
    public final Marker getRulePredicate() {
        return new MarkerImpl(this);
    }

    @Override
    public final Marker getTagPredicate() {
        return new MarkerImpl(this);
    }

    @Override
    public final Marker getFilterPredicate() {
        return new MarkerImpl(this);
    }
}
