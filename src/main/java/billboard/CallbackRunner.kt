package billboard

class CallbackRunner(private val _case: Int, private val owner: PlayerHolder) :
    () -> Any? {
    /** The same runner with the owner first, as the Java player classes build it. */
    constructor(owner: PlayerHolder, case: Int) : this(case, owner)

    /**
     * Cases 0 to 2 run the ready, playing and ended callbacks. Any other case returns a new
     * PlaybackSession over the player.
     */
    override fun invoke() = when (_case) {
        0 -> {
            owner.readyCallbacks.execute()
        }
        1 -> {
            owner.playingCallbacks.execute()
        }
        2 -> {
            owner.endedCallbacks.execute()
        }
        else -> PlaybackSession(owner.player, owner.callbacks)
    }
}
