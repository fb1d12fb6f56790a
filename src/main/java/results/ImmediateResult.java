/*
 * Holds one untyped value in a final field that is set at construction.
 */
package results;

/**
 * A result that a contract gives at once, without starting an activity.
 */
public final class ImmediateResult {
    public final Object value;

    public ImmediateResult(Object value) {
        this.value = value;
    }
}
