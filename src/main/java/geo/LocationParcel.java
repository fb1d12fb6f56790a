/*
 * A wrapper whose location field is filled in when the shared multi-type creator reads a parcel as
 * type 9.
 */
package geo;

import android.location.Location;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

/**
 * A Location read field by field from a Parcel; CREATOR reads it in the format of type 9.
 */
public final class LocationParcel {
    public static final Parcelable.Creator CREATOR = new MultiTypeParcelCreator(9);

    public Location location;
}
