/*
 * Puts two int-keyed string entries into a raw map; when the keys are equal, value2 is what
 * remains.
 */
package bluetooth.codec;

import java.util.Map;

public final class KeyValueMapBuilder {
    public static void put(int key1, Map map, String value1, int key2, String value2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
}
