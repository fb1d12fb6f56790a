/*
 * A channel registry: a handler is registered under a channel name, and each message reaches it
 * together with the Reply that answers it.
 */
package engine;

import java.nio.ByteBuffer;

import channel.Reply;

/**
 * The host's side of the message channels: it delivers each incoming message on a channel to the
 * handler set for that channel.
 */
public interface Messenger {
    void setMessageHandler(String channel, MessageHandler handler);

    interface MessageHandler {
        void onMessage(ByteBuffer message, Reply reply);
    }
}
