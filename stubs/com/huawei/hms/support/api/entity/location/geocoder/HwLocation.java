// Stand-in for Huawei's HMS support SDK, which no
// registry here serves: only the constructor that this project calls.
package com.huawei.hms.support.api.entity.location.geocoder;

import android.os.Parcel;

public class HwLocation {
    public HwLocation(Parcel parcel) {
    }
}
