package billboard

import java.util.function.Consumer
import json.poly.TaskExecutor

/**
 * The billboard's show controller that the Unity entry points reach through the SDK manager
 * (DelegateAccessor.provideSdkManager, which holds it as its store): a reported show failure goes
 * out on the event hub's failures, a reported impression on its impressions, and each ad's
 * impression task (made on its first impression) keeps whether the impression was already
 * reported.
 */
class BillboardController {
    @JvmField
    val failureReporter: Consumer<FailedAdInfo> = Consumer { AdController.events().adFailures.emit(it) }

    @JvmField
    val reporter: Consumer<String> = Consumer { AdController.events().adImpressions.emit(it) }

    @JvmField
    val impressionTasks = LinkedHashMap<String, TaskExecutor>()
}
