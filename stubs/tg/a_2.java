package tg;

/** Stand-in: kotlinx.coroutines' BufferOverflow under its obfuscated name. */
public enum a_2 {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
