package i;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import s.g_2;

/**
 * The base of the app's activity delegates.
 */
public abstract class n_2 {
    /** Weak references to the live delegates. */
    public static final List g = new ArrayList() {
        @Override
        public Iterator iterator() {
            return new g_2(this);
        }
    };

    /** The locales the app asked for, null until set. */
    public static C.h_2 c;

    public static boolean f;
}
