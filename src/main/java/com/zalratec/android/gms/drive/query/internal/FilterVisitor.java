/*
 * Visitor over filter trees: the filters' accept methods each call the method for their kind, and
 * results of type F flow upward.
 */
package com.zalratec.android.gms.drive.query.internal;

import com.zalratec.android.gms.drive.metadata.CollectionMetadataField;
import com.zalratec.android.gms.drive.metadata.MetadataField;

import java.util.List;

public interface FilterVisitor<F> {
    /**
     * list holds the results already computed for the children, in child order.
     */
    F visitCompound(Operator operator, List<F> list);

    F visitTrue();

    F visitFalse();

    <T> F visitField(Operator operator, MetadataField<T> field, T value);

    <T> F visitFieldValue(MetadataField<T> field, T value);

    F visitHas(MetadataField<?> hasField);

    <T> F visitElement(CollectionMetadataField<T> field, T element);

    F visitTag(String tag);

    F visitNot(F t);
}
