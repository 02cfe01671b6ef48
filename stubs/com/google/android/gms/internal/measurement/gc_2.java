/* Stand-in for an obfuscated play-services-measurement internal that no served artifact has under this name; app/config only holds it (no members are called). */
package com.google.android.gms.internal.measurement;

public class gc_2 {
}
