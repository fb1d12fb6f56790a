package C;

import android.os.LocaleList;

/**
 * A list of locales.
 */
public final class h_2 {
    public static final h_2 b = new h_2(new i_2(LocaleList.getEmptyLocaleList()));

    public final i_2 a;

    public h_2(i_2 a) {
        this.a = a;
    }
}
