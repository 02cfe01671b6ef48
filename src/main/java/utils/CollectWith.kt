@file:JvmName("CollectWith")

package utils

import app.logging.AppLogger
import app.rx2.BaseSubject

/** Subscribes collector to every value the subject emits; a failing collector is logged. */
fun <T> BaseSubject<T>.collectWith(collector: (T) -> Unit) {
    BaseSubject.create(this, { value: Any? ->
        @Suppress("UNCHECKED_CAST")
        collector(value as T)
    }, { error: Throwable -> AppLogger.error("Utils", error) })
}
