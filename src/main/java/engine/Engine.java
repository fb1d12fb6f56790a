/*
 * A single-method interface through which display size and density reach the engine.
 */
package engine;

/**
 * The host engine, which lays out its views with the display metrics it is told.
 */
public interface Engine {
    void updateDisplayMetrics(int displayId, float width, float height, float density);
}
