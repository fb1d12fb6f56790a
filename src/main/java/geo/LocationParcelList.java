/*
 * Holds a raw list of read locations; the tests read its entries as LocationParcel.
 */
package geo;

import java.util.ArrayList;

public final class LocationParcelList {
    public ArrayList locations;
}
