// Stand-in for an obfuscated component-framework internal (the container a component factory reads from), served by no registry under this name.
package w6;

public interface c_2 {
}
