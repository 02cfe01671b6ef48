// Stand-in: the standard library's FunctionReferenceImpl under its obfuscated name and argument order.
package kotlin.jvm.internal;

/** The standard library's FunctionReferenceImpl under its obfuscated name and argument order. */
public class h_2 extends FunctionReferenceImpl {
    public h_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
