// Stand-in: firebase-common's thread factory settings as SwitchRunnable case 24 applies them to
// the running thread.
package app.threads

import android.os.StrictMode

class ThreadSetup(@JvmField val threadPriority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
