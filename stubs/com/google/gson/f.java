package com.google.gson;

/** Stand-in: an obfuscated gson callback taking a time and a text, as MultiRoleCallback implements it. */
public interface f {
    void m(long value, String text);
}
