package action

import actioncontext.ActionContext
import task.ActionTask

/**
 * What a notification, a notification button or an in-app message does when tapped. Each kind is
 * labelled in the message's JSON; [createTask] wraps the action for the action service, which runs
 * [execute].
 */
interface Action {
    fun createTask(actionContext: ActionContext): ActionTask

    fun execute(actionContext: ActionContext)
}
