/*
 * A lazily created, process-wide holder whose synchronized getter makes concurrent first calls
 * share one instance and one AppExecutors.
 */
package executors;

public final class AppExecutorsHolder {
    private static AppExecutorsHolder instance;

    public final AppExecutors executors = new AppExecutors();

    public static synchronized AppExecutorsHolder getInstance() {
        if (instance == null) {
            instance = new AppExecutorsHolder();
        }
        return instance;
    }
}
