/* Stand-in for an obfuscated internal of firebase-encoders (no served artifact has it under this name); called members only. */
package m7;

import java.io.IOException;

/** Encodes an object as fields added to an e_2 context. */
public interface d_2 {
    void a(Object value, Object context) throws IOException;
}
