package providers;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

/** One part of the stamp data: written with its moshi under its key (stamps.ReferrerStampProvider). */
public abstract class StampDataProvider {
    public abstract String getKey();

    public abstract void writeStamps(Moshi moshi, JsonWriter jsonWriter);
}
