/*
 * Parcelable creator that rebuilds GeofenceRequest by handing the parcel, with a null second
 * argument, to its constructor, and allocates typed arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.location.GeofenceRequest;

public final class GeofenceRequestCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GeofenceRequest(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GeofenceRequest[size];
    }
}
