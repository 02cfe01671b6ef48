// Stand-in: the Play services app set id result under an obfuscated name: a is the id, b its
// scope (2 for the developer's apps, otherwise the app alone).
package o4;

public final class b_2 {
    public final String a;
    public final int b;

    public b_2(String id, int scope) {
        this.a = id;
        this.b = scope;
    }
}
