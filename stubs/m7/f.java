/* Stand-in for an obfuscated internal of firebase-encoders (no served artifact has it under this name); called members only. */
package m7;

import java.io.IOException;

/** Encodes a value as one raw value written to a g_2 context. */
public interface f {
    void a(Object value, Object context) throws IOException;
}
