/*
 * Models a three-way user decision whose Boolean value stays null while it is unknown, so callers
 * can act only once a choice exists.
 */
package install

enum class ApprovalState(val value: Boolean? = null) {
    APPROVED(true), REJECTED(false), UNKNOWN(null);

    companion object

    inline fun ifSelectedByUser(action: (approved: Boolean) -> Unit): Unit? {
        return value?.let { action(it) }
    }

    fun isUnknown() = this == UNKNOWN
    inline fun ifKnown(block: (state: ApprovalState) -> Unit) {
        if (isUnknown()) return
        block(this)
    }
}
