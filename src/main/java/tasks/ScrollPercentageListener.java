/*
 * A callback that is given a new highest scroll percentage along with its extras Bundle.
 */
package tasks;

import android.os.Bundle;

public interface ScrollPercentageListener {
    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras);
}
