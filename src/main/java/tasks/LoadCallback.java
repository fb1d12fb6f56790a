/*
 * Receives a load's result code and data, or a compressed-asset error.
 */
package tasks;

import java.io.Serializable;

public interface LoadCallback {
    void onResult(int resultCode, Serializable data);
    void onError();
}
