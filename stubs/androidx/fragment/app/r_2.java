// Stand-in for an obfuscated library exception type, served by no registry under this name: an unsupported-operation error that keeps its kind.
package androidx.fragment.app;

public class r_2 extends UnsupportedOperationException {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }
}
