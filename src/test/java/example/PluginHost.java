/*
 * Drives DeferredComponentPlugin without an engine. Creating the plug-in makes it register its
 * handler through setMessageHandler. call then encodes a method name followed by its arguments
 * with StandardMessageCodec, passes the bytes to that handler and prints the decoded reply. main
 * must build the plug-in before calling, because call looks the handler up by channel name.
 */
package example;

import app.plugin.DeferredComponentPlugin;

import engine.Messenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import channel.MessageOutputStream;
import channel.StandardMessageCodec;

/**
 * Plays the host engine's part for the deferred-component plug-in: it keeps the handler that the
 * plug-in registers, sends it two method calls and prints each decoded reply.
 */
public final class PluginHost implements Messenger {
    private final Map<String, MessageHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        // A second registration for the same channel replaces the first, so the map holds one
        // handler per name.
        handlers.put(channel, handler);
    }

    /** Sends one call, the method name and then the arguments, and prints the decoded reply. */
    void call(String method, Object arguments) {
        StandardMessageCodec codec = new StandardMessageCodec();
        MessageOutputStream message = new MessageOutputStream();
        codec.writeValue(message, method);
        codec.writeValue(message, arguments);
        // If nothing was registered for this channel, get returns null and onMessage throws
        // NullPointerException. The reply is cast to ByteBuffer and decoded with the same codec
        // that encoded the call.
        handlers.get("flutter/deferredcomponent").onMessage(ByteBuffer.wrap(message.toByteArray()),
                reply -> System.out.println(method + " -> " + codec.readValue((ByteBuffer) reply)));
    }

    public static void main(String[] args) {
        PluginHost host = new PluginHost();
        new DeferredComponentPlugin(host);
        Map<String, Object> arguments = new HashMap<>();
        // The loading unit id is an Integer. The second call sends null arguments, which the codec
        // writes as its null value.
        arguments.put("loadingUnitId", 2);
        arguments.put("componentName", "extras");
        host.call("installDeferredComponent", arguments);
        host.call("getDeferredComponentInstallState", null);
    }
}
