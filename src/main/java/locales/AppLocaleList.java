/*
 * Wraps a PlatformLocaleList; EMPTY is one shared instance over the platform's empty LocaleList.
 */
package locales;

import android.os.LocaleList;

/**
 * A list of locales.
 */
public final class AppLocaleList {
    public static final AppLocaleList EMPTY = new AppLocaleList(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));

    public final PlatformLocaleList platform;

    public AppLocaleList(PlatformLocaleList platform) {
        this.platform = platform;
    }
}
