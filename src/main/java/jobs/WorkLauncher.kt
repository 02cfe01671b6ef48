package jobs

import android.content.Context

/** Holds the context that SwitchLambda case 28 enqueues its work request with. */
class WorkLauncher(@JvmField val context: Context)
