/*
 * A person record that passes through safe parcels with only the fields marked as set.
 * writeToParcel checks the indicator set once per field id and writes just those fields. Nested
 * values such as the cover, image, name and the list items are opaque parcelables, kept as read
 * and written back whole.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.plus.model.people.Person;

import java.util.List;
import java.util.Set;

/**
 * A person read from the people service. The indicator set names the field ids that were set, so
 * a field written as 0, false or null is told apart from one never set; only those are written.
 */
public final class PersonEntity extends AbstractSafeParcelable implements Person {
    /**
     * PersonEntityCreator builds instances from a parcel through the public constructor.
     */
    public static final Parcelable.Creator<PersonEntity> CREATOR = new PersonEntityCreator();
    /**
     * Field ids held here decide what writeToParcel emits; an id that no field uses is ignored.
     */
    private final Set<Integer> indicatorSet;
    private final int versionCode;
    private final String aboutMe;
    private final AgeRange ageRange;
    private final String birthday;
    private final String braggingRights;
    private final int circledByCount;
    private final Cover cover;
    private final String currentLocation;
    private final String displayName;
    private final int gender;
    private final String id;
    private final Image image;
    private final boolean isPlusUser;
    private final String language;
    private final Name name;
    private final String nickname;
    private final int objectType;
    private final List<Organizations> organizations;
    private final List<PlacesLived> placesLived;
    private final int plusOneCount;
    private final int relationshipStatus;
    private final String tagline;
    private final String url;
    private final List<Urls> urls;
    private final boolean isVerified;

