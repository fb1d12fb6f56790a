/*
 * Parcelable creator that rebuilds ActivityIdentificationResponse by handing the parcel, with a
 * null second argument, to its constructor, and allocates arrays of that type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.location.ActivityIdentificationResponse;

public final class ActivityIdentificationResponseCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ActivityIdentificationResponse(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityIdentificationResponse[size];
    }
}
