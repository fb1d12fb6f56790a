package z4;

/**
 * Takes one reply, or one result of a pending operation.
 */
public interface c_2 {
    void e(Object reply);
}
