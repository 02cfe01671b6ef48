/*
 * Reads the device IMEI and the wlan0 hardware address, each only when the matching permission is
 * granted. Each read returns null on denial, on absence or on any thrown error. The telephony
 * manager and a second value are built lazily on first use.
 */
package app.device2;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import app.device.DeviceInfo2;

import app.lambdas.DeviceLambda;

import collections.CollectionUtils2;

import kotlin.Lazy;
import kotlin.LazyKt;

import text.StringPrefix;
import text.StringUtils;

public final class DeviceIdentifiers {

    public final Context context;
    public final DeviceInfo2 settings;
    public final Lazy telephonyManager;
    public final Lazy secondaryLazy;

    public final String readImei() {
        Context requestContext = context;
        requestContext.getClass();
        // Zero is PackageManager.PERMISSION_GRANTED, and any other result returns null without
        // touching the telephony manager.
        if (requestContext.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
            try {
                // The first access evaluates the lazy value, and a null manager yields null.
                TelephonyManager manager = (TelephonyManager) telephonyManager.getValue();
                if (manager != null) {
                    return manager.getImei();
                }
                return null;
            } catch (Throwable throwable) {
                // the IMEI is reported as unavailable
            }
        }
        return null;
    }

    public final String readWifiMacAddress() {
        Context requestContext = context;
        requestContext.getClass();
        // Without this permission no network interfaces are enumerated and null is returned.
        if (requestContext.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == 0) {
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                interfaces.getClass();
                Iterator<NetworkInterface> iterator = Collections.list(interfaces).iterator();

                // find the wlan0 interface
                NetworkInterface wlan = null;
                while (iterator.hasNext()) {
                    NetworkInterface candidate = iterator.next();
                    // The first interface whose name matches ends the scan, and later ones are
                    // ignored.
                    if (StringPrefix.matches(candidate.getName(), "wlan0")) {
                        wlan = candidate;
                        break;
                    }
                }

                if (wlan != null) {
                    byte[] bytes = wlan.getHardwareAddress();
                    // getHardwareAddress returns null when no address exists or it cannot be read,
                    // which is reported as null here.
                    if (bytes != null) {
                        // An empty joined string is reported as null instead of being shortened.
                        String macAddr2 = CollectionUtils2.joinBytes(31, bytes);
                        // drop the last character
                        return macAddr2.length() == 0 ? null : StringUtils.take(((String) macAddr2).length() - 1, macAddr2);
                    }
                    return null;
                }
                return null;
            } catch (Throwable throwable) {
                // the address is reported as unavailable
            }
        }
        return null;
    }

    public DeviceIdentifiers(Context context, DeviceInfo2 deviceInfo) {
        context.getClass();
        this.context = context;
        settings = deviceInfo;
        // Neither lazy runs its lambda until the first getValue, so construction does no system
        // lookups.
        telephonyManager = LazyKt.lazy(new DeviceLambda(this, 2));
        secondaryLazy = LazyKt.lazy(new DeviceLambda(this, 3));
    }
}
