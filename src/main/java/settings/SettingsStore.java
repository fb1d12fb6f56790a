/*
 * Load-callback state, in which resultCode stays -1 until the first result arrives.
 */
package settings;

import java.io.Serializable;

import tasks.LoadCallback;

/**
 * Keeps what the asset loader last reported.
 */
public final class SettingsStore implements LoadCallback {
    public volatile int resultCode = -1;
    public volatile Serializable data;
    public volatile boolean errorReported;

    @Override
    public void onResult(int resultCode, Serializable data) {
        // data is set before the volatile resultCode, so a reader that sees the new code and then
        // reads data gets that result's data.
        this.data = data;
        this.resultCode = resultCode;
    }

    @Override
    public void onError() {
        errorReported = true;
    }
}
