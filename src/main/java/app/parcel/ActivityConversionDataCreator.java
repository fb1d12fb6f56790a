/*
 * Parcelable creator that rebuilds ActivityConversionData by handing the parcel, with a null
 * second argument, to its constructor, and allocates typed arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.location.ActivityConversionData;

public final class ActivityConversionDataCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ActivityConversionData(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityConversionData[size];
    }
}
