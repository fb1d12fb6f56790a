// Stand-in for Huawei's location SDK (com.huawei.hms:location), which no
// registry here serves: only the constructor that this project calls.
package com.huawei.location.base.activity.entity;

import android.os.Parcel;

public class ClientInfo {
    public ClientInfo(Parcel parcel) {
    }
}
