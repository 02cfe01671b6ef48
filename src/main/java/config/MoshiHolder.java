/*
 * Keeps one replaceable Moshi instance and hands out adapters from it. Callers can reconfigure it
 * through a builder callback.
 */
package config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import app.json.JsonAnnotations;
import java.lang.reflect.Type;
import kotlin.jvm.functions.Function1;

public final class MoshiHolder {
    public Moshi moshi;

    public final JsonAdapter adapter(Type type) {
        return moshi.adapter(type, JsonAnnotations.EMPTY, null);
    }

    /**
     * The moshi field must be set before adapter or configure is called. Adapters obtained earlier
     * stay bound to the replaced instance.
     */
    public final void configure(Function1 block) {
        Moshi.Builder builder = moshi.newBuilder();
        block.invoke(builder);
        moshi = builder.build();
    }
}
