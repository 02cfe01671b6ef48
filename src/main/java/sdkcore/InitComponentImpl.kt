package sdkcore

import initialization.InitComponent

/** The initialization component: its lifecycle marks when initialization completed. */
class InitComponentImpl : InitComponent {
    private val lifecycle = InitLifecycle()

    fun lifecycle(): InitLifecycle = lifecycle
}

class InitLifecycle {
    @JvmField
    val initialization = InitStage()
}

/** One stage of the lifecycle; complete() marks it done. */
class InitStage {
    @Volatile
    var completed: Boolean = false
        private set

    fun complete() {
        completed = true
    }
}
