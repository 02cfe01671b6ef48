// Stand-in: the optional-value base class (an obfuscated copy of a collections library's Optional)
// that app.optional.PresentOptional extends: a() gives the value, b() tells whether one is present.
package ir.tapsell.sdk;

public abstract class u0_2 {
    public abstract Object a();

    public abstract boolean b();
}
