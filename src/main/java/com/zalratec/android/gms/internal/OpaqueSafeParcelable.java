package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A safe-parcel object whose fields no caller reads: they are kept as received and written back
 * unchanged, so the object passes through a parcel round trip whole.
 */
public abstract class OpaqueSafeParcelable extends AbstractSafeParcelable {
    private final Parcel fields = Parcel.obtain();

    /** An object with no fields. */
    protected OpaqueSafeParcelable() {
    }

    protected OpaqueSafeParcelable(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int start = in.dataPosition();
        this.fields.appendFrom(in, start, end - start);
        in.setDataPosition(end);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        dest.appendFrom(this.fields, 0, this.fields.dataSize());
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    /** Makes one kind of opaque object from a parcel. */
    public interface Maker<T> {
        T make(Parcel in);
    }

    /** Creator of one kind of opaque object. */
    public static final class Creator<T extends OpaqueSafeParcelable> implements Parcelable.Creator<T> {
        private final Maker<T> maker;
        private final Class<T> type;

        public Creator(Class<T> type, Maker<T> maker) {
            this.type = type;
            this.maker = maker;
        }

        @Override
        public T createFromParcel(Parcel in) {
            return this.maker.make(in);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            return (T[]) java.lang.reflect.Array.newInstance(this.type, size);
        }
    }
}
