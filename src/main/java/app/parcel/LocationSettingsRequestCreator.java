/*
 * Parcelable creator that rebuilds LocationSettingsRequest through its single-argument parcel
 * constructor and allocates arrays of that type for unparceling lists.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.location.LocationSettingsRequest;

public final class LocationSettingsRequestCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LocationSettingsRequest(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsRequest[size];
    }
}
