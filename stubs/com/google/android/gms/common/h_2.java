// Stand-in: play-services' obfuscated flag source handle that the measurement flag accessors read.
package com.google.android.gms.common;

public final class h_2 {
}
