// Stand-in for an obfuscated reactive-streams internal (a value predicate), served by no registry under this name: only the member the app implements.
package y8;

public interface d_2 {
    boolean test(Object value);
}
