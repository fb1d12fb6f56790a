/*
 * A lazily created singleton whose synchronized accessor gives concurrent first callers one shared
 * instance.
 */
package locator;

public final class ServiceLocator {
    private static ServiceLocator instance;

    public static synchronized ServiceLocator instance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }
}
