package base

import android.app.Activity

/** The base of the SDK's own activities (the notification trampoline, the dialog, the web view). */
open class BaseActivity : Activity()
