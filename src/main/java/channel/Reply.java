/*
 * A callback interface that receives a single untyped reply object.
 */
package channel;

/**
 * Takes one reply, or one result of a pending operation.
 */
public interface Reply {
    void reply(Object reply);
}
