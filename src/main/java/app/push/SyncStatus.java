/*
 * Token sync states, each serialized by Moshi under its own constant name.
 */
package app.push;

import com.squareup.moshi.Json;

public enum SyncStatus {
    @Json(name = "UNAVAILABLE") UNAVAILABLE,
    @Json(name = "NO_TOKEN") NO_TOKEN,
    @Json(name = "GENERATED") GENERATED,
    @Json(name = "SYNCING") SYNCING,
    @Json(name = "SYNCED") SYNCED
}
