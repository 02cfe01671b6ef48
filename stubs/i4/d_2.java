// Stand-in for an obfuscated data-transport internal (a value transformer), served by no registry under this name: only the member the app implements.
package i4;

public interface d_2 {
    Object apply(Object value);
}
