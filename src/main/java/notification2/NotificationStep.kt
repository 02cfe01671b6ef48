package notification2

/**
 * One step of building a notification: the part it sets, the action that sets it and, for a step
 * whose action may fail for good, a fallback action used once its attempts are used up.
 */
class NotificationStep(
    val element: NotificationElement,
    val fallback: (() -> Any?)?,
    val action: () -> Any?,
) {
    val name: String get() = element.name
}

/** The builder step under the name the step list uses. */
internal typealias BuilderStep = NotificationBuilderStep
