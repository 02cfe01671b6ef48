/*
 * Holds a required Context and an advertisingInfo field that stays null until assigned.
 */
package app.device2;

import android.content.Context;

import app.device.AdvertisingInfo;

public final class DeviceInfoHolder {

    public final Context deviceContext;
    public AdvertisingInfo advertisingInfo;

    public DeviceInfoHolder(Context context) {
        context.getClass();
        deviceContext = context;
    }
}
