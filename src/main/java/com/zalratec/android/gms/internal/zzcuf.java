/*
 * Nine parcelable types, each with its own numbered field layout: an instance gets a set of field
 * numbers along with the values, and writeToParcel emits a field only when its number is in that
 * set, in ascending field order inside one object header. A value whose number is absent is held
 * but never written, so an empty set yields an object with a header and no fields. zzb embeds two
 * of the others as its fields 2 and 3, so writing it writes them inside its own header.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

/**
 * The parcelables read by the zzcuh to zzcup creators. Each keeps the set of field numbers that
 * arrived and writes back only those.
 */
public final class zzcuf {

    /**
     * Three int slots numbered 1 to 3; the same layout as zzb.zza, but a separate type with its
     * own creator, so one cannot stand in for the other.
     */
    public static final class zza extends AbstractSafeParcelable {
        public static final Parcelable.Creator<zza> CREATOR = new zzcuh();
        /**
         * Field numbers that arrived; contains is called on it for every slot, so it must not be
         * null, and it is kept as passed, so later changes to the caller's set alter what is
         * written.
         */
        private final Set<Integer> presentFields;
        private final int field1;
        private final int field2;
        private final int field3;

        /**
         * Package-private, so instances come from code in this package; nothing is checked, so
         * slots missing from presentFields may hold any value.
         */
        zza(Set<Integer> presentFields, int field1, int field2, int field3) {
            this.presentFields = presentFields;
            this.field1 = field1;
            this.field2 = field2;
            this.field3 = field3;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            // Each slot is tested on its own: with presentFields {1, 3} this writes field1 and
            // field3 and leaves field 2 out of the parcel, even though field2 still holds a value.
            if (this.presentFields.contains(1)) {
                SafeParcelWriter.writeInt(parcel, 1, this.field1);
            }
            if (this.presentFields.contains(2)) {
                SafeParcelWriter.writeInt(parcel, 2, this.field2);
            }
            if (this.presentFields.contains(3)) {
                SafeParcelWriter.writeInt(parcel, 3, this.field3);
            }
            // Closes the object begun above; every write for this object has to happen between
            // these two calls.
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }

    /**
     * Two ints around two nested objects: fields 1 and 4 are ints, field 2 is the nested zza and
     * field 3 the nested zzb_2.
     */
    public static final class zzb extends AbstractSafeParcelable {
        public static final Parcelable.Creator<zzb> CREATOR = new zzcui();
        private final Set<Integer> presentFields;
        private final int field1;
        /**
         * Inside zzb the simple name zza means the member class zzb.zza declared below, which
         * hides the outer zzcuf.zza, so this field and the constructor parameter take the nested
         * type whose creator is zzcuj.
         */
        private final zza field2;
        private final zzb_2 field3;
        private final int field4;

        /**
         * The nested objects are stored by reference, so whatever they hold when writeToParcel
         * runs is what gets written.
         */
        zzb(Set<Integer> presentFields, int field1, zza field2, zzb_2 field3, int field4) {
            this.presentFields = presentFields;
            this.field1 = field1;
            this.field2 = field2;
            this.field3 = field3;
            this.field4 = field4;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            if (this.presentFields.contains(1)) {
                SafeParcelWriter.writeInt(parcel, 1, this.field1);
            }
            if (this.presentFields.contains(2)) {
                // The nested object goes to writeParcelable with this call's flags only when 2 is
                // present; a present but null nested object is still passed on.
                SafeParcelWriter.writeParcelable(parcel, 2, this.field2, flags, true);
            }
            if (this.presentFields.contains(3)) {
                SafeParcelWriter.writeParcelable(parcel, 3, this.field3, flags, true);
            }
            if (this.presentFields.contains(4)) {
                SafeParcelWriter.writeInt(parcel, 4, this.field4);
            }
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }

        /**
         * Same three-int layout as the outer zza but a distinct class; a value of the outer type
         * does not fit zzb's field 2.
         */
        public static final class zza extends AbstractSafeParcelable {
            public static final Parcelable.Creator<zza> CREATOR = new zzcuj();
            private final Set<Integer> presentFields;
            private final int field1;
            private final int field2;
            private final int field3;

            zza(Set<Integer> presentFields, int field1, int field2, int field3) {
                this.presentFields = presentFields;
                this.field1 = field1;
                this.field2 = field2;
                this.field3 = field3;
            }

