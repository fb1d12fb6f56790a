/*
 * A predicate that tests one Android View and returns true when it matches.
 */
package matching;

import android.view.View;

public interface ViewMatcher {
    boolean matches(View view);
}
