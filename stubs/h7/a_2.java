// Stand-in for an obfuscated crash-report sender holder, served by no registry under this name: only the static the app reads.
package h7;

public final class a_2 {
    public static final a_2 b = new a_2();
}
