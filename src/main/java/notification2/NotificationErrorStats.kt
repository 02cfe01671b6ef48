/*
 * Keeps per-message failure counts in a persistent store and decides when a build step has failed
 * too often. The constructor reuses a store already registered under ERROR_STATS_KEY or creates
 * and registers one, so instances share the same counts. The counting methods increment build-step
 * or validation-code tallies keyed by message id. hasExhaustedAttempts compares the build-step
 * tally with a configured or default limit.
 */
package notification2

import adapters.AdapterRegistration
import common.durationOf
import config.MoshiHolder
import config.PersistentStore
import config.PersistentStoreFactory
import ir.dorravo.notification.messages.downstream.NotificationMessage
import app.install.ValidationErrors
import app.install.ValidationErrorsAdapter
import app.device.Duration
import util.enumKey

const val ERROR_STATS_KEY = "notif_error_stats"

class NotificationErrorStats(
    private val storage: PersistentStoreFactory,
    moshiHolder: MoshiHolder,
) {

    @JvmField
    val errorStats: PersistentStore<ValidationErrors>

    init {
        val adapter = ValidationErrorsAdapter(moshiHolder.moshi)
        val storedMaps = storage.storedMaps
        errorStats = if (storedMaps.containsKey(ERROR_STATS_KEY)) {
            @Suppress("UNCHECKED_CAST")
            storedMaps[ERROR_STATS_KEY] as PersistentStore<ValidationErrors>
        } else {
            storage.moshi.configure(AdapterRegistration(adapter, 3))
            val created = PersistentStore(storage, ERROR_STATS_KEY, ValidationErrors::class.java, DEFAULT_EXPIRY)
            storedMaps[ERROR_STATS_KEY] = created
            // A newly created store that already reports changes asks for a save right away.
            if (created.isModified()) {
                storage.saveTrigger.emit(true)
            }
            created
        }
    }

    fun countStepFailure(message: NotificationMessage, step: NotificationElement) {
        val mId = message.messageId
        // A message with no entry starts with empty maps, and the updated object is put back so
        // the store records the change.
        val stat = errorStats.get(mId) ?: ValidationErrors(LinkedHashMap(), LinkedHashMap())
        stat.buildErrs[step] = (stat.buildErrs[step] ?: 0) + 1
        errorStats.put(mId, stat)
    }

    fun countErrorType(message: NotificationMessage, code: NotificationErrorCode) {
        val mId = message.messageId
        val stat = errorStats.get(mId) ?: ValidationErrors(LinkedHashMap(), LinkedHashMap())
        stat.validationErrs[code] = (stat.validationErrs[code] ?: 0) + 1
        errorStats.put(mId, stat)
    }

    fun hasExhaustedAttempts(messageId: String, step: NotificationElement): Boolean {
        val key = "notif_build_step_max_attempts_${enumKey(step)}"
        // A key removed but not yet saved counts as unset, and a pending unsaved value takes
        // priority over the saved preference.
        val storedValue = if (storage.removedKeys.contains(key)) {
            -1
        } else {
            storage.pendingValues[key] as? Int ?: storage.preferences.getInt(key, -1)
        }
        // Without a configured limit, each step falls back to a default chosen by its position in the enum
        val maxAttempts = storedValue.takeIf { it >= 0 } ?: when (step.ordinal) {
            1 -> 3
            4 -> 4
            5, 6 -> 5
            10 -> 6
            14, 18 -> 4
            22 -> 3
            else -> 2
        }
        // For example, step ordinal 4 with no setting has a limit of 4, so three failures return
        // false and four return true.
        val failures = errorStats.get(messageId)?.buildErrs?.get(step) ?: 0
        return failures >= maxAttempts
    }

    companion object {
        @JvmField
        val DEFAULT_EXPIRY: Duration = durationOf(3L)
    }
}
