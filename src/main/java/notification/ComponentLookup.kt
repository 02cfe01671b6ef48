/*
 * Runs notification startup and lookup tasks through one lambda class. Most cases fetch the
 * NotificationInjector component from ComponentLocator and throw a case-specific exception when it
 * is absent. Case 0 then passes true to the lifecycle provider's b. Cases 1 and 2 return the
 * storage provider, and case 5 returns the component itself. Cases 3 and 4 return Unit, and case 6
 * returns a new empty HashSet. Any other index, including the 7 set by the secondary constructor,
 * calls the token manager's a.
 */
package notification

import app.notification.NotificationInjector
import config.ComponentLocator
import ir.dorravo.internal.MetrixException
import ir.dorravo.notification.NotificationLifecycle_Provider
import ir.dorravo.notification.actions.ActionException
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messaging.fcm.FcmTokenManager_Provider
import kotlin.jvm.internal.Lambda

// Shared lambda whose body is chosen by caseIndex.
class ComponentLookup(arity: Int, val caseIndex: Int) : Lambda<Any?>(arity), () -> Any? {
    companion object {
        /**
         * Each shared instance is fixed to one case; PROVIDER and PROVIDER_CHECK run identical
         * bodies.
         */
        val BOOT_COMPLETED = ComponentLookup(0, caseIndex =0)
        @JvmField val PROVIDER= ComponentLookup(0, caseIndex =1)
        val PROVIDER_CHECK= ComponentLookup(0, caseIndex =2)
        val UNIT_ONE= ComponentLookup(0, caseIndex =3)
        val UNIT_TWO= ComponentLookup(0, caseIndex =4)
        val COMPONENT= ComponentLookup(0, caseIndex =5)

        val EMPTY_SET= ComponentLookup(0, caseIndex =6)
    }

    /**
     * The injector argument is not used; only the case index 7 that this constructor sets matters.
     */
    constructor(injector : NotificationInjector): this(0, caseIndex = 7)

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                if (ComponentLocator.getComponent(NotificationInjector::class.java) == null) {
                    throw MetrixException("Error trying to retrieve Notification instance in BootCompletedIntentReceiver")
                }
                NotificationLifecycle_Provider.get().b.accept(true)
                Unit
            }
            1 -> {
                ComponentLocator.getComponent(NotificationInjector::class.java)?.let {
                    MetrixStorage_Provider.get()
                } ?: throw NotificationException("Component not found")
            }
            2 -> {
                ComponentLocator.getComponent(NotificationInjector::class.java)?.let {
                    MetrixStorage_Provider.get()
                } ?: throw NotificationException("Component not found")
            }
            3 -> {
                Unit
            }
            4 -> {
                Unit
            }
            5 -> {
                ComponentLocator.getComponent(NotificationInjector::class.java) ?: throw ActionException(
                    "Unable to obtain Notification Component in action", null
                )
            }
            6 -> {
                HashSet<Any>()
            }

            else ->{
                FcmTokenManager_Provider.get().a()
                Unit
            }
        }
    }
}
