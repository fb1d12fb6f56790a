package I4;

/**
 * No value.
 */
public final class h_2 {
    public static final h_2 a = new h_2();
}
