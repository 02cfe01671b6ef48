// Stand-in for an obfuscated event-store internal (a function over a query result), served by no registry under this name: only the member the app implements.
package o1;

public interface g_2 {
    Object apply(Object value);
}
