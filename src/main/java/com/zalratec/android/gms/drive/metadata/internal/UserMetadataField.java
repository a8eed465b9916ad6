/*
 * Reads a user record stored as five columns named with the field name as a prefix, such as
 * "owner.permissionId" for a field named owner, and builds a UserMetadata from them. The
 * constructor lists those five qualified names as the field's dependencies. hasAllFields accepts a
 * row on the permissionId column alone, and readValueFromHolder returns null when that id is null,
 * so the other four values may still be null in the result.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.UserMetadata;

import java.util.Arrays;
import java.util.Collections;

public final class UserMetadataField
        extends ReflectedParcelableField {

    public UserMetadataField(String name, int supportedVersion) {
        super(name, Arrays.asList(new String[]{
                joinNames(name, "permissionId"),
                joinNames(name, "displayName"),
                joinNames(name, "picture"),
                joinNames(name, "isAuthenticatedUser"),
                joinNames(name, "emailAddress")}), Collections.emptyList(), supportedVersion);
    }

    private final String qualifiedName(String name) {
        return joinNames(getName(), name);
    }

    private static String joinNames(String first, String second) {
        // Sizes the builder to the exact result length; String.valueOf turns a null part into
        // "null", so the size matches what append writes.
        return new StringBuilder(String.valueOf(first)
                .length() + 1 + String.valueOf(second)
                .length()).append(first).append(".").append(second).toString();
    }

    @Override
    protected final boolean hasAllFields(DataHolder dataHolder, int rowIndex, int windowIndex) {
        return (dataHolder.hasColumn(qualifiedName("permissionId"))) && (!dataHolder.hasNull(qualifiedName("permissionId"), rowIndex, windowIndex));
    }

    @Override
    protected final Object readValueFromHolder(DataHolder dataHolder, int rowIndex, int windowIndex) {

        String s;
        String s1;
        String s2;
        Boolean boolean1;
        String s3;
        s = dataHolder.getString(qualifiedName("permissionId"), rowIndex, windowIndex);
        s3 = null;
        if (s == null) {
            return s3;
        }
        s1 = dataHolder.getString(qualifiedName("displayName"), rowIndex, windowIndex);
        s2 = dataHolder.getString(qualifiedName("picture"), rowIndex, windowIndex);
        boolean1 = dataHolder.getBoolean(qualifiedName("isAuthenticatedUser"), rowIndex, windowIndex);
        s3 = dataHolder.getString(qualifiedName("emailAddress"), rowIndex, windowIndex);
        return new UserMetadata(s, s1, s2, boolean1, s3);
    }
}
