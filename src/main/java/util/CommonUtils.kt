package util

import action.Action
import actioncontext.ActionContext
import android.util.Patterns
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import task.ActionTask

/** Helpers that the notification actions share. */
object CommonUtils {
    @JvmStatic
    fun createPushTask(action: Action, actionContext: ActionContext): ActionTask = ActionTask(action, actionContext)

    @JvmStatic
    fun buildTask(action: Action, actionContext: ActionContext): ActionTask = ActionTask(action, actionContext)

    /** A parameterized type for the JSON adapters, such as List<NotificationButton>. */
    @JvmStatic
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)

    /** True for a whole web URL; null and empty give false. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        url != null && url.isNotEmpty() && Patterns.WEB_URL.matcher(url).matches()
}
