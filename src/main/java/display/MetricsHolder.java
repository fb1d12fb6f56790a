/*
 * Keeps one fixed Engine reference in a final field that is set once at construction.
 */
package display;

import engine.Engine;

/**
 * Holds the engine that the window metrics are reported to.
 */
public final class MetricsHolder {
    public final Engine engine;

    public MetricsHolder(Engine engine) {
        this.engine = engine;
    }
}
