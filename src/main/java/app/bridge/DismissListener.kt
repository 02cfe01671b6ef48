/*
 * Reacts to a dialog being dismissed: a nonzero kind finishes the target as a DialogActivity,
 * while zero passes the target, cast to w_2, and the dialog to a static handler.
 */
package app.bridge

import android.app.Activity
import android.content.DialogInterface
import com.adivery.sdk.i2_2
import ir.melderel.billingclient.util.DialogActivity
import kotlin.jvm.internal.w_2

class DismissListener(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (kind != 0) {
            val activity: Activity = target as DialogActivity
            val unusedField = DialogActivity.a
            activity.finish()
        } else {
            i2_2.a(target as w_2, dialog)
        }
    }
}
