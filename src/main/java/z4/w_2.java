package z4;

import java.io.ByteArrayOutputStream;

/**
 * The bytes of one message as the codec writes them.
 */
public class w_2 extends ByteArrayOutputStream {
}
