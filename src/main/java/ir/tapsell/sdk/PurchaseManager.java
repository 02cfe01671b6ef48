/*
 * Decides at startup which of the two stores can take in-app billing and starts connecting to
 * them. The constructor first requires the billing interface class and the BAZAAR pay permission.
 * It then checks each store's installed package and its own permission, stores a BillingHelper
 * under the store key in billingServices, and connects each registered helper. If any store was
 * found, it registers one shared activity lifecycle callback on the application.
 */
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import app.device2.PermissionUtils;

import com.android.vending.billing.IInAppBillingService;

import ir.tapsell.sdk.purchaseUtil.BillingHelper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sets up in-app billing with the BAZAAR and MELDEREL stores. A store is used only when its package
 * is installed and its billing permission is granted.
 */
public final class PurchaseManager {

    /**
     * Static, so each PurchaseManager that finds a store replaces the previous value with one
     * built from itself and 1.
     */
    public static com.google.firebase.messaging.i_2 lifecycleCallbacks = null;
    public final Context context;
    public final HashMap items;
    public final HashMap billingServices;
    public boolean hasBillingPermission = false;
    /**
     * A single worker thread, so any tasks submitted to it run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set once any store's helper has been registered; it decides whether the lifecycle callback
     * is created and registered.
     */
    public boolean hasStore = false;

    public PurchaseManager(Application application) {
        // Only the application context is kept, so the manager holds no reference to an activity.
        this.context = application.getApplicationContext();
        this.items = new HashMap();
        this.billingServices = new HashMap();
        try {
            // billing is only possible when the in-app billing interface is bundled
            Class.forName(IInAppBillingService.Stub.class.getName());
            // Both checks must pass; checkCallingOrSelfPermission returns 0 for
            // PERMISSION_GRANTED.
            if (PermissionUtils.hasPermission(this.context, "com.farsitel.bazaar.permission.PAY_THROUGH_BAZAAR") && this.context.checkCallingOrSelfPermission("com.farsitel.bazaar.permission.PAY_THROUGH_BAZAAR") == 0) {
                this.hasBillingPermission = true;
            }
        } catch (ClassNotFoundException e) {
        }

        // Every store step below depends on the BAZAAR pay permission, including the MELDEREL
        // check even though MELDEREL's own permission is a different one.
        if (this.hasBillingPermission) {
            // BAZAAR
            boolean isInstalledBazaar = true;
            // getPackageInfo throws NameNotFoundException when the package is absent. That skips
            // this store without stopping the MELDEREL check.
            try {
                this.context.getPackageManager().getPackageInfo("com.farsitel.bazaar", 0);
            } catch (PackageManager.NameNotFoundException ex) {
                isInstalledBazaar = false;
            }
            // A store is registered only when its package is installed and hasPermission grants
            // its own billing permission.
            if (isInstalledBazaar) {
                if (hasPermission("BAZAAR")) {
                    // The helper gets the context, the store key, the bind action of the store's
                    // billing service and the store's package name.
                    BillingHelper bazaarHelper = new BillingHelper(this.context, "BAZAAR", "ir.cafebazaar.pardakht.InAppBillingService.BIND", "com.farsitel.bazaar");
                    this.billingServices.put("BAZAAR", bazaarHelper);
                    this.hasStore = true;
                }
            }

            //MELDEREL
            boolean isInstalledMelderel = true;
            try {
                this.context.getPackageManager().getPackageInfo("ir.mservices.market", 0);
            } catch (PackageManager.NameNotFoundException ex) {
                isInstalledMelderel = false;
            }
            if (isInstalledMelderel) {
                if (hasPermission("MELDEREL")) {
                    BillingHelper melderelHelper = new BillingHelper(this.context, "MELDEREL", "ir.mservices.market.InAppBillingService.BIND", "ir.mservices.market");
                    this.billingServices.put("MELDEREL", melderelHelper);
                    this.hasStore = true;
                }
            }

            // Connecting starts only after both helpers are registered, and BAZAAR always connects
            // before MELDEREL.
            if (this.billingServices.containsKey("BAZAAR")) {
                BillingHelper bazaarService = (BillingHelper) this.billingServices.get("BAZAAR");
                bazaarService.connect();
            }

            if (this.billingServices.containsKey("MELDEREL")) {
                BillingHelper melderelService = (BillingHelper) this.billingServices.get("MELDEREL");
                melderelService.connect();
            }

            // Inside this branch hasBillingPermission is already true, so both inner checks pass;
            // the callback is created before it is registered.
            if (this.hasStore) {
                if (this.hasBillingPermission) {
                    lifecycleCallbacks = new com.google.firebase.messaging.i_2(this, 1);
                }
                if (this.hasBillingPermission) {
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        }

    }

    /**
     * Maps the store keys BAZAAR and MELDEREL to their billing permissions. Returns true only when
     * that permission is granted.
     */
    public final boolean hasPermission(String packageName) {
        String permission = "";
        switch (packageName) {
            case "BAZAAR":
                permission = "com.farsitel.bazaar.permission.PAY_THROUGH_BAZAAR";
                break;
            case "MELDEREL":
                permission = "ir.mservices.market.BILLING";
                break;
        }

        // Only PERMISSION_GRANTED (0) returns true; any other result, such as PERMISSION_DENIED
        // (-1), returns false.
        int res = DelegateAccessor.checkPermission(this.context, permission);
        if (res == PackageManager.PERMISSION_GRANTED) {
            packageName.concat(" has permission");
            return true;
        } else {
            packageName.concat(" does not have permission");
            return false;
        }
    }

}
