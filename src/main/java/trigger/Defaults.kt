/*
 * Three predicates over triggers, each casting its argument to ConfigHolder and passing the test
 * to MoshiConfigurator; a null or non-ConfigHolder argument throws.
 */
package trigger

import app.device.MoshiConfigurator
import app.events.ConfigHolder

/** The send triggers' filters: immediate messages, and (two subscriptions) whenever messages. */
object Defaults {
    @JvmField
    val immediateFilter: Function1<Any?, Any?> = { trigger: Any? -> MoshiConfigurator.isImmediate(trigger as ConfigHolder) }

    @JvmField
    val wheneverFilter: Function1<Any?, Any?> = { trigger: Any? -> MoshiConfigurator.isWhenever(trigger as ConfigHolder) }

    /**
     * Tests with hasWheneverPolicy, where the filter above tests with isWhenever.
     */
    @JvmField
    val wheneverFilterAlt: Function1<Any?, Any?> = { trigger: Any? -> MoshiConfigurator.hasWheneverPolicy(trigger as ConfigHolder) }
}
