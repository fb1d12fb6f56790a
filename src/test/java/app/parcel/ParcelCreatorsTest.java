/*
 * Robolectric tests that write parcels by hand and read them back through the creators.
 * Single-type creators must build their own class and matching arrays, while
 * MultiTypeParcelCreator picks the class and the field order from its type number. Every read
 * rewinds the parcel first, because writing leaves the position at the end.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;
import android.view.View;

import com.huawei.location.base.activity.entity.MovementEvent;

import geo.LocationParcel;
import geo.LocationParcelList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import widget.ToggleState;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {
    private static Parcel parcel() {
        return Parcel.obtain();
    }

    private static Object read(Parcelable.Creator creator, Parcel parcel) {
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** Writes one location in the order that type 9 reads it. */
    private static void writeLocation(Parcel parcel, double latitude) {
        // The field order here must match the order in which type 9 reads, or every later field
        // shifts.
        parcel.writeString("gps");
        parcel.writeLong(1000L);
        parcel.writeLong(2000L);
        parcel.writeByte((byte) 7);
        parcel.writeDouble(latitude);
        parcel.writeDouble(2.5);
        parcel.writeDouble(3.5);
        parcel.writeFloat(4f);
        parcel.writeFloat(5f);
        parcel.writeFloat(6f);
        parcel.writeFloat(7f);
        parcel.writeFloat(8f);
        parcel.writeFloat(9f);
        Bundle extras = new Bundle();
        extras.putString("source", "test");
        parcel.writeBundle(extras);
    }

    @Test
    public void singleTypeCreatorsBuildTheirClassAndItsArrays() {
        Parcelable.Creator[] creators = {new ActivityConversionDataCreator(), new ActivityConversionResponseCreator(),
                new ActivityIdentificationDataCreator(), new ActivityIdentificationResponseCreator(),
                new GeofenceRequestCreator(), new LocationSettingsRequestCreator()};
        // Reading an empty parcel must still build an object.
        for (Parcelable.Creator creator : creators) {
            Object built = read(creator, parcel());
            assertSame(built.getClass(), creator.newArray(2).getClass().getComponentType());
            // A creator's class name begins with the name of the class it builds.
            assertTrue(creator.getClass().getSimpleName().startsWith(built.getClass().getSimpleName()));
        }
    }

    @Test
    public void multiTypeCreatorReadsEachTypeAndPairsItsArrays() {
        Parcel parcel = parcel();
        writeLocation(parcel, 1.5);
        // Every field written above must come back unchanged, which pins down the read order.
        Location location = ((LocationParcel) read(new MultiTypeParcelCreator(9), parcel)).location;
        assertEquals("gps", location.getProvider());
        assertEquals(1000L, location.getTime());
        assertEquals(2000L, location.getElapsedRealtimeNanos());
        assertEquals(1.5, location.getLatitude(), 0);
        assertEquals(2.5, location.getLongitude(), 0);
        assertEquals(3.5, location.getAltitude(), 0);
        assertEquals(4f, location.getSpeed(), 0);
        assertEquals(5f, location.getBearing(), 0);
        assertEquals(6f, location.getAccuracy(), 0);
        assertEquals(7f, location.getVerticalAccuracyMeters(), 0);
        assertEquals(8f, location.getSpeedAccuracyMetersPerSecond(), 0);
        assertEquals(9f, location.getBearingAccuracyDegrees(), 0);
        assertEquals("test", location.getExtras().getString("source"));

        parcel = parcel();
        // Type 8 reads a count, then for each entry an int, written as 1 here, followed by a
        // location.
        parcel.writeInt(2);
        for (double latitude : new double[] {10, 20}) {
            parcel.writeInt(1);
            writeLocation(parcel, latitude);
        }
        LocationParcelList list = (LocationParcelList) read(new MultiTypeParcelCreator(8), parcel);
        assertEquals(2, list.locations.size());
        // The second latitude comes back as 20, so entries keep their written order.
        assertEquals(20, ((LocationParcel) list.locations.get(1)).location.getLatitude(), 0);

        for (byte flag : new byte[] {0, 2}) {
            parcel = parcel();
            // The empty super state goes first, because ToggleState's constructor reads it before
            // the creator reads the flag byte.
            new View.BaseSavedState(AbsSavedState.EMPTY_STATE).writeToParcel(parcel, 0);
            parcel.writeByte(flag);
            // Flag 0 reads as false and flag 2 as true, so any nonzero byte enables.
            assertEquals(flag != 0, ((ToggleState) read(new MultiTypeParcelCreator(13), parcel)).enabled);
        }

        for (int type : new int[] {16, -1}) {
            parcel = parcel();
            parcel.writeString("walking");
            parcel.writeInt(80);
            // Types 16 and -1 read the same event: a string followed by an int.
            MovementEvent event = (MovementEvent) read(new MultiTypeParcelCreator(type), parcel);
            assertEquals("walking", event.identifier);
            assertEquals(80, event.confidence);
        }

        for (int type = -1; type <= 16; type++) {
            // Types 8, 9 and 13 are left out of the empty-parcel loop, and their array classes are
            // checked by name below.
            if (type == 8 || type == 9 || type == 13) {
                continue;
            }
            MultiTypeParcelCreator creator = new MultiTypeParcelCreator(type);
            // For every other type from -1 to 16, the class of the object read is the array's
            // element class.
            assertSame(read(creator, parcel()).getClass(), creator.newArray(1).getClass().getComponentType());
        }
        assertSame(LocationParcelList[].class, new MultiTypeParcelCreator(8).newArray(1).getClass());
        assertSame(LocationParcel[].class, new MultiTypeParcelCreator(9).newArray(1).getClass());
        assertSame(ToggleState[].class, new MultiTypeParcelCreator(13).newArray(1).getClass());
    }
}
