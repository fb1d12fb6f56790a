/*
 * An executor that posts each task to a Handler on the main looper, so tasks run on the main
 * thread in the order they were posted.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AppExecutors {
    public final Executor mainThread = new Handler(Looper.getMainLooper())::post;
}
