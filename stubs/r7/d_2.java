// Stand-in: a Play services remote call under an obfuscated name: a is the client it runs on, b
// the kind of call.
package r7;

public final class d_2 {
    public final Object a;
    public final int b;

    public d_2(Object client, int kind) {
        this.a = client;
        this.b = kind;
    }
}
