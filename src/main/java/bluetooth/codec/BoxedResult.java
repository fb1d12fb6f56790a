/*
 * Holds an operation's outcome as one Object and tells a failure apart by checking whether that
 * object is a Kotlin Result.Failure.
 */
package bluetooth.codec;

import kotlin.Result;

/**
 * The result of an operation: a value, or a Result.Failure when it failed.
 */
public final class BoxedResult {
    public final Object value;

    public BoxedResult(Object value) {
        this.value = value;
    }

    /** The failure's Throwable, or null when the value is no failure. */
    public static Throwable exceptionOrNull(Object value) {
        // A null value, or any value that is not a failure, gives null.
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
