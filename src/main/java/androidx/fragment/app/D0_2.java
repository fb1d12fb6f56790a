package androidx.fragment.app;

/**
 * The modes of an enum of n values as the ints 1 to n, so that 0 can stand for none; the raw value
 * of mode v is v - 1.
 */
public final class D0_2 {
    public static int[] g(int n) {
        int[] modes = new int[n];
        for (int i = 0; i < n; i++) {
            modes[i] = i + 1;
        }
        return modes;
    }

    public static int d(int mode) {
        return mode - 1;
    }
}
