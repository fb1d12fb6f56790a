/*
 * Supplies its state as an Android Bundle through toBundle().
 */
package display;

import android.os.Bundle;

public interface BundleSource {
    Bundle toBundle();
}
