/*
 * Acts as a one-argument callback whose behaviour is chosen by type. For type 0 the argument is
 * treated as a Throwable and logged as an error with message as the action data. Every other type
 * casts the argument to FunctionEnhancementBuilder and makes a fixed sequence of parameter and
 * returns calls under message, using a, b or c, and some sequences end with a boolean primitive
 * return.
 */
package app.install

import app.metrix.logging.AnalyticsLogger
import reflectcompat.FunctionEnhancementBuilder
import reflectcompat.parameter
import reflectcompat.returns
import reflectcompat.a
import reflectcompat.b
import reflectcompat.c
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

// Type 0 logs a failed notification action; the other types describe predefined signature enhancements.
class SignatureEnhancementAction(val message: String, val type: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (type) {
            0 -> {
                // A null or non-Throwable argument makes this cast throw before anything is
                // logged.
                val exception = argument as Throwable
                AnalyticsLogger.error(
                    "Notification",
                    "Notification Action",
                    exception,
                    "Action Data" to message
                )
            }
            else -> {
                // A null argument or one of another type makes this cast throw; inside each branch
                // the calls run in source order, so parameter calls always come before the returns
                // call.
                val builder = argument as FunctionEnhancementBuilder
                when (type) {
                    // Type 1 passes two b arguments in one parameter call, while type 3 makes two
                    // separate parameter calls with one b each.
                    1 -> builder.parameter(message, b, b)
                    2 -> builder.parameter(message, b)
                    3 -> {
                        builder.parameter(message, b)
                        builder.parameter(message, b)
                    }
                    4 -> {
                        builder.parameter(message, b)
                        builder.returns(message, b)
                    }
                    5 -> {
                        builder.parameter(message, b)
                        builder.parameter(message, b)
                        builder.returns(message, b)
                    }
                    6 -> builder.returns(message, b)
                    7 -> {
                        builder.parameter(message, b, b)
                        // The BOOLEAN returns overload takes no message, unlike every other
                        // returns call here.
                        builder.returns(JvmPrimitiveType.BOOLEAN)
                    }
                    8 -> builder.returns(message, b, b)
                    // Type 9 makes exactly the same call as type 8.
                    9 -> builder.returns(message, b, b)
                    10 -> builder.parameter(message, b, b)
                    11 -> builder.parameter(message, b, b, b)
                    12 -> {
                        builder.parameter(message, b)
                        builder.parameter(message, b)
                        builder.returns(message, a)
                    }
                    13 -> {
                        builder.parameter(message, b)
                        builder.parameter(message, b)
                        // Type 13 makes exactly the same calls as type 12.
                        builder.returns(message, a)
                    }
                    14 -> {
                        builder.parameter(message, b)
                        builder.parameter(message, b)
                        builder.parameter(message, b)
                        builder.returns(JvmPrimitiveType.BOOLEAN)
                    }
                    15 -> builder.parameter(message, b, b, b, b)
                    16 -> builder.returns(message, b, c)
                    17 -> builder.returns(message, c)
                    18 -> builder.parameter(message, b, c)
                    19 -> builder.returns(message, a)
                    20 -> {
                        builder.parameter(message, b)
                        builder.returns(JvmPrimitiveType.BOOLEAN)
                    }
                    else -> {
                        builder.parameter(message, b)
                        builder.parameter(message, b)
                        builder.returns(JvmPrimitiveType.BOOLEAN)
                    }
                }
            }
        }
    }
}
