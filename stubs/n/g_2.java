package n;

/** Stand-in: an obfuscated future internal (a waiting thread's node), only passed to the atomic helpers. */
public class g_2 {
}
