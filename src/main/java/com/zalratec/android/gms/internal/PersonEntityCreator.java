/*
 * Rebuilds a PersonEntity from a Parcel written in the safe-parcel field format. createFromParcel
 * reads the object header to learn where the object ends, then reads one field after another,
 * storing each known field in a local and recording its id in a set. Unknown ids are skipped. The
 * entity is built only if reading stops exactly at the end position; otherwise a ParcelException
 * is thrown. newArray supplies typed arrays for the Parcelable machinery.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PersonEntityCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The runtime type is PersonEntity[], so the Object[] result can be cast back. A negative
        // size throws NegativeArraySizeException.
        return new PersonEntity[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList urls = null;
        // validateObjectHeader gives the absolute parcel position where this object's data ends,
        // and the loop below must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Records the id of each field actually present, because the locals alone cannot tell a
        // missing field from one written with its default of 0, false or null.
        Set indicatorSet = new HashSet();
        // These defaults remain for any field the parcel omits.
        int versionCode = 0;
        String aboutMe = null;
        PersonEntity.AgeRange ageRange = null;
        String birthday = null;
        String braggingRights = null;
        int circledByCount = 0;
        PersonEntity.Cover cover = null;
        String currentLocation = null;
        String displayName = null;
        int gender = 0;
        String id = null;
        PersonEntity.Image image = null;
        boolean isPlusUser = false;
        String language = null;
        PersonEntity.Name name = null;
        String nickname = null;
        int objectType = 0;
        ArrayList organizations = null;
        ArrayList placesLived = null;
        int plusOneCount = 0;
        int relationshipStatus = 0;
        String tagline = null;
        String url = null;
        boolean isVerified = false;
        // Each pass reads one field header int and dispatches on it. The loop relies on each
        // reader, or the skip, moving the position past that field's data.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header select the field; for example, 0x0004001B masks to
            // 0x1B = 27, the url field. The full header still goes to each reader. Ids with no
            // case, such as 10, 11, 13 and 17, fall to default. A repeated id overwrites the
            // earlier value and leaves the set unchanged.
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(1));
                    break;
                case 2:
                    aboutMe = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(2));
                    break;
                case 3:
                    // Nested objects are read with the CREATOR of the matching PersonEntity inner
                    // type.
                    ageRange = SafeParcelReader.createParcelable(parcel, readInt, PersonEntity.AgeRange.CREATOR);
                    indicatorSet.add(Integer.valueOf(3));
                    break;
                case 4:
                    birthday = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(4));
                    break;
                case 5:
                    braggingRights = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(5));
                    break;
                case 6:
                    circledByCount = SafeParcelReader.readInt(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(6));
                    break;
                case 7:
                    cover = SafeParcelReader.createParcelable(parcel, readInt, PersonEntity.Cover.CREATOR);
                    indicatorSet.add(Integer.valueOf(7));
                    break;
                case 8:
                    currentLocation = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(8));
                    break;
                case 9:
                    displayName = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(9));
                    break;
                case 12:
                    gender = SafeParcelReader.readInt(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(12));
                    break;
                case 14:
                    id = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(14));
                    break;
                case 15:
                    image = SafeParcelReader.createParcelable(parcel, readInt, PersonEntity.Image.CREATOR);
                    indicatorSet.add(Integer.valueOf(15));
                    break;
                case 16:
                    isPlusUser = SafeParcelReader.readBoolean(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(16));
                    break;
                case 18:
                    language = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(18));
                    break;
                case 19:
                    name = SafeParcelReader.createParcelable(parcel, readInt, PersonEntity.Name.CREATOR);
                    indicatorSet.add(Integer.valueOf(19));
                    break;
                case 20:
                    nickname = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(20));
                    break;
                case 21:
                    objectType = SafeParcelReader.readInt(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(21));
                    break;
                case 22:
                    // Lists are read with createTypedList using the element type's CREATOR, and
                    // they stay null when the field is absent.
                    organizations = SafeParcelReader.createTypedList(parcel, readInt, PersonEntity.Organizations.CREATOR);
                    indicatorSet.add(Integer.valueOf(22));
                    break;
                case 23:
                    placesLived = SafeParcelReader.createTypedList(parcel, readInt, PersonEntity.PlacesLived.CREATOR);
                    indicatorSet.add(Integer.valueOf(23));
                    break;
                case 24:
                    plusOneCount = SafeParcelReader.readInt(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(24));
                    break;
                case 25:
                    relationshipStatus = SafeParcelReader.readInt(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(25));
                    break;
                case 26:
                    tagline = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(26));
                    break;
                case 27:
                    url = SafeParcelReader.createString(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(27));
                    break;
                case 28:
                    urls = SafeParcelReader.createTypedList(parcel, readInt, PersonEntity.Urls.CREATOR);
                    indicatorSet.add(Integer.valueOf(28));
                    break;
                case 29:
                    isVerified = SafeParcelReader.readBoolean(parcel, readInt);
                    indicatorSet.add(Integer.valueOf(29));
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel may carry fields
                    // this reader does not handle.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // A position equal to end means every field was consumed exactly. A reader that went past
        // end stops the loop with the position beyond it and ends up at the exception below.
        if (parcel.dataPosition() == end) {
            // Arguments follow the PersonEntity constructor order: the indicator set comes first,
            // and urls follows url.
            return new PersonEntity(indicatorSet, versionCode, aboutMe, ageRange, birthday, braggingRights, circledByCount, cover, currentLocation, displayName, gender, id, image, isPlusUser, language, name, nickname, objectType, organizations, placesLived, plusOneCount, relationshipStatus, tagline, url, urls, isVerified);
        }
        // 37 is only the builder's starting capacity, and the builder grows if the message is
        // longer.
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(end);
        throw new ParcelException(stringBuilder.toString(), parcel);
    }
}
