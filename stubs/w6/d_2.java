// Stand-in for an obfuscated component-framework internal (a component factory), served by no registry under this name: only the member the app implements.
package w6;

public interface d_2 {
    Object create(c_2 container);
}
