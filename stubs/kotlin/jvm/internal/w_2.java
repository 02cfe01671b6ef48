// Stand-in: a standard-library reference holder under its obfuscated name, only passed on.
package kotlin.jvm.internal;

/** A standard-library reference holder under its obfuscated name; its callers only pass it on. */
public final class w_2 {
}
