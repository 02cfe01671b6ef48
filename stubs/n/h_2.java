package n;

/** Stand-in: an obfuscated future internal (the future itself), only passed to the atomic helpers. */
public class h_2 {
}
