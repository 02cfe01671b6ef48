/*
 * Drives the per-element build of an Android notification, with id choosing the role each instance
 * plays. Id 3 turns a Notification.Builder into a list of steps and maps each step through an id-0
 * instance that runs it via data.runStep. It then filters failures with an id-1 instance's test,
 * collects the results and hands them to a StepCallback. Id 4 runs the finalize step on the
 * builder, and the default id runs the sound download on the built Notification. All instances
 * share one NotificationArgs, whose error marks the failure that stops the build.
 */
package notification2

import actions.CallableAction
import actions.NotificationAction
import actions.ResultMapper
import actions.StepAction
import android.app.Notification
import billboard.NotificationArgs
import callbacks.StepCallback
import checks.Checks
import functions.StepConsumer
import functions.StepFunction
import functions.StepPredicate
import fusion.ScalarValue
import fusion.StreamConvertible
import ir.dorravo.notification.messages.downstream.NotificationMessage
import app.metrix.logging.AnalyticsLogger
import observable.ConcatMapStream
import observable.EmptyStream
import observable.ErrorFilterStream
import observable.ErrorStream
import observable.ListStream
import observable.ScalarMapStream
import observable.StreamSource
import reactive.SingleResult
import single.CallableSingle
import single.SingleOperator
import util.ErrorPolicy
import java.util.Locale

/**
 * Runs the notification build steps; [id] selects what [apply] does.
 */
