/*
 * A callback interface that takes a single untyped result object.
 */
package bluetooth.codec;

/**
 * Waits for one result.
 */
public interface ResultCallback {
    void onResult(Object result);
}
