/*
 * A method-call codec layered on StandardMessageCodec and shared through INSTANCE.
 */
package channel;

import java.nio.ByteBuffer;

/**
 * A call is its method name followed by its arguments, and a success reply is its result, each
 * one value of the base codec.
 */
public final class ChannelCodec {
    public static final ChannelCodec INSTANCE = new ChannelCodec();

    public final StandardMessageCodec codec = new StandardMessageCodec();

    public ChannelCall decodeMethodCall(ByteBuffer message) {
        Object method = codec.readValue(message);
        // The arguments are read straight after the method name, so both must sit in one message
        // in that order; a method name that is not a string throws on the cast.
        Object arguments = codec.readValue(message);
        return new ChannelCall((String) method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // The success envelope is the bare encoded result with no status byte before it, so a null
        // result is just the single NULL type byte.
        MessageOutputStream writer = new MessageOutputStream();
        codec.writeValue(writer, result);
        return ByteBuffer.wrap(writer.toByteArray());
    }
}
