// Stand-in: RxJava's ErrorMode (IMMEDIATE, BOUNDARY, END), under the name the notification build pipeline uses.
package util

/** When a concatenating stream reports an inner failure: at once, or after the other values. */
enum class ErrorPolicy {
    IMMEDIATE,
    BOUNDARY,
    END,
}

