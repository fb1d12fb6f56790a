package I4;

/**
 * The result of an operation: a value, or a d_2 when it failed.
 */
public final class e_2 {
    public final Object value;

    public e_2(Object value) {
        this.value = value;
    }

    /** The failure's Throwable, or null when the value is no failure. */
    public static Throwable a(Object value) {
        return value instanceof d_2 ? ((d_2) value).exception : null;
    }
}
