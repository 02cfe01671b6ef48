/*
 * Holds mutable global install-approval state: installs are allowed when the state is approved,
 * and otherwise only when the recorded installer isn't Google Play.
 */
package install

internal object InstallerCheck {
    var state: ApprovalState = ApprovalState.UNKNOWN
    var enabled = true
    var installer = ""

    val isInstallAllowed: Boolean
        get() {
            return when (state) {
                ApprovalState.APPROVED -> true
                // Rejected and unknown are treated alike here.
                ApprovalState.REJECTED,
                ApprovalState.UNKNOWN -> {
                    installer != GOOGLE_PLAY_PACKAGE_NAME
                }
            }
        }
    const val GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending"
}
