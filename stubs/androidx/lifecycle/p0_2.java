package androidx.lifecycle;

/** Stand-in: lifecycle's obfuscated view model factory (create a model of a class). */
public interface p0_2 {
    n0 a(Class modelClass);
}
