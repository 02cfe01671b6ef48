package time

/** The wall clock, in milliseconds since the epoch. */
class Clock {
    fun getTime(): Long = System.currentTimeMillis()
}
