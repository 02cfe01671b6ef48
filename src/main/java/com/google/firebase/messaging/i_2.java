package com.google.firebase.messaging;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ir.tapsell.sdk.InventoryException;
import ir.tapsell.sdk.PurchaseManager;
import ir.tapsell.sdk.SdkBaseComponent;
import ir.tapsell.sdk.purchaseUtil.BillingHelper;

/**
 * Activity lifecycle callbacks whose body the kind picks; target holds what that kind works on.
 *
 * Kind 1 (target: the purchase manager): when an activity comes to the front, each store's
 * billing service is bound if it is not yet, and the inventory of each bound one is refreshed
 * (and uploaded) on the manager's executor.
 */
public final class i_2 implements Application.ActivityLifecycleCallbacks {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (kind != 1) return;
        PurchaseManager manager = (PurchaseManager) target;
        for (Object value : manager.billingServices.values()) {
            BillingHelper helper = (BillingHelper) value;
            if (!helper.connected) {
                helper.connect();
                continue;
            }
            manager.executor.execute(() -> {
                try {
                    helper.refreshInventory();
                } catch (InventoryException e) {
                    SdkBaseComponent.logErrorWithCause(e.getMessage(), e);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
