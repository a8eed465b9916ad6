/*
 * Reports whether a filter tree contains a non-empty tag. One visitor instance walks the whole
 * tree and keeps a single result flag: visitTag raises it and every other method just returns it.
 * CompoundFilter visits its children before calling visitCompound, so a tag anywhere under a
 * compound reaches the top, as in a compound over tag x and a comparison returning true.
 */
package com.zalratec.android.gms.drive.query.internal;

import com.zalratec.android.gms.drive.metadata.CollectionMetadataField;
import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.query.Filter;

import java.util.List;

public final class TagPresenceVisitor implements FilterVisitor<Boolean> {

    /**
     * Starts false and, once true, never goes back.
     */
    private Boolean result;

    private TagPresenceVisitor() {
        this.result = false;
    }

    public static boolean containsTag(Filter filter) {
        // A null filter gives false, and a fresh visitor for each call keeps one call's flag from
        // carrying into the next.
        return filter == null ? false : filter.accept(new TagPresenceVisitor());
    }

    @Override
    public final Boolean visitTag(String str) {
        // An empty tag leaves the flag unchanged.
        if (!str.isEmpty()) {
            this.result = true;
        }
        return this.result;
    }

    @Override
    public final <T> Boolean visitField(Operator operator, MetadataField<T> metadataField, T t) {
        return this.result;
    }

    @Override
    public final <T> Boolean visitFieldValue(MetadataField<T> metadataField, T t) {
        return this.result;
    }

    @Override
    public final <T> Boolean visitElement(CollectionMetadataField<T> collectionMetadataField, T t) {
        return this.result;
    }

    @Override
    public final Boolean visitHas(MetadataField<?> metadataField) {
        return this.result;
    }

    @Override
    public final Boolean visitFalse() {
        return this.result;
    }

    @Override
    public final Boolean visitTrue() {
        return this.result;
    }

    @Override
    public final Boolean visitNot(Boolean bool) {
        return this.result;
    }

    @Override
    public final Boolean visitCompound(Operator operator, List list) {
        return this.result;
    }
}
