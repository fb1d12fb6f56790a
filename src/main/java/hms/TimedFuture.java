/*
 * Pairs a Future with the elapsedRealtime at wrapping, so its age survives wall-clock changes.
 */
package hms;

import android.os.SystemClock;

import java.util.concurrent.Future;

public final class TimedFuture {
    public final long startTime;
    public final Future future;

    public TimedFuture(Future future) {
        this.future = future;
        this.startTime = SystemClock.elapsedRealtime();
    }
}
