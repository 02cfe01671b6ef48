// Stand-in for an obfuscated crash-report model, served by no registry under this name: the app only passes it to the report encoder.
package d7;

public class v2_2 {
}
