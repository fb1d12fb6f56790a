package s;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates over a list by index.
 */
public final class g_2 implements Iterator {
    public final List list;
    public int index;

    public g_2(List list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        return list.get(index++);
    }
}
