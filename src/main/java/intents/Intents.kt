package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.billboard.support.BillboardUtils

// The browser-intent helpers under the extension form that ElementClickHandler calls; the work is
// BillboardUtils'.
internal fun Uri.createBrowserIntent(): Intent = BillboardUtils.createBrowserIntent(this)

internal fun Context.tryStartActivity(intent: Intent): Boolean = BillboardUtils.startIntent(this, intent)
