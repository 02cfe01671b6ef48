// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class w4_2 {
    public interface a_2 {
        void a(t4_2 network);
    }

    public interface b_2 {
        void a(z5_2 value);
    }
}
