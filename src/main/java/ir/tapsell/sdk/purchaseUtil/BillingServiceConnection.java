/*
 * Receives the billing service binding for a BillingHelper and decides whether the helper may use
 * it. On connect it wraps the binder and checks in-app billing support with API version 3, and it
 * sets connected only if that check returns 0 and no RemoteException occurs. On disconnect it
 * clears both the service and the flag.
 */
package ir.tapsell.sdk.purchaseUtil;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

public final class BillingServiceConnection implements ServiceConnection {
    public final BillingHelper helper;

    public BillingServiceConnection(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        helper.service = IInAppBillingService.Stub.asInterface(service);
        String packageName = helper.context.getPackageName();
        try {
            int response = helper.service.isBillingSupported(3, packageName, "inapp");
            if (response != 0) {
                // Unsupported in-app billing leaves service set but connected false, so the
                // helper's queries are skipped.
                return;
            }
            helper.service.isBillingSupported(3, packageName, "subs");
            helper.connected = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        helper.service = null;
        helper.connected = false;
    }
}
