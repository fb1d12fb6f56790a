/*
 * Adapts a messenger Reply to ChannelResult by encoding each result with the codec.
 */
package reply;

import channel.ChannelCodec;
import channel.ChannelResult;
import channel.Reply;

/**
 * Answers one incoming message: the result is encoded and handed to that message's reply.
 */
public final class ReplyResult implements ChannelResult {
    public final ChannelCodec codec;
    public final Reply reply;

    public ReplyResult(ChannelCodec codec, Reply reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        // If encoding throws, for example on an unsupported value, the exception propagates and
        // reply is never called.
        reply.reply(codec.encodeSuccessEnvelope(result));
    }
}