            @Override
            public final void writeToParcel(Parcel parcel, int flags) {
                int start = SafeParcelWriter.beginObjectHeader(parcel);
                if (this.presentFields.contains(1)) {
                    SafeParcelWriter.writeInt(parcel, 1, this.field1);
                }
                if (this.presentFields.contains(2)) {
                    SafeParcelWriter.writeInt(parcel, 2, this.field2);
                }
                if (this.presentFields.contains(3)) {
                    SafeParcelWriter.writeInt(parcel, 3, this.field3);
                }
                SafeParcelWriter.finishObjectHeader(parcel, start);
            }
        }

        /**
         * Four slots in which field 3 is the only string; ints fill 1, 2 and 4.
         */
        public static final class zzb_2 extends AbstractSafeParcelable {
            public static final Parcelable.Creator<zzb_2> CREATOR = new zzcuk();
            private final Set<Integer> presentFields;
            private final int field1;
            private final int field2;
            private final String field3;
            private final int field4;

            zzb_2(Set<Integer> presentFields, int field1, int field2, String field3, int field4) {
                this.presentFields = presentFields;
                this.field1 = field1;
                this.field2 = field2;
                this.field3 = field3;
                this.field4 = field4;
            }

            @Override
            public final void writeToParcel(Parcel parcel, int flags) {
                int start = SafeParcelWriter.beginObjectHeader(parcel);
                if (this.presentFields.contains(1)) {
                    SafeParcelWriter.writeInt(parcel, 1, this.field1);
                }
                if (this.presentFields.contains(2)) {
                    SafeParcelWriter.writeInt(parcel, 2, this.field2);
                }
                if (this.presentFields.contains(3)) {
                    // A string is written because its number is present, not because it is
                    // non-null, so a present null string still reaches writeString.
                    SafeParcelWriter.writeString(parcel, 3, this.field3, true);
                }
                if (this.presentFields.contains(4)) {
                    SafeParcelWriter.writeInt(parcel, 4, this.field4);
                }
                SafeParcelWriter.finishObjectHeader(parcel, start);
            }
        }
    }

    /**
     * One int and one string, the smallest of the nine layouts.
     */
    public static final class zzc extends AbstractSafeParcelable {
        public static final Parcelable.Creator<zzc> CREATOR = new zzcul();
        private final Set<Integer> presentFields;
        private final int field1;
        private final String field2;

        zzc(Set<Integer> presentFields, int field1, String field2) {
            this.presentFields = presentFields;
            this.field1 = field1;
            this.field2 = field2;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            if (this.presentFields.contains(1)) {
                SafeParcelWriter.writeInt(parcel, 1, this.field1);
            }
            if (this.presentFields.contains(2)) {
                SafeParcelWriter.writeString(parcel, 2, this.field2, true);
            }
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }

    /**
     * Field 1 is the only int; fields 2 through 7 are strings, each under its own presence check.
     */
    public static final class zzd extends AbstractSafeParcelable {
        public static final Parcelable.Creator<zzd> CREATOR = new zzcum();
        private final Set<Integer> presentFields;
        private final int field1;
        private final String field2;
        private final String field3;
        private final String field4;
        private final String field5;
        private final String field6;
        private final String field7;

        zzd(Set<Integer> presentFields, int field1, String field2, String field3, String field4, String field5, String field6, String field7) {
            this.presentFields = presentFields;
            this.field1 = field1;
            this.field2 = field2;
            this.field3 = field3;
            this.field4 = field4;
            this.field5 = field5;
            this.field6 = field6;
            this.field7 = field7;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            if (this.presentFields.contains(1)) {
                SafeParcelWriter.writeInt(parcel, 1, this.field1);
            }
            if (this.presentFields.contains(2)) {
                SafeParcelWriter.writeString(parcel, 2, this.field2, true);
            }
            if (this.presentFields.contains(3)) {
                SafeParcelWriter.writeString(parcel, 3, this.field3, true);
            }
            if (this.presentFields.contains(4)) {
                SafeParcelWriter.writeString(parcel, 4, this.field4, true);
            }
            if (this.presentFields.contains(5)) {
                SafeParcelWriter.writeString(parcel, 5, this.field5, true);
            }
            if (this.presentFields.contains(6)) {
                SafeParcelWriter.writeString(parcel, 6, this.field6, true);
            }
            if (this.presentFields.contains(7)) {
                SafeParcelWriter.writeString(parcel, 7, this.field7, true);
            }
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }

    /**
     * Ten slots of mixed kinds: ints at 1 and 10, a boolean at 7, and strings at every other
     * number from 2 to 9.
     */
    public static final class zze extends AbstractSafeParcelable {
        public static final Parcelable.Creator<zze> CREATOR = new zzcun();
        private final Set<Integer> presentFields;
        private final int field1;
        private final String field2;
        private final String field3;
        private final String field4;
        private final String field5;
        private final String field6;
        private final boolean field7;
        private final String field8;
        private final String field9;
        private final int field10;

