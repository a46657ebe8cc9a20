package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a Bundle, written in the field format that {@link ParcelReader} reads, the
 * Bundle as field 2.
 */
public final class BundleWrapper implements Parcelable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new BundleParcelCreator();

    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int objectStart = beginField(parcel, ParcelReader.OBJECT_HEADER);
        int bundleStart = beginField(parcel, 2);
        parcel.writeBundle(bundle);
        endField(parcel, bundleStart);
        endField(parcel, objectStart);
    }

    /**
     * Writes a header whose size follows in the next int, and returns the position of that int.
     */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition() - 4;
    }

    private static void endField(Parcel parcel, int sizePosition) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(end - sizePosition - 4);
        parcel.setDataPosition(end);
    }
}
