/*
 * Static state shared by all delegates: the registry of live delegates, the requested locales and
 * a boolean flag. The registry is a raw list that is locked on itself while delegates register.
 */
package locales;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's activity delegates.
 */
public abstract class ActivityDelegate {
    /** Weak references to the live delegates. */
    public static final List activeDelegates = new ArrayList();

    /** The locales the app asked for, null until set. */
    public static AppLocaleList requestedLocales;

    public static boolean frameworkSyncChecked;
}
