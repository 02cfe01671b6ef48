// Stand-in for an obfuscated androidx.core class (served by no registry under this name): a
// content-info compat that keeps the platform wrap it was built from.
package androidx.core.view;

public final class h_2 {
    public final Object compat;

    public h_2(Object compat) {
        this.compat = compat;
    }
}
