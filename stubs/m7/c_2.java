/* Stand-in for an obfuscated internal of firebase-encoders (no served artifact has it under this name); called members only. */
package m7;

/** A field's descriptor: its name. */
public final class c_2 {
    public final String a;

    public c_2(String name) {
        this.a = name;
    }
}
