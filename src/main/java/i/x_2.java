package i;

import android.content.Context;

import java.lang.ref.WeakReference;

public class x_2 extends n_2 {
    public final Context k;

    public x_2(Context k) {
        this.k = k;
        synchronized (g) {
            g.add(new WeakReference(this));
        }
    }
}
