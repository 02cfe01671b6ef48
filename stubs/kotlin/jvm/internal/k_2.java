// Stand-in: the standard library's Lambda under its obfuscated name.
package kotlin.jvm.internal;

/** The standard library's Lambda under its obfuscated name, for Kotlin subclasses that name no type argument. */
public abstract class k_2 extends Lambda<Object> {
    public k_2(int arity) {
        super(arity);
    }
}
