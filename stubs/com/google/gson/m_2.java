package com.google.gson;

/** Stand-in: an obfuscated gson callback with two no-argument notifications, as MultiRoleCallback implements it. */
public interface m_2 {
    void b();

    void j();
}
