/*
 * Loads cached in-app messages into the message handler once the user id is known. An instance
 * with any id other than 0 registers a copy of itself with id 0 on the user-id state flow, to run
 * when the state reaches VALUED. The id-0 instance copies cached messages into memory only while
 * memory is empty, re-checking under the handler's lock, and then launches a deferred task on the
 * config's storage.
 */
package app.inapp

import ir.dorravo.AutomationUserIdState
import jobs.DeferredTask
import app.logging.Logger2
import org.json.JSONException
import tasks.TaskRunner

class InAppInitLambda(
    val config: InAppMessageConfig,
    val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val controller = config.component.getMessageHandler()
                if (!controller.inMemoryMessages.isEmpty()) {
                    Logger2.debug(
                        "InAppMessageController", "initWithCachedInAppMessages with already in memory " +
                                "messages: ${controller.inMemoryMessages}"
                    )
                } else {
                    val cachedMessages = controller.cachedMessages
                    Logger2.debug("InAppMessageController", "initWithCachedInAppMessages: $cachedMessages")

                    if (!cachedMessages.isEmpty()) {
                        synchronized(controller.lock) {
                            try {
                                // Checked again under the lock because another thread may fill the
                                // in-memory list between the first check and taking the lock;
                                // without this check, cached messages would be added twice.
                                if (controller.inMemoryMessages.isEmpty()) {
                                    cachedMessages.filter {
                                        // Messages already displayed in this session are skipped
                                        // unless they allow duplicates, so a shown message with
                                        // allowDuplicates false is not added again.
                                        !it.isDisplayedInSession || it.allowDuplicates
                                    }.forEach {
                                        controller.addMessage(it)
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // This runs after both branches, so the deferred task starts whether or not any
                // messages were loaded.
                TaskRunner.launch(config.storage, DeferredTask(3), null, null, 6)
            }
            else -> {
                // Loads the cached messages once the user id is valued
                config.settings.userIdStateFlow.whenState(
                    AutomationUserIdState.VALUED.name,
                    InAppInitLambda(config, 0)
                )
            }
        }
    }
}
