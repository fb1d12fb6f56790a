/*
 * Registers each new delegate in the shared list through a weak reference, so the list does not
 * keep a delegate or its Context alive.
 */
package locales;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ActivityDelegateImpl extends ActivityDelegate {
    public final Context context;

    public ActivityDelegateImpl(Context context) {
        this.context = context;
        // ArrayList is not thread-safe, so every access to activeDelegates has to hold this same
        // lock.
        synchronized (activeDelegates) {
            activeDelegates.add(new WeakReference(this));
        }
    }
}
