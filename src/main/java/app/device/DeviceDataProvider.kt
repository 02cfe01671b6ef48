package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.Locale

/**
 * The device's own identifiers: its Android id and language. (kind is the factory kind the callers
 * pass.)
 */
class DeviceDataProvider(val context: Context, val kind: Int) {

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? =
        runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull()

    fun getLanguage(): String = Locale.getDefault().language
}
