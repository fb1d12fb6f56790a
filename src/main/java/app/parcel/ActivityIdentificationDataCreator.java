/*
 * Parcelable creator that rebuilds ActivityIdentificationData by handing the parcel, with a null
 * second argument, to its constructor, and allocates typed arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.location.ActivityIdentificationData;

public final class ActivityIdentificationDataCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ActivityIdentificationData(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityIdentificationData[size];
    }
}
