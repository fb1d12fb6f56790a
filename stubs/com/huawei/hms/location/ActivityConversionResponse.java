// Stand-in for Huawei's location SDK (com.huawei.hms:location), which no
// registry here serves: only the constructor that this project calls.
package com.huawei.hms.location;

import android.os.Parcel;

public class ActivityConversionResponse {
    public ActivityConversionResponse(Parcel parcel, Object unused) {
    }
}
