/*
 * Maps enum positions to 1-based ints and back by adding or subtracting one.
 */
package bluetooth.codec;

/**
 * The constants of an enum of n values as the ints 1 to n, so that 0 can stand for none; the
 * ordinal of constant v is v - 1.
 */
public final class UnboxedEnum {
    public static int[] values(int n) {
        int[] constants = new int[n];
        // For n = 3 this gives {1, 2, 3}, and n = 0 gives an empty array.
        for (int i = 0; i < n; i++) {
            constants[i] = i + 1;
        }
        return constants;
    }

    public static int ordinal(int constant) {
        // ordinal(0), the none value, gives -1.
        return constant - 1;
    }
}
