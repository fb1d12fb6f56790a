package J4;

import java.util.Collections;
import java.util.List;

public final class h_2 {
    public static List f(Object element) {
        return Collections.singletonList(element);
    }
}
