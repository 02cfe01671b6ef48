/*
 * On each call, returns a Moshi JSON adapter chosen by kind: 0 for UrlCallbackReport, 1 for Event,
 * 2 for Report. Any other kind passes the result of y_2.B on List and Report to holder.adapterFor.
 * The result is typed Any?, so callers must cast it to the adapter they expect.
 */
package billboard

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.report.Report
import kotlin.Function0
import app.billboard.support.y_2

class MoshiAdapterProvider(val holder: MoshiHolder, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> holder.moshi.adapter(UrlCallbackReport::class.java)
        1 -> holder.moshi.adapter(Event::class.java)
        2 -> holder.moshi.adapter(Report::class.java)
        else -> holder.adapterFor(
            y_2.B(
                List::class.java,
                Report::class.java
            )
        )
    }
}
