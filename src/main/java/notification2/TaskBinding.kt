/*
 * Pairs a notification step with its builder callback and the action to run.
 */
package notification2

internal class TaskBinding(
    val step: NotificationElement,
    val callback: NotificationBuilderStep,
    val action: () -> Any?
)
