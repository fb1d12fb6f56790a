package J4;

import java.util.Collection;

public final class i_2 {
    /** The size of a collection, or 10 for an iterable of unknown size. */
    public static int h(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
