package i2;

/** Stand-in: profileinstaller's obfuscated diagnostics callback (diagnostic and result codes). */
public interface c_2 {
    void h();

    void i(int code, Object data);
}
