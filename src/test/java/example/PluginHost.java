package example;

import app.plugin.DeferredComponentPlugin;

import engine.Messenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import z4.w_2;
import z4.x_2;

/**
 * Plays the host engine's part for the deferred-component plug-in: it keeps the handler that the
 * plug-in registers, sends it two method calls and prints each decoded reply.
 */
public final class PluginHost implements Messenger {
    private final Map<String, MessageHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        handlers.put(channel, handler);
    }

    /** Sends one call, the method name and then the arguments, and prints the decoded reply. */
    void call(String method, Object arguments) {
        x_2 codec = new x_2();
        w_2 message = new w_2();
        codec.k(message, method);
        codec.k(message, arguments);
        handlers.get("flutter/deferredcomponent").onMessage(ByteBuffer.wrap(message.toByteArray()),
                reply -> System.out.println(method + " -> " + codec.e((ByteBuffer) reply)));
    }

    public static void main(String[] args) {
        PluginHost host = new PluginHost();
        new DeferredComponentPlugin(host);
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("loadingUnitId", 2);
        arguments.put("componentName", "extras");
        host.call("installDeferredComponent", arguments);
        host.call("getDeferredComponentInstallState", null);
    }
}
