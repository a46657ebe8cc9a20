package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link BundleWrapper} instances from a {@link Parcel}.
 */
public final class BundleParcelCreator implements Parcelable.Creator<BundleWrapper> {
    @Override
    public final BundleWrapper createFromParcel(Parcel parcel) {
        // Fields are read until the parcel position reaches the end of this object's data.
        int objectEnd = ParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 2:
                    bundle = ParcelReader.createBundle(parcel, fieldHeader);
                    break;
                default:
                    // Unknown field ids are skipped so the loop moves past their data.
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;

            }
        }
        ParcelReader.ensureAtEnd(parcel, objectEnd);
        // bundle stays null when field 2 is absent.
        return new BundleWrapper(bundle);
    }

    @Override
    public final BundleWrapper[] newArray(int i) {
        return new BundleWrapper[i];
    }
}
