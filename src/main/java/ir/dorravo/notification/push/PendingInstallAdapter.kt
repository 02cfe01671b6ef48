/*
 * Converts PendingInstall records to and from a plain key/value map, which Moshi then reads from
 * or writes as JSON. fromJson requires message_id, package_name and open_immediate and throws
 * JsonDataException when any of them is absent or has the wrong type; the other fields may be
 * null. toJson writes the same keys, so a record survives a round trip, with time_to_install kept
 * as whole seconds.
 */
package ir.dorravo.notification.push

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import app.install.PendingInstall
import app.device.Duration
import java.util.concurrent.TimeUnit

class `PendingInstall$Adapter` {

    @FromJson
    fun fromJson(json: Map<String, Any?>): PendingInstall {
        val messageId = json["message_id"] as? String ?: throw JsonDataException("Missing 'message_id' field")
        val packageName = json["package_name"] as? String ?: throw JsonDataException("Missing 'package_name' field")
        // Any JSON number is accepted and truncated by toLong before being wrapped as seconds, so
        // 90.7 becomes Duration(90, SECONDS).
        val timeToInstall = (json["time_to_install"] as Number?)?.toLong()?.let { Duration(it, TimeUnit.SECONDS) }
        val notifTitle = json["notif_title"] as String?
        val openImmediate = json["open_immediate"] as? Boolean ?: throw JsonDataException("Missing 'open_immediate' field")
        val existingVersion = json["existing_version"] as String?
        val lastUpdateTime = (json["last_update_time"] as Number?)?.toLong()
        return PendingInstall(messageId, packageName, timeToInstall, notifTitle, openImmediate, existingVersion, lastUpdateTime)
    }

    @ToJson
    fun toJson(pendingInstall: PendingInstall): Map<String, Any?> {
        return mapOf(
            "message_id" to pendingInstall.messageId,
            "package_name" to pendingInstall.packageName,
            "time_to_install" to pendingInstall.timeToInstall?.let { it.unit.toSeconds(it.amount) },
            "notif_title" to pendingInstall.notifTitle,
            "open_immediate" to pendingInstall.openImmediate,
            "existing_version" to pendingInstall.existingVersion,
            "last_update_time" to pendingInstall.lastUpdateTime
        )
    }

}
