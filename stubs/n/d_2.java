package n;

/** Stand-in: an obfuscated future internal (a listener's node), only passed to the atomic helpers. */
public class d_2 {
}
