/*
 * Turns a filter tree into nested text. Each visit method returns one piece, and visitCompound and
 * visitNot receive pieces already built for the inner filters and wrap them. Values and tags are
 * inserted as they are, with no escaping, so commas or parentheses inside them appear unchanged in
 * the output.
 */
package com.zalratec.android.gms.drive.query;

import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.metadata.CollectionMetadataField;
import com.zalratec.android.gms.drive.query.internal.FilterVisitor;
import com.zalratec.android.gms.drive.query.internal.Operator;

import java.util.List;

/** Writes a filter as text, e.g. "and(eq(title,a.pdf),has(starred))". */
public final class FilterStringifier implements FilterVisitor<String> {

    @Override
    public final String visitCompound(Operator operator, List<String> list) {
        StringBuilder text = new StringBuilder(operator.getTag()).append("(");
        // The separator is empty before the first piece and a comma after it, so tag and with
        // pieces a and b gives and(a,b), and an empty list gives and().
        String separator = "";
        for (String each : list) {
            text.append(separator).append(each);
            separator = ",";
        }
        return text.append(")").toString();
    }

    @Override
    public final String visitTrue() {
        return "all()";
    }

    @Override
    public final String visitFalse() {
        return "none()";
    }

    @Override
    public final <T> String visitField(Operator operator, MetadataField<T> field, T value) {
        // Each part goes through %s, so a null value prints as the word null.
        return String.format("cmp(%s,%s,%s)", operator.getTag(), field.getName(), value);
    }

    @Override
    public final <T> String visitFieldValue(MetadataField<T> field, T value) {
        return String.format("fieldOnly(%s,%s)", field.getName(), value);
    }

    @Override
    public final String visitHas(MetadataField<?> field) {
        return String.format("has(%s)", field.getName());
    }

    @Override
    public final <T> String visitElement(CollectionMetadataField<T> field, T element) {
        return String.format("contains(%s,%s)", field.getName(), element);
    }

    @Override
    public final String visitTag(String tag) {
        return String.format("tag(%s)", tag);
    }

    @Override
    public final String visitNot(String inner) {
        return String.format("not(%s)", inner);
    }
}
