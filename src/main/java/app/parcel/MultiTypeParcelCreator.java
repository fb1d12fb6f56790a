/*
 * One Parcelable creator serving many location, permission and UI types: the type code fixed at
 * construction picks, in both createFromParcel and newArray, which class is read or which array
 * type is allocated. Most codes call that class's parcel constructor; codes 8, 9 and 13 read
 * fields here, and any code outside 0–15 falls to a movement-event reader. The two switches must
 * keep the same code-to-class mapping so arrays match the objects produced.
 */
package app.parcel;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationSettingsResult;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.location.entity.activity.ActivityTransition;
import com.huawei.hms.location.entity.activity.ActivityTransitionRequest;
import com.huawei.hms.support.api.entity.auth.PermissionInfo;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.api.entity.location.geocoder.HwLocation;
import com.huawei.location.base.activity.entity.ClientInfo;
import com.huawei.location.base.activity.entity.MovementEvent;
import com.huawei.location.req.LocationRequestInfo;

import geo.LocationParcel;
import geo.LocationParcelList;

import widget.ToggleState;

public final class MultiTypeParcelCreator implements Parcelable.Creator{
    /**
     * Type code chosen by the caller; it never changes, so one instance always yields the same
     * class.
     */
    public final int type;
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case must consume the parcel in exactly the order its writer wrote it, or every
        // later read is misaligned.
        switch(type) {
            case 0:
                return new LocationAvailability(parcel);
            case 1:
                return new LocationRequest(parcel);
            case 2:
                return new LocationResult(parcel);
            case 3:
                return new LocationSettingsResult(parcel);
            case 4:
                return new LocationSettingsStates(parcel);
            case 5:
                return new LocationRequestInfo(parcel);
            case 6:
                return new ActivityTransition(parcel);
            case 7:
                return new ActivityTransitionRequest(parcel);
            case 8:
                // Code 8 reads a typed list of LocationParcel entries using that class's own
                // creator.
                LocationParcelList results = new LocationParcelList();
                results.locations = parcel.createTypedArrayList(LocationParcel.CREATOR);
                return results;
            case 9:
                // Code 9 rebuilds a Location field by field instead of using a constructor.
                LocationParcel hwLocation = new LocationParcel();
            {
                // The provider string is read only when the fresh holder has no Location yet; if
                // one existed, that string would not be consumed and the reads below would shift.
                if (hwLocation.location == null) {
                    hwLocation.location = new Location(parcel.readString());
                }

                // Time, then elapsed-realtime nanoseconds, each as a long, in writer order.
                hwLocation.location.setTime(parcel.readLong());
                hwLocation.location.setElapsedRealtimeNanos(parcel.readLong());
                // One byte is read and discarded so the doubles that follow start at the right
                // position.
                parcel.readByte();
                hwLocation.location.setLatitude(parcel.readDouble());
                hwLocation.location.setLongitude(parcel.readDouble());
                hwLocation.location.setAltitude(parcel.readDouble());
                hwLocation.location.setSpeed(parcel.readFloat());
                hwLocation.location.setBearing(parcel.readFloat());
                hwLocation.location.setAccuracy(parcel.readFloat());
                hwLocation.location.setVerticalAccuracyMeters(parcel.readFloat());
                hwLocation.location.setSpeedAccuracyMetersPerSecond(parcel.readFloat());
                hwLocation.location.setBearingAccuracyDegrees(parcel.readFloat());
                // Extras are read last, with this class's loader so any custom parcelables inside
                // can be resolved.
                Bundle extras = parcel.readBundle(LocationParcel.class.getClassLoader());
                hwLocation.location.setExtras(extras);
            }
            return hwLocation;
            case 10: {
                return new PermissionInfo(parcel);
            }
            case 11:
                return new Scope(parcel);
            case 12:
                return new ParcelImpl(parcel);
            case 13:
                // Code 13 lets ToggleState read its own fields first, then reads one more byte:
                // any nonzero value means enabled, zero means disabled.
                ToggleState toggleState = new ToggleState(parcel);
                toggleState.enabled = parcel.readByte() != 0;
            {
                return toggleState;
            }
            case 14:
                return new HwLocation(parcel);
            case 15:
                return new ClientInfo(parcel);
            // Any code other than 0–15, negative ones included, reads an identifier string then an
            // int confidence.
            default:
                String identifier = parcel.readString();
                int confidence = parcel.readInt();
                return new MovementEvent(identifier, confidence);
        }
    }

    public MultiTypeParcelCreator(int type) {
        this.type = type;
    }
    @Override
    public final Object[] newArray(int size) {
        // Mirrors createFromParcel case for case; the default yields MovementEvent arrays,
        // matching the default reader above.
        switch(this.type) {
            case 0:
                return new LocationAvailability[size];
            case 1:
                return new LocationRequest[size];
            case 2:
                return new LocationResult[size];
            case 3:
                return new LocationSettingsResult[size];
            case 4:
                return new LocationSettingsStates[size];
            case 5:
                return new LocationRequestInfo[size];
            case 6:
                return new ActivityTransition[size];
            case 7:
                return new ActivityTransitionRequest[size];
            case 8:
                return new LocationParcelList[size];
            case 9:
                return new LocationParcel[size];
            case 10:
                return new PermissionInfo[size];
            case 11:
                return new Scope[size];
            case 12:
                return new ParcelImpl[size];
            case 13:
                return new ToggleState[size];
            case 14:
                return new HwLocation[size];
            case 15:
                return new ClientInfo[size];
            default:
                return new MovementEvent[size];
        }
    }
}
