package app.dispatch

import androidx.work.WorkInfo.State as WorkState

/**
 * A class representing a tuple of `id` and `state`.
 */
class IdAndState {
    @JvmField
    var id: String? = null

    @JvmField
    var state: WorkState? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false

        if (id != other.id) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, consistent with equals accepting nulls.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }
}
