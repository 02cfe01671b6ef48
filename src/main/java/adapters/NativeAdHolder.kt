package adapters

import android.content.Context

/** The native ads' holder as the click action reads it: the context the click is reported from. */
class NativeAdHolder(@JvmField val context: Context)
