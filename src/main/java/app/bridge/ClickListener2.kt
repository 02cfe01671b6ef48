/*
 * Forwards a view click, with the stored owner and state, to one of two static handlers chosen by
 * kind.
 */
package app.bridge

import android.view.View
import com.adivery.sdk.i2_2
import com.adivery.sdk.v_2
import kotlin.jvm.internal.w_2

class ClickListener2(val owner: v_2, val state: w_2, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            i2_2.b(owner, state, view)
        } else {
            i2_2.a(owner, state, view)
        }
    }
}
