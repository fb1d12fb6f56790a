/*
 * Saved view state whose constructor reads only the super state; any nonzero flag byte reads as
 * enabled, as the test shows with 2.
 */
package widget;

import android.os.Parcel;
import android.view.View;

/**
 * A view's saved state with an on/off flag; the flag is read by the creator after the super state.
 */
public final class ToggleState extends View.BaseSavedState {
    public boolean enabled;

    public ToggleState(Parcel source) {
        super(source);
    }
}
