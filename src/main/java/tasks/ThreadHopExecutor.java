/*
 * Runs work either inline on the caller's thread, for mode 0, or, for any other mode, posts it to
 * the shared main-thread executor from AppExecutorsHolder.
 */
package tasks;

import java.util.concurrent.Executor;

import executors.AppExecutorsHolder;

public final class ThreadHopExecutor implements Executor {
    public final int mode;

    public ThreadHopExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                break;
            default:
                AppExecutorsHolder.getInstance().executors.mainThread.execute(runnable);
                break;
        }
    }
}
