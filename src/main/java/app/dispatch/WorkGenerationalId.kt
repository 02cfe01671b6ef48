/*
 * Identifies a work spec at one generation. Two instances are equal only when both the id string
 * and the generation match, and hashCode combines exactly those two fields.
 */
package app.dispatch

class WorkGenerationalId(@JvmField val workSpecId: String, @JvmField val generation: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkGenerationalId) return false

        if (workSpecId != other.workSpecId) return false
        if (generation != other.generation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        result = 31 * result + generation
        return result
    }

    override fun toString(): String {
        return "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
    }


}
