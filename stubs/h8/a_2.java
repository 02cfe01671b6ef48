package h8;

import java.nio.ByteBuffer;

/**
 * Stand-in: a protobuf writer under an obfuscated name that fills its buffer from the end: a is the
 * buffer, b the write position, d the recorded positions; i makes room for a tag, h gives the
 * current position.
 */
public class a_2 {
    public final ByteBuffer a;
    public int b;
    public final int[] d = new int[1];

    public a_2(int capacity) {
        this.a = ByteBuffer.allocate(capacity);
        this.b = capacity;
    }

    public void i(int fieldNumber, int wireType) {
        a.put(--b, (byte) ((fieldNumber << 3) | wireType));
    }

    public int h() {
        return a.capacity() - b;
    }
}
