package T4;

/**
 * Waits for one result.
 */
public interface l_2 {
    void g(Object result);
}
