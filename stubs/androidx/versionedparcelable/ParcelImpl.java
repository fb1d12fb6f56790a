// Stand-in for androidx.versionedparcelable, which no
// registry here serves: only the constructor that this project calls.
package androidx.versionedparcelable;

import android.os.Parcel;

public class ParcelImpl {
    /**
     * Ignores the parcel, unlike androidx's ParcelImpl, which reads a VersionedParcelable from it.
     */
    public ParcelImpl(Parcel parcel) {
    }
}
