// Stand-in for an obfuscated androidx.core internal class: the app's two view-compat classes only extend it.
package androidx.core.view;

public class a0_2 {
}
