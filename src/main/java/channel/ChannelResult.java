/*
 * Takes the successful result of one handled method call.
 */
package channel;

public interface ChannelResult {
    void success(Object result);
}
