/*
 * Two-way mapping between transport priorities and small integer codes, filled once when the class
 * loads: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is 2. toValue looks a priority up in the hash map
 * and throws IllegalStateException when it is absent; fromValue looks a code up in the sparse
 * array and throws IllegalArgumentException for unknown codes, so fromValue(2) gives HIGHEST and
 * fromValue(3) throws.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import text.StringFormatter;

import transport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray priorityByValue = new SparseArray();
    public static final HashMap valueByPriority = new HashMap();

    public static int toValue(Priority priority) {
        Integer value = (Integer)valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return value;
        }
    }

    public static Priority fromValue(int value) {
        Priority priority = (Priority)priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException(StringFormatter.concat(value, "Unknown Priority for value "));
        } else {
            return priority;
        }
    }

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // The reverse table is built from the forward one, so the two always agree;
        // SparseArray.append still keeps keys sorted when they arrive out of order.
        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            priorityByValue.append((Integer) valueByPriority.get(priority), priority);
        }
    }
}
