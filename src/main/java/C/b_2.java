package C;

import android.os.Build;

public final class b_2 {
    /** Whether the framework keeps per-app locales (API 33 and up). */
    public static boolean b() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