class NotificationStepHandler(val data: NotificationArgs,
                              val id: Int) :
    StepFunction<Any, Any>, StepPredicate<Exception>, StepConsumer<Notification> {

    /**
     * Logs the build steps that were skipped because they failed too often.
     */
    override fun accept(t: Notification) {
        // The cast assumes data.message is a NotificationMessage; any other type throws here.
        val message = data.message as NotificationMessage
        val omittedSteps = data.steps

        // One skipped step is named in the message. Several are counted and listed, so two steps
        // give "Skipped 2 ..." with both names. An empty list logs nothing.
        if (omittedSteps.size == 1) {
            AnalyticsLogger.log(
                "Notification",
                "Skipped notification build '${omittedSteps[0].name.lowercase(Locale.getDefault())}' step due to too many failures",
                Pair("Message Id", message.messageId)
            )
        } else if (omittedSteps.isNotEmpty()) {
            AnalyticsLogger.log(
                "Notification",
                "Skipped ${omittedSteps.size} notification build steps due to too many failures",
                Pair("Message Id", message.messageId),
                Pair("Skipped Steps", omittedSteps.map { step -> step.name.lowercase() }),
            )
        }
    }

    /**
     * Lets every failure pass except the one that stops the whole build.
     */
    override fun test(t: Exception): Boolean {
        // Kotlin's != calls equals, so for exceptions without their own equals, only the
        // data.error instance itself returns false. If data.error is null, every exception passes.
        return t != data.error
    }

    override fun apply(t: Any): Any {
        return when (id) {
            0 -> {
                // Id 0 maps one NotificationStep to a stream. Its action and optional fallback are
                // wrapped as callables and given to data.runStep along with the step's element.
                val step = t as NotificationStep
                val element = step.element
                val action = StepAction(step, 10)
                val callable = CallableSingle(CallableAction(action, 5), 5)
                val fallbackCallable = step.fallback?.let { CallableSingle(CallableAction(it, 5), 5) }
                // runStep may return null, in which case this step yields a stream that fails with
                // data.error.
                val single = data.runStep(element, callable, fallbackCallable)
                val result = if (single != null) {
                    // The id-2 instance ignores its input and returns data.error, so the step's
                    // value is replaced by that before ResultMapper(24) runs.
                    val mapped = SingleOperator(single, NotificationStepHandler(data, 2), 1)
                    val recovered = SingleOperator(mapped, ResultMapper(24), 2)
                    // Typed as Any so the StreamConvertible check compiles. Anything that is not
                    // convertible gets wrapped in a StreamSource instead.
                    val converted: Any = recovered
                    if (converted is StreamConvertible<*>) converted.toStream() else StreamSource(recovered)
                } else {
                    null
                }
                result ?: run {
                    val error = data.error
                    Checks.requireNonNull(error, "item is null")
                    ErrorStream(error)
                }
            }
            // Returns data.error whatever the input; serves as the mapper in the id-0 branch.
            2 -> data.error
            3 -> {
                val builder = t as Notification.Builder
                // Eighteen steps, one per element, are listed in the order handed to the stream.
                // SMALL_ICON alone carries a second builder action, and DIALOG_ICON and
                // AUTO_CANCEL use StepAction rather than BuilderStep.
                val steps = listOf(
                    NotificationStep(NotificationElement.ACTION_INTENT, null, BuilderStep(data, builder, 8)),
                    NotificationStep(NotificationElement.DISMISS_INTENT, null, BuilderStep(data, builder, 9)),
                    NotificationStep(NotificationElement.BACKGROUND_IMAGE, null, BuilderStep(data, builder, 10)),
                    NotificationStep(NotificationElement.CONTENT, null, BuilderStep(data, builder, 11)),
                    NotificationStep(NotificationElement.BIG_CONTENT, null, BuilderStep(data, builder, 12)),
                    NotificationStep(NotificationElement.IMAGE, null, BuilderStep(data, builder, 13)),
                    NotificationStep(
                        NotificationElement.SMALL_ICON,
                        BuilderStep(data, builder, 14),
                        BuilderStep(data, builder, 15)
                    ),
                    NotificationStep(NotificationElement.ICON, null, BuilderStep(data, builder, 16)),
                    NotificationStep(NotificationElement.DIALOG_ICON, null, StepAction(data, 8)),
                    NotificationStep(NotificationElement.BUTTONS, null, BuilderStep(data, builder, 0)),
                    NotificationStep(NotificationElement.TICKER, null, BuilderStep(data, builder, 1)),
                    NotificationStep(NotificationElement.AUTO_CANCEL, null, StepAction(builder, data)),
                    NotificationStep(NotificationElement.ON_GOING, null, BuilderStep(data, builder, 2)),
                    NotificationStep(NotificationElement.CHANNEL_ID, null, BuilderStep(data, builder, 3)),
                    NotificationStep(NotificationElement.LED, null, BuilderStep(data, builder, 4)),
                    NotificationStep(NotificationElement.SOUND, null, BuilderStep(data, builder, 5)),
                    NotificationStep(NotificationElement.BADGE, null, BuilderStep(data, builder, 6)),
                    NotificationStep(NotificationElement.PRIORITY, null, BuilderStep(data, builder, 7)),
                )
                val source = StreamSource(steps)
                val stepMapper = NotificationStepHandler(data, 0)
                Checks.verifyPositive(2, "prefetch")
                val sourceValue: Any = source
                // A scalar source is mapped once, or becomes empty when its value is null. Any
                // other source is concat-mapped with ErrorPolicy.IMMEDIATE.
                val stream = if (sourceValue is ScalarValue<*>) {
                    val value = sourceValue.call()
                    if (value == null) EmptyStream.INSTANCE else ScalarMapStream(value, stepMapper)
                } else {
                    ConcatMapStream(source, stepMapper, ErrorPolicy.IMMEDIATE)
                }
                // Failures other than the stopping error are skipped so the next step still runs.
                val filtered = ErrorFilterStream(stream, NotificationStepHandler(data, 1), 0)
                Checks.verifyPositive(16, "capacityHint")
                val collected = ListStream(filtered)
                // The collected step results are handed to StepCallback together with the builder.
                SingleOperator(collected, StepCallback(builder, data), 0)
            }
            4 -> {
                val builder = t as Notification.Builder
                val callable = CallableSingle(CallableAction(builder, data), 3)
                // Finalize has no fallback. If runStep gives nothing, the build fails with
                // IllegalStateException instead of continuing.
                val single = data.runStep(NotificationElement.FINALIZE, callable, null)
                val result = if (single != null) SingleOperator(single, ResultMapper(data, 26), 3) else null
                result
                    ?: SingleResult.failure(IllegalStateException("Cannot continue notification building due to failure in finalize step "))
            }
            else -> {
                val notification = t as Notification
                // Default branch: runs the sound download on the finished Notification, with no
                // fallback.
                val callable = CallableSingle(NotificationAction(data, 6, notification), 1)
                val single = data.runStep(NotificationElement.SOUND_DOWNLOAD, callable, null)
                val result = if (single != null) {
                    val mapped = SingleOperator(single, ResultMapper(data, 25), 3)
                    SingleOperator(mapped, StepCallback(notification, 7), 1)
                } else {
                    null
                }
                // When runStep returns null, the notification is emitted unchanged, so an absent
                // sound step does not fail the build.
                result ?: SingleResult.of(notification)
            }
        }
    }
}
