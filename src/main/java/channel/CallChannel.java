/*
 * Binds a message handler to one channel name. Each incoming message is decoded into a ChannelCall
 * and passed to the call handler, together with a ReplyResult that encodes the answer back to that
 * message's reply.
 */
package channel;

import engine.Messenger;

/**
 * A named channel on the host's messenger whose messages are method calls.
 */
public final class CallChannel {
    public final Messenger messenger;
    public final String name;
    public final ChannelCodec codec;
    public final Object taskQueue;

    public CallChannel(Messenger messenger, String name, ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setMethodCallHandler(ChannelCallHandler handler) {
        // Decoding runs inside the messenger's handler, so a malformed message throws from
        // decodeMethodCall before the call handler runs.
        messenger.setMessageHandler(name, (message, reply) ->
                handler.onMethodCall(codec.decodeMethodCall(message), new reply.ReplyResult(codec, reply)));
    }
}
