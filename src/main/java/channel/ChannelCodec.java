package channel;

import java.nio.ByteBuffer;

import z4.w_2;
import z4.x_2;

/**
 * A call is its method name followed by its arguments, and a success reply is its result, each
 * one value of the base codec.
 */
public final class ChannelCodec {
    public static final ChannelCodec INSTANCE = new ChannelCodec();

    public final x_2 codec = new x_2();

    public ChannelCall decodeMethodCall(ByteBuffer message) {
        Object method = codec.e(message);
        Object arguments = codec.e(message);
        return new ChannelCall((String) method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        w_2 writer = new w_2();
        codec.k(writer, result);
        return ByteBuffer.wrap(writer.toByteArray());
    }
}
