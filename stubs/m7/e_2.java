/* Stand-in for an obfuscated internal of firebase-encoders (no served artifact has it under this name); called members only. */
package m7;

import java.io.IOException;

/** The context an object encoder adds its fields to. */
public interface e_2 {
    e_2 a(c_2 field, boolean value) throws IOException;

    e_2 b(c_2 field, long value) throws IOException;

    e_2 c(c_2 field, int value) throws IOException;

    e_2 d(c_2 field, double value) throws IOException;

    e_2 g(c_2 field, Object value) throws IOException;
}
