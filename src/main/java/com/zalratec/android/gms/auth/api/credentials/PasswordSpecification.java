/*
 * Describes what a generated password may contain and moves that across process boundaries as a
 * safe-parcel object. The constructor keeps the values as given, and writeToParcel writes them
 * under fields 1 to 5.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.Arrays;
import java.util.List;

/**
 * What a generated password may hold: its allowed characters, the character classes it must
 * draw from with how many of each, and its length range.
 */
public final class PasswordSpecification extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PasswordSpecification> CREATOR = new PasswordSpecificationCreator();
    /** The default: 12 to 16 letters and digits, with at least one lower-case, upper-case and digit. */
    public static final PasswordSpecification zzecu = new PasswordSpecification(
            "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789",
            Arrays.asList("abcdefghijkmnopqrstuvwxyz", "ABCDEFGHJKLMNPQRSTUVWXYZ", "23456789"),
            Arrays.asList(1, 1, 1), 12, 16);
    private final String allowedChars;
    /**
     * Paired by index with requiredCharCounts, as in the default, where each of the three sets
     * needs one character.
     */
    private final List<String> requiredCharSets;
    private final List<Integer> requiredCharCounts;
    /**
     * With minLength 12 and maxLength 16 in the default, the three required characters fill at
     * most a quarter of the shortest password.
     */
    private final int minLength;
    private final int maxLength;

    public PasswordSpecification(String allowedChars, List<String> requiredCharSets, List<Integer> requiredCharCounts,
                                 int minLength, int maxLength) {
        this.allowedChars = allowedChars;
        this.requiredCharSets = requiredCharSets;
        this.requiredCharCounts = requiredCharCounts;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.allowedChars, false);
        SafeParcelWriter.writeStringList(parcel, 2, this.requiredCharSets, false);
        SafeParcelWriter.writeIntegerList(parcel, 3, this.requiredCharCounts, false);
        SafeParcelWriter.writeInt(parcel, 4, this.minLength);
        SafeParcelWriter.writeInt(parcel, 5, this.maxLength);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
