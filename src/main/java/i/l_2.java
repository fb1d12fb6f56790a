package i;

import android.os.LocaleList;

public final class l_2 {
    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
