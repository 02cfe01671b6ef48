// Stand-in: the standard library's Reflection under its obfuscated name (a: its factory).
package kotlin.jvm.internal;

/** The standard library's Reflection under its obfuscated name: a is its factory. */
public final class x_2 {
    public static final y_2 a = new y_2();

    private x_2() {
    }
}
