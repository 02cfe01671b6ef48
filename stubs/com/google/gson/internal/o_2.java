package com.google.gson.internal;

/** Stand-in: gson's obfuscated object constructor (a new, empty instance). */
public interface o_2 {
    Object o();
}
