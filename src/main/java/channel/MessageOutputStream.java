package channel;

import java.io.ByteArrayOutputStream;

/**
 * The bytes of one message as the codec writes them.
 */
public class MessageOutputStream extends ByteArrayOutputStream {
}
