// Stand-in for media3's extractor input under its obfuscated argument order (served by no
// registry under this name): skipping and peeking bytes of a stream.
package d1;

import java.io.IOException;

public interface ExtractorInput {
    void skipFully(int length) throws IOException;

    void peekFully(int offset, int length, byte[] target) throws IOException;
}
