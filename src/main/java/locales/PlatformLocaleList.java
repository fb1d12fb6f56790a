/*
 * Holds one Android LocaleList, unchanged, in a final field.
 */
package locales;

import android.os.LocaleList;

public final class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }
}
