/*
 * Receives each decoded call together with the result object that answers it.
 */
package channel;

public interface ChannelCallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);
}
