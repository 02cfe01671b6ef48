package h;

/** Stand-in: appcompat's obfuscated menu builder, only passed through the menu callbacks. */
public class o_2 {
}
