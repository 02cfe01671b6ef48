// Stand-in for an obfuscated reactive-streams internal (a value consumer), served by no registry under this name: only the member the app implements.
package y8;

public interface b_2 {
    void accept(Object value);
}
