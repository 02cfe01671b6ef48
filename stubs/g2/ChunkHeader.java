// Stand-in for media3's WAV chunk header (served by no registry under this name): a chunk's id and
// size, peeked from the input without consuming it.
package g2;

import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

import d1.ExtractorInput;

public final class ChunkHeader {
    public final int id;
    public final long size;

    public ChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    public static ChunkHeader peek(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        input.peekFully(0, 8, scratch.getData());
        scratch.setPosition(0);
        int id = scratch.readInt();
        long size = scratch.readLittleEndianUnsignedInt();
        return new ChunkHeader(id, size);
    }
}
