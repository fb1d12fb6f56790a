/*
 * Maps integer error codes to fixed names in a read-only table built once in the static
 * initializer; getErrorMessage looks a code up and, for any code not in the table, returns a
 * formatted unknown-error string instead.
 */
package errors;

import text.StringFormatter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import bluetooth.codec.KeyValueMapBuilder;

public abstract class ErrorMessages {
    public static final Map codeMessages;

    static {
        Map map = new HashMap();
        KeyValueMapBuilder.put(0, map, "SUCCESS", 10000, "INTERNAL_ERROR");
        KeyValueMapBuilder.put(10100, map, "SCAN_RESULT_ERROR", 11000, "LOCATION_CLOUD_ERROR");
        codeMessages = Collections.unmodifiableMap(map);
    }

    public static String getErrorMessage(int code) {
        String message = (String) codeMessages.get(code);
        if (message != null) {
            return message;
        }
        return StringFormatter.format(code, "unknown error code:");
    }
}