    /**
     * Arguments are stored as given; the set is kept, not copied, so changing it later changes
     * what is written.
     */
    public PersonEntity(Set<Integer> indicatorSet, int versionCode, String aboutMe, AgeRange ageRange, String birthday, String braggingRights, int circledByCount, Cover cover, String currentLocation, String displayName, int gender, String id, Image image, boolean isPlusUser, String language, Name name, String nickname, int objectType, List<Organizations> organizations, List<PlacesLived> placesLived, int plusOneCount, int relationshipStatus, String tagline, String url, List<Urls> urls, boolean isVerified) {
        this.indicatorSet = indicatorSet;
        this.versionCode = versionCode;
        this.aboutMe = aboutMe;
        this.ageRange = ageRange;
        this.birthday = birthday;
        this.braggingRights = braggingRights;
        this.circledByCount = circledByCount;
        this.cover = cover;
        this.currentLocation = currentLocation;
        this.displayName = displayName;
        this.gender = gender;
        this.id = id;
        this.image = image;
        this.isPlusUser = isPlusUser;
        this.language = language;
        this.name = name;
        this.nickname = nickname;
        this.objectType = objectType;
        this.organizations = organizations;
        this.placesLived = placesLived;
        this.plusOneCount = plusOneCount;
        this.relationshipStatus = relationshipStatus;
        this.tagline = tagline;
        this.url = url;
        this.urls = urls;
        this.isVerified = isVerified;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is needed by finishObjectHeader at the end to fill in the length.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // With an indicator set of {1, 14}, only versionCode and id are written, even if other
        // fields hold non-null values.
        if (this.indicatorSet.contains(1)) {
            SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        }
        if (this.indicatorSet.contains(2)) {
            // Every string, parcelable and list field is written with true as its last argument,
            // while ints and booleans take no such argument.
            SafeParcelWriter.writeString(dest, 2, this.aboutMe, true);
        }
        if (this.indicatorSet.contains(3)) {
            SafeParcelWriter.writeParcelable(dest, 3, this.ageRange, flags, true);
        }
        if (this.indicatorSet.contains(4)) {
            SafeParcelWriter.writeString(dest, 4, this.birthday, true);
        }
        if (this.indicatorSet.contains(5)) {
            SafeParcelWriter.writeString(dest, 5, this.braggingRights, true);
        }
        if (this.indicatorSet.contains(6)) {
            SafeParcelWriter.writeInt(dest, 6, this.circledByCount);
        }
        if (this.indicatorSet.contains(7)) {
            SafeParcelWriter.writeParcelable(dest, 7, this.cover, flags, true);
        }
        if (this.indicatorSet.contains(8)) {
            SafeParcelWriter.writeString(dest, 8, this.currentLocation, true);
        }
        if (this.indicatorSet.contains(9)) {
            SafeParcelWriter.writeString(dest, 9, this.displayName, true);
        }
        // No branch uses ids 10, 11, 13 or 17, so those ids are never written, even when present
        // in the set.
        if (this.indicatorSet.contains(12)) {
            SafeParcelWriter.writeInt(dest, 12, this.gender);
        }
        if (this.indicatorSet.contains(14)) {
            SafeParcelWriter.writeString(dest, 14, this.id, true);
        }
        if (this.indicatorSet.contains(15)) {
            SafeParcelWriter.writeParcelable(dest, 15, this.image, flags, true);
        }
        if (this.indicatorSet.contains(16)) {
            // A boolean is written only when its id is set, so a reader can tell false apart from
            // absent.
            SafeParcelWriter.writeBoolean(dest, 16, this.isPlusUser);
        }
        if (this.indicatorSet.contains(18)) {
            SafeParcelWriter.writeString(dest, 18, this.language, true);
        }
        if (this.indicatorSet.contains(19)) {
            SafeParcelWriter.writeParcelable(dest, 19, this.name, flags, true);
        }
        if (this.indicatorSet.contains(20)) {
            SafeParcelWriter.writeString(dest, 20, this.nickname, true);
        }
        if (this.indicatorSet.contains(21)) {
            SafeParcelWriter.writeInt(dest, 21, this.objectType);
        }
        if (this.indicatorSet.contains(22)) {
            // Organizations, places lived and urls are written as typed lists of opaque items,
            // each kept whole.
            SafeParcelWriter.writeTypedList(dest, 22, this.organizations, true);
        }
        if (this.indicatorSet.contains(23)) {
            SafeParcelWriter.writeTypedList(dest, 23, this.placesLived, true);
        }
        if (this.indicatorSet.contains(24)) {
            SafeParcelWriter.writeInt(dest, 24, this.plusOneCount);
        }
        if (this.indicatorSet.contains(25)) {
            SafeParcelWriter.writeInt(dest, 25, this.relationshipStatus);
        }
        if (this.indicatorSet.contains(26)) {
            SafeParcelWriter.writeString(dest, 26, this.tagline, true);
        }
        if (this.indicatorSet.contains(27)) {
            SafeParcelWriter.writeString(dest, 27, this.url, true);
        }
        if (this.indicatorSet.contains(28)) {
            SafeParcelWriter.writeTypedList(dest, 28, this.urls, true);
        }
        if (this.indicatorSet.contains(29)) {
            SafeParcelWriter.writeBoolean(dest, 29, this.isVerified);
        }
        // Closing the header records the object's length, even when no id was set and no field was
        // written.
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    /**
     * AgeRange, Cover, Image, Name, Organizations, PlacesLived and Urls below all share this form:
     * an opaque value built only by its creator from a parcel.
     */
    public static final class AgeRange extends OpaqueSafeParcelable {
        /**
         * The creator passes the class so newArray can make a typed array of it.
         */
        public static final Parcelable.Creator<AgeRange> CREATOR = new Creator<>(AgeRange.class, AgeRange::new);

        private AgeRange(Parcel in) {
            super(in);
        }
    }

    public static final class Cover extends OpaqueSafeParcelable {
        public static final Parcelable.Creator<Cover> CREATOR = new Creator<>(Cover.class, Cover::new);

        private Cover(Parcel in) {
            super(in);
        }
    }

    public static final class Image extends OpaqueSafeParcelable {
        public static final Parcelable.Creator<Image> CREATOR = new Creator<>(Image.class, Image::new);

        private Image(Parcel in) {
            super(in);
        }
    }

    public static final class Name extends OpaqueSafeParcelable {
        public static final Parcelable.Creator<Name> CREATOR = new Creator<>(Name.class, Name::new);

        private Name(Parcel in) {
            super(in);
        }
    }

    public static final class Organizations extends OpaqueSafeParcelable {
        public static final Parcelable.Creator<Organizations> CREATOR = new Creator<>(Organizations.class, Organizations::new);

        private Organizations(Parcel in) {
            super(in);
        }
    }

    public static final class PlacesLived extends OpaqueSafeParcelable {
        public static final Parcelable.Creator<PlacesLived> CREATOR = new Creator<>(PlacesLived.class, PlacesLived::new);

        private PlacesLived(Parcel in) {
            super(in);
        }
    }

    public static final class Urls extends OpaqueSafeParcelable {
        public static final Parcelable.Creator<Urls> CREATOR = new Creator<>(Urls.class, Urls::new);

        private Urls(Parcel in) {
            super(in);
        }
    }
}
