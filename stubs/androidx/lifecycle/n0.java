package androidx.lifecycle;

/** Stand-in: lifecycle's obfuscated view model base. */
public abstract class n0 {
}
