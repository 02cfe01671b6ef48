package app.network;

import android.app.Application;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import ir.tapsell.sdk.CellData;

/**
 * The device's radio for the older network's user data: whether it is a phone, its telephony
 * manager and cell reader (set up once, under this object's lock), and the cell it is on.
 */
public final class WifiScanner {
    public final Object application;
    public final int kind;
    public boolean started;
    public Object telephonyManager;
    public Object cellReader;

    public WifiScanner(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    public boolean isPhoneDevice() {
        PackageManager packageManager = ((Application) application).getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** The serving GSM cell, or null when it is unknown or the location permission is missing. */
    public CellData currentCell() {
        TelephonyManager manager = (TelephonyManager) telephonyManager;
        if (manager == null) {
            return null;
        }
        try {
            Object location = manager.getCellLocation();
            if (!(location instanceof GsmCellLocation)) {
                return null;
            }
            GsmCellLocation gsm = (GsmCellLocation) location;
            CellData cell = new CellData();
            cell.radio = "gsm";
            cell.cid = gsm.getCid();
            cell.lac = gsm.getLac();
            cell.psc = gsm.getPsc();
            String operator = manager.getNetworkOperator();
            if (operator != null && operator.length() > 3) {
                cell.mcc = Integer.parseInt(operator.substring(0, 3));
                cell.mnc = Integer.parseInt(operator.substring(3));
            }
            return cell;
        } catch (SecurityException | NumberFormatException e) {
            return null;
        }
    }
}
