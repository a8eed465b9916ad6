/*
 * Resolves macros and tags alike to a new ResolutionImpl, ignoring the name or ID argument.
 */
package com.zalratec.android.gms.tagmanager;

final class ResolverImpl implements Resolver {
    ResolverImpl() {
    }

    @Override
    public final Resolution getMacro(String eventName) {
        return new ResolutionImpl();
    }

    @Override
    public final Resolution getTag(String functionId) {
        return new ResolutionImpl();
    }
}
