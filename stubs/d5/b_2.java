package d5;

import android.content.Context;

/** Stand-in: play-services' obfuscated module versions lookup (local and remote module versions). */
public interface b_2 {
    int d(Context context, String name, boolean flag);

    int e(Context context, String name);
}