        zze(Set<Integer> presentFields, int field1, String field2, String field3, String field4, String field5, String field6, boolean field7, String field8, String field9, int field10) {
            this.presentFields = presentFields;
            this.field1 = field1;
            this.field2 = field2;
            this.field3 = field3;
            this.field4 = field4;
            this.field5 = field5;
            this.field6 = field6;
            this.field7 = field7;
            this.field8 = field8;
            this.field9 = field9;
            this.field10 = field10;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            if (this.presentFields.contains(1)) {
                SafeParcelWriter.writeInt(parcel, 1, this.field1);
            }
            if (this.presentFields.contains(2)) {
                SafeParcelWriter.writeString(parcel, 2, this.field2, true);
            }
            if (this.presentFields.contains(3)) {
                SafeParcelWriter.writeString(parcel, 3, this.field3, true);
            }
            if (this.presentFields.contains(4)) {
                SafeParcelWriter.writeString(parcel, 4, this.field4, true);
            }
            if (this.presentFields.contains(5)) {
                SafeParcelWriter.writeString(parcel, 5, this.field5, true);
            }
            if (this.presentFields.contains(6)) {
                SafeParcelWriter.writeString(parcel, 6, this.field6, true);
            }
            if (this.presentFields.contains(7)) {
                // A boolean has no null case, so when 7 is absent the stored value is simply left
                // out of the output.
                SafeParcelWriter.writeBoolean(parcel, 7, this.field7);
            }
            if (this.presentFields.contains(8)) {
                SafeParcelWriter.writeString(parcel, 8, this.field8, true);
            }
            if (this.presentFields.contains(9)) {
                SafeParcelWriter.writeString(parcel, 9, this.field9, true);
            }
            if (this.presentFields.contains(10)) {
                SafeParcelWriter.writeInt(parcel, 10, this.field10);
            }
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }

    /**
     * An int, a boolean and a string at fields 1, 2 and 3.
     */
    public static final class zzf extends AbstractSafeParcelable {
        public static final Parcelable.Creator<zzf> CREATOR = new zzcuo();
        private final Set<Integer> presentFields;
        private final int field1;
        private final boolean field2;
        private final String field3;

        zzf(Set<Integer> presentFields, int field1, boolean field2, String field3) {
            this.presentFields = presentFields;
            this.field1 = field1;
            this.field2 = field2;
            this.field3 = field3;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            if (this.presentFields.contains(1)) {
                SafeParcelWriter.writeInt(parcel, 1, this.field1);
            }
            if (this.presentFields.contains(2)) {
                SafeParcelWriter.writeBoolean(parcel, 2, this.field2);
            }
            if (this.presentFields.contains(3)) {
                SafeParcelWriter.writeString(parcel, 3, this.field3, true);
            }
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }

    /**
     * Slots 1, 3, 4, 5 and 6 exist; no value has number 2, so a 2 in presentFields writes nothing.
     */
    public static final class zzg extends AbstractSafeParcelable {
        public static final Parcelable.Creator<zzg> CREATOR = new zzcup();
        private final Set<Integer> presentFields;
        private final int field1;
        /**
         * Fields are declared in the order 1, 5, 6, 4, 3, which matches the constructor, not the
         * field numbers.
         */
        private final String field5;
        private final int field6;
        private final String field4;
        private final int field3;

        /**
         * Arguments go in declaration order, not number order: zzg(set, 7, "a", 9, "b", 4) stores
         * 7 as field1, "a" as field5, 9 as field6, "b" as field4 and 4 as field3.
         */
        zzg(Set<Integer> presentFields, int field1, String field5, int field6, String field4, int field3) {
            this.presentFields = presentFields;
            this.field1 = field1;
            this.field5 = field5;
            this.field6 = field6;
            this.field4 = field4;
            this.field3 = field3;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // Output follows field numbers 1, 3, 4, 5, 6, so with every slot present the example
            // above writes 7, 4, "b", "a", 9 in that order.
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            if (this.presentFields.contains(1)) {
                SafeParcelWriter.writeInt(parcel, 1, this.field1);
            }
            if (this.presentFields.contains(3)) {
                SafeParcelWriter.writeInt(parcel, 3, this.field3);
            }
            if (this.presentFields.contains(4)) {
                SafeParcelWriter.writeString(parcel, 4, this.field4, true);
            }
            if (this.presentFields.contains(5)) {
                SafeParcelWriter.writeString(parcel, 5, this.field5, true);
            }
            if (this.presentFields.contains(6)) {
                SafeParcelWriter.writeInt(parcel, 6, this.field6);
            }
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }
}
