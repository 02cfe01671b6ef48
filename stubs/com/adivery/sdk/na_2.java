// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class na_2 {
    public interface a_2 {
        void a_5(Object response);
    }

    public interface b_2 {
        void a(Object error, Class type);
    }

    public interface c_2 {
        void a(Object response);
    }

    public static void a(Object error, Class type) {
    }

    public static void b(Object value) {
    }
}
