/*
 * Reads the stored language-tag string from the app's files directory as UTF-8.
 */
package locales;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StoredLocales {
    /** The app's own file of the language tags it asked for. */
    public static final String LOCALES_FILE = "app_locales";

    /** The stored language tags, or "" when none. */
    public static String read(Context context) {
        File file = new File(context.getFilesDir(), LOCALES_FILE);
        try {
            // A missing file and a failed read both give "", the same as an empty file, so callers
            // cannot tell these cases apart.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }
}
