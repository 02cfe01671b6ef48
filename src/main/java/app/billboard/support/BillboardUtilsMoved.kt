// moved from BillboardUtils.kt (its companion object): cannot compile as written, and nothing in the tree
// calls them. attachHandleIfNeeded reads androidx.lifecycle internals under obfuscated names (ViewModel.a, the
// internal SavedStateHandleController, the synthetic LegacySavedStateHandleController$tryToAddRecreator$1);
// wrapTask builds com.google.firebase.messaging.g_2, a class of the firebase-messaging package under an R8 name
// (its kind 4 is seen nowhere else). Stays in excluded-sources.txt.
package app.billboard.support

import androidx.lifecycle.`LegacySavedStateHandleController$tryToAddRecreator$1`
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandleController
import androidx.lifecycle.ViewModel
import statesaving.StateRegistry
import executors.TaskExecutor
import tasks.TaskSource
import wrappers.TaskWrapper

internal object BillboardUtilsMoved {
        @JvmStatic
        fun attachHandleIfNeeded(viewModel: ViewModel, registry: StateRegistry, lifecycle: Lifecycle) {
            val tags = viewModel.a
            val tag = if (tags == null) {
                null
            } else {
                // The tag map is read under its own lock; a null map means no controller is
                // attached.
                synchronized(tags) {
                    viewModel.a.get("androidx.lifecycle.savedstate.vm.tag")
                }
            }
            val controller = tag as SavedStateHandleController?
            if (controller != null && !controller.c) {
                controller.b(lifecycle, registry)
                val state = (lifecycle as LifecycleRegistry).c
                // Recreation is scheduled now only in INITIALIZED or in STARTED and later. In the
                // states between, an observer defers it. The lifecycle must be a
                // LifecycleRegistry.
                if (state != Lifecycle.State.INITIALIZED && !state.isAtLeast(Lifecycle.State.STARTED)) {
                    lifecycle.addObserver(`LegacySavedStateHandleController$tryToAddRecreator$1`(lifecycle, registry))
                    return
                }
                registry.scheduleRecreation()
            }
        }

        @JvmStatic
        fun wrapTask(source: TaskSource, executor: TaskExecutor): TaskWrapper {
            val helper = com.google.firebase.messaging.g_2(source, 4, executor)
            return TaskWrapper(helper, 1)
        }
}
