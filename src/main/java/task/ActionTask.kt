package task

import action.Action
import actioncontext.ActionContext
import java.util.concurrent.Callable

/** One action, ready to run in the context it was tapped in. */
class ActionTask(val action: Action, val actionContext: ActionContext) : Callable<Unit> {
    override fun call() = action.execute(actionContext)
}
