package ir.dorravo.internal

import android.content.Context
import app.di.CoreComponent
import app.metrix.task.WorkScheduler
import config.MoshiHolder
import config.PersistentStoreFactory
import ir.dorravo.UserAttributeStore
import ir.dorravo.lifecycle.AppLifecycleNotifier

/**
 * The push and analytics SDK's core: the shared instances that its dependency providers hand out.
 * The init provider builds it once from the application context and registers it under
 * [CoreComponent].
 */
class MetrixCoreComponent(val context: Context, val moshi: MoshiHolder) : CoreComponent {
    val storage: PersistentStoreFactory = PersistentStoreFactory(context, moshi)
    val appLifecycle: AppLifecycleNotifier = AppLifecycleNotifier()
    val taskScheduler: WorkScheduler = WorkScheduler(context)
    val userStore: UserAttributeStore = UserAttributeStore(context)

    /** Makes sure the user id exists before anything is sent. */
    override fun setup() {
        userStore.ensureUserId()
    }
}
