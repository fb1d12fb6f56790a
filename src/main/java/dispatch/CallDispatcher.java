/*
 * Forwards every call, unchanged, to its target.
 */
package dispatch;

import channel.ChannelCall;
import channel.ChannelCallHandler;
import channel.ChannelResult;

/**
 * Passes each call on to its target.
 */
public final class CallDispatcher implements ChannelCallHandler {
    public final int mode;
    public final Object target;

    public CallDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * target must implement ChannelCallHandler; otherwise the cast throws ClassCastException on
     * every call.
     */
    @Override
    public void onMethodCall(ChannelCall call, ChannelResult result) {
        ((ChannelCallHandler) target).onMethodCall(call, result);
    }
}
