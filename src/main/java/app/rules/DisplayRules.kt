package app.rules

import android.content.Context
import config.MoshiHolder

/**
 * What an in-app message's actions run with: the SDK's Moshi ([primary]) and the application
 * context ([secondary]). The action context factory is one.
 */
abstract class DisplayRules(@JvmField val primary: MoshiHolder, @JvmField val secondary: Context)
