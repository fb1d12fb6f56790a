/*
 * Reads window insets from the activity's current window metrics; getCurrentWindowMetrics needs
 * API level 30 or later.
 */
package insets;

import android.app.Activity;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class InsetsSource {
    /** The current insets of the activity's window. */
    public static WindowInsets computeInsets(Activity activity) {
        return activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets();
    }
}
