package util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries image-optimisation settings between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order and with the same types. Any
 * new field has to be added at the same position in both, or every later field is read wrongly.
 */
public class OptimizeParams implements Parcelable{
	public int quality;
	public double scale;
	public double threshold;
	public int maxWidth;
	public long maxBytes;
	public int maxHeight;
	public double gamma;
	public double sharpness;
	public int mode;
	public boolean grayscale;
	public boolean removeMetadata;

	public OptimizeParams() {

	}

	@Override
	public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

	@Override
	public void writeToParcel(Parcel pc, int flags) {
        pc.writeInt(quality);
        pc.writeDouble(scale);
        pc.writeDouble(threshold);
        pc.writeInt(maxWidth);
        pc.writeLong(maxBytes);
        pc.writeInt(maxHeight);
        pc.writeDouble(gamma);
        pc.writeDouble(sharpness);
        pc.writeInt(mode);
        // Booleans travel as int 1 or 0, and the reader treats only 1 as true.
        pc.writeInt(grayscale ? 1 : 0);
		pc.writeInt(removeMetadata ? 1 : 0);
    }

	public OptimizeParams(Parcel pc) {
        quality = pc.readInt();
        scale = pc.readDouble();
        threshold = pc.readDouble();
        maxWidth = pc.readInt();
        maxBytes = pc.readLong();
        maxHeight = pc.readInt();
        gamma = pc.readDouble();
        sharpness = pc.readDouble();
        mode = pc.readInt();
        grayscale = pc.readInt() == 1;
		removeMetadata = pc.readInt() == 1;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it must stay public
     * static and keep that exact name.
     */
    public static final Parcelable.Creator<OptimizeParams> CREATOR = new Parcelable.Creator<OptimizeParams>() {
        @Override
        public OptimizeParams createFromParcel(Parcel pc) {
            return new OptimizeParams(pc);
        }

        @Override
        public OptimizeParams[] newArray(int size) {
            return new OptimizeParams[size];
        }

	};
}
