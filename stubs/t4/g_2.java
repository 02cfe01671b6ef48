package t4;

/** Stand-in: an obfuscated library interface giving a name and bytes, as MultiRoleCallback implements it. */
public interface g_2 {
    String f();

    byte[] g();
}
