package d5;

import android.content.Context;

import com.google.android.gms.internal.measurement.zi;

/** Stand-in: play-services' obfuscated module version policy (picks local or remote). */
public interface c_2 {
    zi k(Context context, String name, b_2 versions);
}
