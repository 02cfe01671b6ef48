// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class t9 {
    public static void a(boolean enabled, z7_2 payload) {
    }

    public static void a(c8_2 value) {
    }

    public static class c_2 {
        public static void a(c_2 owner, f5_2 options, Object error, Class type) {
        }

        public static void b(c_2 owner, f5_2 options, Object response) {
        }

        public static void c(c_2 owner, ha_2 source, c8_2 value) {
        }

        public static void d(c_2 owner, w7 response) {
        }

        public static void e(c_2 owner, Object error, Class type) {
        }

        public static void a(z7_2 payload) {
        }

        public static void b(z7_2 payload) {
        }
    }
}
