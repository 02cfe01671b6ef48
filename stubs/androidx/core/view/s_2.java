// Stand-in for an obfuscated recyclerview class (served by no registry under this name): an item's
// left (a) and top (b) before or after a layout.
package androidx.core.view;

public final class s_2 {
    public int a;
    public int b;
}
