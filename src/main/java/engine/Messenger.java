package engine;

import java.nio.ByteBuffer;

import z4.c_2;

/**
 * The host's side of the message channels: it delivers each incoming message on a channel to the
 * handler set for that channel.
 */
public interface Messenger {
    void setMessageHandler(String channel, MessageHandler handler);

    interface MessageHandler {
        void onMessage(ByteBuffer message, c_2 reply);
    }
}
