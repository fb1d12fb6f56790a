package reply;

import channel.ChannelCodec;
import channel.ChannelResult;

import z4.c_2;

/**
 * Answers one incoming message: the result is encoded and handed to that message's reply.
 */
public final class ReplyResult implements ChannelResult {
    public final ChannelCodec codec;
    public final c_2 reply;

    public ReplyResult(ChannelCodec codec, c_2 reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.e(codec.encodeSuccessEnvelope(result));
    }
}
