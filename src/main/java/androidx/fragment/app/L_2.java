package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context that a contract builds its Intent with.
 */
public class L_2 extends ContextWrapper {
    public L_2(Context base) {
        super(base);
    }
}
