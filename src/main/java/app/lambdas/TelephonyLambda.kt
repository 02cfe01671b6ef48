/*
 * Reads telephony data from a NetworkInfoProvider in one of three ways, chosen by selector. It can
 * read a system property through reflection, the subscriber ID from the provider's lazily held
 * TelephonyManager, or the phone service itself. The first two catch every Throwable and return
 * null, so a missing value and a failure look the same to callers.
 */
package app.lambdas

import android.telephony.TelephonyManager

import app.device2.NetworkInfoProvider

import java.util.Arrays

import kotlin.Function0
import kotlin.jvm.internal.Lambda

/**
 * Reads telephony details from [subject], chosen by [selector].
 */
public class TelephonyLambda(
    @JvmField val subject: NetworkInfoProvider,
    @JvmField val selector: Int
) : Function0<Any?>, Lambda<Any?>(0) {
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val provider = subject
                // Reads the IMSI system property through reflection
                return try {
                    val primaryClassLoader = provider.context.classLoader
                    val systemPropertiesClass = primaryClassLoader.loadClass("android.os.SystemProperties")
                    val telephonyPropertiesClass = primaryClassLoader.loadClass("android.telephony.TelephonyProperties")
                    // SystemProperties.get(String) is looked up and invoked statically. Its key is
                    // the value of the static PROPERTY_IMSI field. A missing class, field or
                    // method ends in the catch.
                    val getSystemPropertyMethod = systemPropertiesClass.getMethod("get", *Arrays.copyOf(arrayOf(String::class.java), 1))
                    getSystemPropertyMethod.invoke(systemPropertiesClass, *Arrays.copyOf(arrayOf(telephonyPropertiesClass.getDeclaredField("PROPERTY_IMSI").get(null) as String), 1)) as String
                } catch (e: Throwable) {
                    null
                }
            }
            1 -> {
                val provider = subject
                return try {
                    val context = provider.context
                    // Zero is PackageManager.PERMISSION_GRANTED, so the subscriber ID is read only
                    // when READ_PHONE_STATE is granted. Otherwise, or when the manager is null,
                    // the result is null.
                    if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                        (provider.lazyValue.value as TelephonyManager?)?.subscriberId
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    null
                }
            }
            else -> {
                // Any selector other than 0 or 1 returns the phone service from the application
                // context. The safe cast gives null for an unexpected type.
                val provider = subject
                return provider.context.applicationContext.getSystemService("phone") as? TelephonyManager
            }
        }
    }
}
