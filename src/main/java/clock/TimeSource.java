/*
 * A source of the current time as a long, read through now().
 */
package clock;

public interface TimeSource {
    long now();
}
