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
        // header is the end position of this object's data. Fields are read until the parcel
        // position reaches it.
        int header = ParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < header) {
            int parcelable = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(parcelable)) {
                case 2:
                    bundle = ParcelReader.createBundle(parcel, parcelable);
                    break;
                default:
                    // Unknown field ids are skipped so the loop moves past their data.
                    ParcelReader.skipUnknownField(parcel, parcelable);
                    break;

            }
        }
        ParcelReader.ensureAtEnd(parcel, header);
        // bundle stays null when field 2 is absent.
        return new BundleWrapper(bundle);
    }

    @Override
    public final BundleWrapper[] newArray(int i) {
        return new BundleWrapper[i];
    }
}
